/*
 * Drives the user centre in two ways: through the main screen reached by StandIn.signIn and its
 * bottom tab, and through UserCenterActivity built on its own. Every check goes through opens. It
 * finds a RecyclerView row by its exact text, clicks it and compares the next activity started by
 * the source with the expected screen. setUp calls StandIn.fresh before each test.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.activity.AuthenticationActivity;
import com.parking.carsystem.parkingchargesystem.activity.ChooseLisencePlateActivity;
import com.parking.carsystem.parkingchargesystem.activity.CouponActivity;
import com.parking.carsystem.parkingchargesystem.activity.InvoiceMessageActivity;
import com.parking.carsystem.parkingchargesystem.activity.LoginActivity;
import com.parking.carsystem.parkingchargesystem.activity.MonthlySubscriptionActivity;
import com.parking.carsystem.parkingchargesystem.activity.PaySettingActivity;
import com.parking.carsystem.parkingchargesystem.activity.RechargeMoneyActivity;
import com.parking.carsystem.parkingchargesystem.activity.UserCenterActivity;
import com.parking.carsystem.parkingchargesystem.activity.UserRechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    @Before
    public void setUp() {
        StandIn.fresh();
    }

    // The user centre tab shows phone and status, its tiles and rows open their screens, 退出登录 returns to login.
    @Test
    public void userCentreShowsUserAndOpensScreens() {
        Activity main = StandIn.signIn();
        TextView plate = main.findViewById(R.id.paking_plate_name);
        StandIn.waitFor(() -> "沪A12345".equals(plate.getText().toString()));
        main.findViewById(R.id.bottom_commity).performClick();
        TextView phone = main.findViewById(R.id.phone);
        StandIn.waitFor(() -> StandIn.PHONE.equals(phone.getText().toString()));
        // 未认证 is read without waiting, so it must already be set by the time the phone number
        // shows.
        assertEquals("未认证", ((TextView) main.findViewById(R.id.authentication)).getText().toString());

        opens(main, R.id.list_message, "车辆管理", ChooseLisencePlateActivity.class);
        opens(main, R.id.list_message, "优惠卷", CouponActivity.class);
        opens(main, R.id.list_message, "我的月卡", MonthlySubscriptionActivity.class);
        opens(main, R.id.list_message, "用户充值", RechargeMoneyActivity.class);
        opens(main, R.id.user_function, "我的钱包", UserRechargeActivity.class);
        opens(main, R.id.user_function, "实名认证", AuthenticationActivity.class);
        opens(main, R.id.user_function, "发票信息", InvoiceMessageActivity.class);
        opens(main, R.id.user_function, "免密支付", PaySettingActivity.class);

        main.findViewById(R.id.login_out).performClick();
        assertTrue(StandIn.next(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
    }

    // UserCenterActivity's tiles and rows open their screens.
    @Test
    public void userCenterActivityOpensScreens() {
        Activity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        opens(centre, R.id.list_message, "我的月卡", MonthlySubscriptionActivity.class);
        // Here 用户充值 must open UserRechargeActivity, while the same label on the main screen's tab
        // opens RechargeMoneyActivity.
        opens(centre, R.id.list_message, "用户充值", UserRechargeActivity.class);
        opens(centre, R.id.user_function, "发票信息", InvoiceMessageActivity.class);
        opens(centre, R.id.user_function, "免密支付", PaySettingActivity.class);
    }

    /**
     * Rows are looked up position by position because a RecyclerView keeps view holders only for
     * laid-out rows, and findViewHolderForAdapterPosition gives null for the rest. So each
     * position is scrolled to, and StandIn.waitFor runs before the lookup.
     */
    private static void opens(Activity from, int list, String label, Class<?> screen) {
        RecyclerView rows = from.findViewById(list);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            StandIn.waitFor(() -> true);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // The row's text must equal the label plus a trailing newline exactly, so a row
            // showing any further text does not match.
            if (StandIn.texts(row).equals(label + "\n")) {
                row.performClick();
                // getNextStartedActivity removes the intent it returns from Robolectric's queue.
                // It therefore sees this click's activity only if no earlier start was left
                // unread. The label doubles as the failure message.
                assertEquals(label, screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
                return;
            }
        }
        throw new AssertionError(label + " not shown");
    }
}
