package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.parking.carsystem.parkingchargesystem.activity.SelfServicePaymentActivity;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.view.BottomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfServicePaymentTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until no request is under way and the main looper has delivered every reply. */
    static void settle() {
        StandIn.waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Waits until one of the app's BottomDialogs shows, then gives its laid-out content. */
    static View shownDialog() {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomDialog && ShadowDialog.getLatestDialog().isShowing());
        return StandIn.dialogView();
    }

    /** Signs in and waits until the home screen shows the current parking order. */
    static Activity home() {
        Activity main = StandIn.signIn();
        StandIn.waitFor(() -> "沪A12345".equals(text(main, R.id.paking_plate_name)));
        return main;
    }

    /** Opens a screen with extras (key, value, ...), as the app's own callers start it. */
    static Activity open(Activity from, Class<? extends Activity> screen, Object... extras) {
        Intent intent = new Intent(from, screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The payment screen for a plate and coupon code, as a tap on an unused coupon opens it. */
    static Activity payment(Activity from, String plate, String code) {
        return open(from, SelfServicePaymentActivity.class, Constant.PLATENUMBER, plate, "PAYCODE", code);
    }

    /**
     * Home 自助缴费 shows the bill; a coupon prices again; a switched plate is looked up and
     * priced with its coupon; a switched plate with no stay leaves nothing to pay.
     */
    @Test
    public void billCouponAndSwitchedPlate() {
        Activity main = home();
        main.findViewById(R.id.layout_pay).performClick();
        Activity pay = StandIn.next(main);
        StandIn.waitFor(() -> text(pay, R.id.order_number).equals("P20240001"));
        assertEquals("中心广场停车场", text(pay, R.id.parking_name));
        assertEquals("2小时30分钟", text(pay, R.id.charging_duration));
        assertTrue(text(pay, R.id.charging_start_time).compareTo(text(pay, R.id.charging_end_time)) < 0);
        assertEquals("¥11.0", text(pay, R.id.charging_money));
        assertEquals("¥11.0", text(pay, R.id.subtotal));
        settle();
        pay.findViewById(R.id.coupon).performClick();
        assertEquals("取消\n优惠券\n确认\n中心广场5元券\n中心广场八折券\n中心广场全免券\n完成\n", StandIn.texts(StandIn.dialogView()));
        StandIn.tapText(StandIn.dialogView(), "中心广场八折券");
        StandIn.tapText(StandIn.dialogView(), "完成");
        StandIn.waitFor(() -> text(pay, R.id.subtotal).equals("¥8.8"));
        assertEquals("中心广场八折券", text(pay, R.id.coupon));

        pay.findViewById(R.id.switch_plate).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(pay).getNextStartedActivityForResult();
        shadowOf(pay).receiveResult(chooser.intent, Constant.PLATENUMBERCODE,
                new Intent().putExtra(Constant.PLATENUMBER, "沪C24680"));
        StandIn.waitFor(() -> text(pay, R.id.order_number).equals("P20240002"));
        assertEquals("沪C24680", text(pay, R.id.palte_number));
        assertEquals("火车站停车场", text(pay, R.id.parking_name));
        assertEquals("¥8.0", text(pay, R.id.subtotal));
        settle();
        pay.findViewById(R.id.coupon).performClick();
        assertEquals("取消\n优惠券\n确认\n火车站60分钟券\n完成\n", StandIn.texts(StandIn.dialogView()));
        StandIn.tapText(StandIn.dialogView(), "完成");
        StandIn.waitFor(() -> text(pay, R.id.subtotal).equals("¥0.0"));
        assertEquals("P20240002", text(pay, R.id.order_number));
        assertEquals("¥8.0", text(pay, R.id.charging_money));

        shadowOf(pay).receiveResult(chooser.intent, Constant.PLATENUMBERCODE,
                new Intent().putExtra(Constant.PLATENUMBER, "沪B67890"));
        StandIn.waitFor(() -> "未查询到该车辆的在场记录".equals(StandIn.toast()));
        pay.findViewById(R.id.pay_parking).performClick();
        assertEquals("暂无需要支付的金额", StandIn.toast());
        settle();
        assertEquals(100.0, server.balance(StandIn.PHONE), 0.001);
    }

    /** The fee after each coupon type (money off, percent, minutes off, free); a plate with no stay shows the server's msg. */
    @Test
    public void feeByCouponTypeAndPlateWithoutStay() {
        Activity main = StandIn.signIn();
        String[][] cases = {{"沪A12345", "CP0001", "¥6.0"}, {"沪A12345", "CP0002", "¥8.8"},
                {"沪C24680", "CP0003", "¥0.0"}, {"沪A12345", "CP0004", "¥0.0"}};
        for (String[] c : cases) {
            Activity pay = payment(main, c[0], c[1]);
            StandIn.waitFor(() -> text(pay, R.id.order_number).length() > 0);
            assertEquals(c[1], c[2], text(pay, R.id.subtotal));
        }
        Activity none = payment(main, "沪B67890", null);
        StandIn.waitFor(() -> "未查询到该车辆的在场记录".equals(StandIn.toast()));
        assertEquals(View.VISIBLE, none.findViewById(R.id.not_data).getVisibility());
        assertEquals("", text(none, R.id.order_number));
    }
}
