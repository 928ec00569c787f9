package com.parking.carsystem.parkingchargesystem.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Bottom tab: its image (android:drawableTop) above its text. The image of a tab that is not
 * selected is drawn faded, so the selected tab stands out.
 */
public class TopImageTextView extends TextView {

    public TopImageTextView(Context context) {
        this(context, null);
    }

    public TopImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        for (Drawable drawable : getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setAlpha(isSelected() ? 255 : 110);
            }
        }
    }
}
