/*
 * A two-state switch is drawn entirely in onDraw from the opened flag, and taps are forwarded to a
 * listener without changing that flag. setOpened is the only way the state changes; it invalidates
 * the view, so the next draw picks the colour and thumb side.
 */
package com.parking.carsystem.parkingchargesystem.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb: green with the thumb on the right
 * when opened, grey with the thumb on the left when closed. A tap only tells the listener; the
 * caller decides the new state through setOpened.
 */
public class SwitchView extends View {
    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#D5D5D5");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;
    private OnButtonItemClickListener listener;

    public interface OnButtonItemClickListener {
        void onClick();
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tap listener is installed through View.setOnClickListener, so a caller that sets its
        // own OnClickListener replaces it and the button listener stops being called.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setOnButtonItemClickListener(OnButtonItemClickListener listener) {
        this.listener = listener;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50 by 30 dp default unless the parent imposes an exact or smaller
        // size; at density 2 that is 100 by 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2f;
        track.set(0, 0, getWidth(), height);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // With a 60 px height, the radius is 30, the inset 4.8 and the thumb radius 25.2. The
        // thumb is centred 30 px from whichever end the state selects.
        float inset = height * 0.08f;
        float cx = opened ? getWidth() - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
