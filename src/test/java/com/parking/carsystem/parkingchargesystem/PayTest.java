/*
 * Pays parking fees on the self-service payment screen and checks the server's balance and parking
 * state afterwards. payment opens the screen for a plate and an optional coupon code. pay waits
 * for the expected subtotal, lets pending requests finish, then picks a pay type and confirms it
 * in the bottom dialog. The tests cover paying from the balance, a zero fee settled by coupon, and
 * refusals for a second account whose balance is below its fee.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.widget.EditText;

import com.parking.carsystem.parkingchargesystem.activity.LoginActivity;
import com.parking.carsystem.parkingchargesystem.activity.RechargeMoneyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static com.parking.carsystem.parkingchargesystem.SelfServicePaymentTest.payment;
import static com.parking.carsystem.parkingchargesystem.SelfServicePaymentTest.settle;
import static com.parking.carsystem.parkingchargesystem.SelfServicePaymentTest.shownDialog;
import static com.parking.carsystem.parkingchargesystem.SelfServicePaymentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
    }

    /** Waits for the bill, taps 立即缴费 and confirms the pay type in the dialog. */
    static void pay(Activity screen, String fee, String type) {
        // Waiting on the exact fee makes sure the bill has loaded before 立即缴费 is tapped; settle
        // then drains any request still running.
        StandIn.waitFor(() -> text(screen, R.id.subtotal).equals(fee));
        settle();
        screen.findViewById(R.id.pay_parking).performClick();
        StandIn.tapText(StandIn.dialogView(), type);
        StandIn.tapText(StandIn.dialogView(), "确认支付");
    }

    /** 立即缴费 offers the pay types; 账户余额 pays the fee from the balance. */
    @Test
    public void balancePaysTheFee() {
        Activity screen = payment(StandIn.signIn(), "沪A12345", null);
        StandIn.waitFor(() -> text(screen, R.id.subtotal).equals("¥11.0"));
        settle();
        screen.findViewById(R.id.pay_parking).performClick();
        // The balance option shows here; the monthly-card pay dialog lists only 支付宝 and 微信.
        assertEquals("取消\n支付方式\n确认\n支付宝\n微信\n账户余额\n确认支付\n", StandIn.texts(StandIn.dialogView()));
        StandIn.tapText(StandIn.dialogView(), "账户余额");
        StandIn.tapText(StandIn.dialogView(), "确认支付");
        StandIn.waitFor(() -> "支付成功".equals(StandIn.toast()));
        // The seeded balance is 100.0, so paying the 11.0 fee leaves 100.0 − 11.0 = 89.0.
        assertEquals(89.0, server.balance(StandIn.PHONE), 0.001);
        assertFalse(server.isParked("沪A12345"));
        // A paid order closes the screen, and the plate has left the lot on the server.
        assertTrue(screen.isFinishing());
    }

    /** A fee of 0 (free coupon) settles by coupon pay whatever type is chosen. */
    @Test
    public void zeroFeeSettlesByCoupon() {
        Activity screen = payment(StandIn.signIn(), "沪A12345", "CP0004");
        pay(screen, "¥0.0", "支付宝");
        // The coupon toast answers even though 支付宝 was picked, and the balance stays at 100.0.
        StandIn.waitFor(() -> "优惠卷支付成功!".equals(StandIn.toast()));
        assertFalse(server.isParked("沪A12345"));
        assertEquals(100.0, server.balance(StandIn.PHONE), 0.001);
    }

    /** Alipay and WeChat stand-ins answer unpaid; a balance below the fee is refused; RechargeMoney reaches Alipay too. */
    @Test
    public void unpaidAnswersAndLowBalance() {
        // signIn uses only the seeded PHONE, so the second account signs in by hand.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.id_act_username)).setText("13900139000");
        ((EditText) login.findViewById(R.id.password)).setText("other123");
        login.findViewById(R.id.login).performClick();
        Activity main = StandIn.next(login);
        Activity screen = payment(main, "粤B11111", null);
        pay(screen, "¥24.0", "支付宝");
        StandIn.waitFor(() -> String.valueOf(StandIn.toast()).startsWith("支付失败resultStatus={6001}"));
        // pay runs again on the same screen; the subtotal still reads ¥24.0, so its wait passes at
        // once.
        pay(screen, "¥24.0", "微信");
        StandIn.waitFor(() -> "未安装微信".equals(StandIn.toast()));
        pay(screen, "¥24.0", "账户余额");
        // A balance of 20.0 is below the 24.0 fee, so the payment is refused and neither the
        // balance nor the parking state changes.
        StandIn.waitFor(() -> "支付失败".equals(StandIn.toast()));
        assertEquals(20.0, server.balance("13900139000"), 0.001);
        assertTrue(server.isParked("粤B11111"));
        assertFalse(screen.isFinishing());

        // The recharge screen is built without extras; 50 is typed in, and 确认支付 goes the Alipay
        // way, which answers unpaid as above.
        Activity recharge = Robolectric.buildActivity(RechargeMoneyActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.money)).setText("50");
        recharge.findViewById(R.id.pay_immediate_purchase).performClick();
        StandIn.tapText(shownDialog(), "确认支付");
        StandIn.waitFor(() -> String.valueOf(StandIn.toast()).startsWith("支付失败resultStatus={6001}"));
        // The failed recharge leaves the balance at 20.0.
        assertEquals(20.0, server.balance("13900139000"), 0.001);
    }
}
