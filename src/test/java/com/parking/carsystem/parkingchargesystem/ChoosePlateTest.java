/*
 * Tests the plate list screen through its rows, touch events and the search_paking button of the
 * first main fragment. The first test checks the grouped list from the server and that only one
 * plate is selected at a time. It also checks that searching opens payment with the selected
 * plate, that searching with none selected is refused, and that a left swipe reveals a delete
 * button that removes the plate on the server and from the list. The second test checks that with
 * the SELFSERVICEPAYMENT extra the screen returns the plate as its result and closes, while a
 * plain opening starts payment and stays open.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.parking.carsystem.parkingchargesystem.activity.ChooseLisencePlateActivity;
import com.parking.carsystem.parkingchargesystem.activity.SelfServicePaymentActivity;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.fragment.FragmentFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ChoosePlateTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
    }

    // The server's groups and plates show, one plate is chosen, 查询 opens payment for it, swipe 删除 removes it.
    @Test
    public void choosePlateQueryAndSwipeDelete() {
        Activity main = StandIn.signIn();
        main.findViewById(R.id.switch_lisense_plate).performClick();
        Activity choose = StandIn.next(main);
        ViewGroup list = choose.findViewById(R.id.me_car_message);
        StandIn.waitFor(() -> StandIn.texts(list).contains("沪C24680"));
        // Each plate row's text includes 删除 even before any swipe, because its menu button sits in
        // the row beyond the right edge.
        assertEquals("我的车\n沪A12345\n蓝车牌\n删除\n沪B67890\n黄车牌\n删除\n+ 添加车牌\n家人的车\n沪C24680\n蓝车牌\n删除\n+ 添加车牌\n",
                StandIn.texts(list));

        tap(list, "沪A12345");
        tap(list, "沪B67890");
        // Tapping the second plate moves the selection, so only the selected row has a
        // GradientDrawable background.
        assertTrue(((View) StandIn.find(list, "沪B67890").getParent()).getBackground() instanceof GradientDrawable);
        assertFalse(((View) StandIn.find(list, "沪A12345").getParent()).getBackground() instanceof GradientDrawable);
        search();
        Intent pay = shadowOf(choose).getNextStartedActivity();
        assertEquals(SelfServicePaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("沪B67890", pay.getStringExtra(Constant.PLATENUMBER));
        // Tapping the selected plate again clears the selection, so the search below must be
        // refused.
        tap(list, "沪B67890");
        search();
        assertEquals("请选择你要查询的车牌", StandIn.toast());

        View row = (View) StandIn.find(list, "沪B67890").getParent().getParent();
        float x = list.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // A 200 px move left with no vertical change becomes a swipe once it passes the touch
        // slop. Ending left of the start point opens the menu.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x - 200, y, 0));
        StandIn.find((ViewGroup) row, "删除").performClick();
        // A null from the server for this plate means it was deleted there.
        StandIn.waitFor(() -> server.unconsciousPay("沪B67890") == null);
        StandIn.waitFor(() -> !StandIn.texts(list).contains("沪B67890"));
    }

    // With the payment extra 查询 returns the plate and closes; a later opening without it opens payment again.
    @Test
    public void paymentModeReturnsPlateThenPlainOpeningPays() {
        StandIn.signIn();
        Intent forPayment = new Intent(RuntimeEnvironment.getApplication(), ChooseLisencePlateActivity.class)
                .putExtra(Constant.SELFSERVICEPAYMENT, Constant.SELFSERVICEPAYMENT);
        ActivityController<ChooseLisencePlateActivity> first = Robolectric.buildActivity(ChooseLisencePlateActivity.class, forPayment).setup();
        ViewGroup list = first.get().findViewById(R.id.me_car_message);
        StandIn.waitFor(() -> StandIn.texts(list).contains("沪A12345"));
        tap(list, "沪A12345");
        search();
        assertTrue(first.get().isFinishing());
        assertEquals(Constant.PLATENUMBERCODE, shadowOf(first.get()).getResultCode());
        assertEquals("沪A12345", shadowOf(first.get()).getResultIntent().getStringExtra(Constant.PLATENUMBER));
        // The first screen is torn down before a second one is built without the extra.
        first.pause().stop().destroy();

        ChooseLisencePlateActivity second = Robolectric.buildActivity(ChooseLisencePlateActivity.class).setup().get();
        ViewGroup list2 = second.findViewById(R.id.me_car_message);
        StandIn.waitFor(() -> StandIn.texts(list2).contains("沪A12345"));
        tap(list2, "沪A12345");
        search();
        assertFalse(second.isFinishing());
        assertEquals("沪A12345", shadowOf(second).getNextStartedActivity().getStringExtra(Constant.PLATENUMBER));
    }

    private static void search() {
        // The search button belongs to the view of the first fragment from FragmentFactory, not to
        // the plate screen.
        FragmentFactory.getFragmentInsance(0).getView().findViewById(R.id.search_paking).performClick();
    }

    private static void tap(ViewGroup list, String text) {
        StandIn.waitFor(() -> StandIn.find(list, text) != null);
        ((View) StandIn.find(list, text).getParent()).performClick();
        StandIn.waitFor(() -> true);
    }

}
