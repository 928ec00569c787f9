/*
 * Robolectric test of the parking map. It checks that the map view holds one marker per lot with
 * coordinates. A tap on a marker shows that lot's address panel, and a second tap hides it. The
 * navigation dialog lists three map apps, and each reports that it is not installed when chosen.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @Before
    public void setUp() {
        StandIn.fresh();
    }

    /** One marker per lot with coordinates; a tap shows the lot's address, a second tap hides it; each map app is not installed. */
    @Test
    public void markersAddressAndNavigation() {
        Activity main = StandIn.signIn();
        main.findViewById(R.id.layout_park).performClick();
        Activity map = StandIn.next(main);
        ViewGroup mapView = map.findViewById(R.id.bmapView);
        List<View> markers = new ArrayList<>();
        // Markers are the map view's children tagged with a Marker. The list is rebuilt on every
        // check, so a partial pass is not carried over.
        StandIn.waitFor(() -> {
            markers.clear();
            for (int i = 0; i < mapView.getChildCount(); i++) {
                if (mapView.getChildAt(i).getTag() instanceof Marker) {
                    markers.add(mapView.getChildAt(i));
                }
            }
            return !markers.isEmpty();
        });
        assertEquals(2, markers.size());
        // Picks the marker at latitude 31.2497, whichever of the two it is.
        View station = ((Marker) markers.get(0).getTag()).getPosition().latitude == 31.2497 ? markers.get(0) : markers.get(1);
        station.performClick();
        assertEquals(View.VISIBLE, map.findViewById(R.id.car_message).getVisibility());
        assertEquals("站前路88号", ((TextView) map.findViewById(R.id.stop_car_text_address)).getText().toString());

        String[] apps = {"高德地图", "百度地图", "腾讯地图"};
        // The dialog is reopened on each pass because choosing an app closes it. Rows follow the
        // order of apps, and each reports its name followed by 未安装.
        for (int i = 0; i < apps.length; i++) {
            map.findViewById(R.id.start_navigation).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            RecyclerView list = dialog.findViewById(R.id.event_text_recycle);
            StandIn.waitFor(() -> list.getChildCount() == 3);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(apps[i], ((TextView) row.findViewById(R.id.text_dialog)).getText().toString());
            row.performClick();
            assertEquals(apps[i] + "未安装", StandIn.toast());
            assertTrue(!dialog.isShowing());
        }
        // Tapping the same marker again hides the address panel.
        station.performClick();
        assertEquals(View.GONE, map.findViewById(R.id.car_message).getVisibility());
    }
}
