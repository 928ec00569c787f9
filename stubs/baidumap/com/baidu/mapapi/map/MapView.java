// Stand-in for the Baidu map view (com.baidu.mapapi.map.MapView): a plain FrameLayout that draws
// no tiles. Each marker is a child image view, placed by a linear projection that fits the
// markers' lat/lng box into the view (north up).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // Nothing to pause or release: there is no render thread.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof Marker) {
                LatLng p = ((Marker) tag).getPosition();
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
        }
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof Marker)) {
                continue;
            }
            LatLng p = ((Marker) child.getTag()).getPosition();
            double fx = maxLng > minLng ? (p.longitude - minLng) / (maxLng - minLng) : 0.5;
            double fy = maxLat > minLat ? (maxLat - p.latitude) / (maxLat - minLat) : 0.5;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = (int) (fx * Math.max(0, width - w));
            int y = (int) (fy * Math.max(0, height - h));
            child.layout(x, y, x + w, y + h);
        }
    }
}
