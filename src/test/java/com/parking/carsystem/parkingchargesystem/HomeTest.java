/*
 * Robolectric tests for the home screen after sign-in. They cover the current order's fields, the
 * banner that pages by itself with its dot indicator, the bottom tabs, and pressing back twice to
 * exit. They also cover reloading after a plate is added, and the tiles for a user with no order.
 * The server returned by StandIn.fresh() is kept so a test can read the login code it issued and
 * stop it to make later requests fail. Time is moved forward by idling the main looper, not by
 * sleeping.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.activity.LicensePlateAddActivity;
import com.parking.carsystem.parkingchargesystem.activity.LoginActivity;
import com.parking.carsystem.parkingchargesystem.activity.MainActivity;
import com.parking.carsystem.parkingchargesystem.common.CarApp;
import com.parking.carsystem.parkingchargesystem.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set again before every test. HomeTest reads codes from it and stops it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
    }

    // The current order shows, the banner and its dots advance, tabs switch, two backs leave.
    @Test
    public void homeShowsOrderBannerTabsAndBack() {
        Activity main = StandIn.signIn();
        TextView plate = main.findViewById(R.id.paking_plate_name);
        StandIn.waitFor(() -> "沪A12345".equals(plate.getText().toString()));
        assertEquals("已入场", ((TextView) main.findViewById(R.id.parking_status)).getText().toString());
        assertEquals("中心广场停车场", ((TextView) main.findViewById(R.id.parkinglotName)).getText().toString());

        ViewPager banner = main.findViewById(R.id.view_page_image);
        LinearLayout dots = main.findViewById(R.id.dots_layout);
        // The banner page is checked relative to first, not to a fixed index. Each dot is judged
        // by the drawable its background was created from.
        int first = banner.getCurrentItem();
        assertTrue(selected(dots.getChildAt(0)) && !selected(dots.getChildAt(1)));
        // Four seconds of looper time move the banner forward by exactly one page. The selected
        // dot moves from index 0 to index 1.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(first + 1, banner.getCurrentItem());
        assertTrue(!selected(dots.getChildAt(0)) && selected(dots.getChildAt(1)));

        ViewPager pages = main.findViewById(R.id.viewpage);
        TextView title = main.findViewById(R.id.text);
        main.findViewById(R.id.bottom_commity).performClick();
        // Tab 1 is the personal center, and its name appears in the shared title view.
        assertEquals(1, pages.getCurrentItem());
        assertEquals("个人中心", title.getText().toString());
        main.findViewById(R.id.bottom_home).performClick();
        assertEquals(0, pages.getCurrentItem());
        assertEquals("畅行泊车", title.getText().toString());

        // The first back only shows the exit toast and keeps the activity open. The second back,
        // after one second of looper time, finishes it.
        back(main);
        assertEquals("再按一次退出应用程序", StandIn.toast());
        assertFalse(main.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        back(main);
        assertTrue(main.isFinishing());
    }

    // A plate added from home (result ADDPARKINGRESULTCODE) makes home reload its order.
    @Test
    public void plateAddedFromHomeReloadsOrder() {
        Activity main = StandIn.signIn();
        main.findViewById(R.id.add_parking_plate).performClick();
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LicensePlateAddActivity.class.getName(), add.intent.getComponent().getClassName());
        TextView plate = main.findViewById(R.id.paking_plate_name);
        StandIn.waitFor(() -> "沪A12345".equals(plate.getText().toString()));
        // The plate text is cleared first, so the value seen after receiveResult must come from a
        // reload and not from the earlier load.
        plate.setText("");
        shadowOf(main).receiveResult(add.intent, Constant.ADDPARKINGRESULTCODE, new Intent());
        StandIn.waitFor(() -> "沪A12345".equals(plate.getText().toString()));
    }

    // With no current order (a new user), the pay, record and coupon tiles open their screens with no plate;
    // a lookup that fails after the user has left home (offline) is dropped.
    @Test
    public void tilesWithoutOrderAndLookupFailingAfterLeaving() {
        // CarApp.rowsBean is cleared, and then a different phone signs in by SMS code. This gives
        // a user with no current order.
        CarApp.rowsBean = null;
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_meathed).performClick();
        ((EditText) login.findViewById(R.id.id_act_username)).setText("13700137000");
        login.findViewById(R.id.verification_code).performClick();
        // The code is read back from the server rather than typed as a fixed value. The test waits
        // until the server has recorded a code for this phone.
        StandIn.waitFor(() -> server.lastCode("13700137000") != null);
        ((EditText) login.findViewById(R.id.password)).setText(server.lastCode("13700137000"));
        login.findViewById(R.id.login).performClick();
        StandIn.waitFor(login::isFinishing);
        // MainActivity is built from the intent that login started, so it gets whatever extras
        // login put in that intent.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        MainActivity main = home.get();
        SelfServicePaymentTest.settle();
        for (int tile : new int[]{R.id.layout_pay, R.id.layout_record, R.id.layout_coupon}) {
            main.findViewById(tile).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            // Each tile sends the PLATENUMBER extra with a null value. hasExtra tells that apart
            // from a missing extra.
            assertTrue(started.hasExtra(Constant.PLATENUMBER));
            assertNull(started.getStringExtra(Constant.PLATENUMBER));
        }

        main.findViewById(R.id.add_parking_plate).performClick();
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        // The server is stopped before the result arrives, so the reload request fails. The
        // activity is then torn down, and the test passes as long as the late failure does not
        // throw.
        server.stop();
        shadowOf(main).receiveResult(add.intent, Constant.ADDPARKINGRESULTCODE, new Intent());
        home.pause().stop().destroy();
        SelfServicePaymentTest.settle();
    }

    private static boolean selected(View dot) {
        // A dot counts as selected when its background was created from shape_point_select.
        return shadowOf(dot.getBackground()).getCreatedFromResId() == R.drawable.shape_point_select;
    }

    /**
     * Sends a key-down and then a key-up for back, as a real press does.
     */
    private static void back(Activity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
