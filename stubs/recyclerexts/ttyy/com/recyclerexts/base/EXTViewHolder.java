// Stand-in for the recyclerexts view holder (ttyy.com.recyclerexts.base.EXTViewHolder): finds
// views in the row and sets their text, image and visibility.
package ttyy.com.recyclerexts.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class EXTViewHolder extends RecyclerView.ViewHolder {

    public EXTViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void setImageResouce(int id, int resId) {
        ((ImageView) findViewById(id)).setImageResource(resId);
    }

    public void setVisibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
    }
}
