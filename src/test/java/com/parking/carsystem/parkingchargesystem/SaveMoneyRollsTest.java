package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.widget.EditText;

import com.parking.carsystem.parkingchargesystem.activity.SaveMoneyRollsActivity;
import com.parking.carsystem.parkingchargesystem.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.parking.carsystem.parkingchargesystem.SelfServicePaymentTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SaveMoneyRollsTest {
    @Before
    public void setUp() {
        StandIn.fresh();
    }

    /** SaveMoneyRolls for coupon 12 (中心广场5元券: limit 5, 4 each), once its detail has come. */
    static Activity rolls() {
        Activity a = SelfServicePaymentTest.open(StandIn.signIn(), SaveMoneyRollsActivity.class, Constant.COUPONID, 12);
        StandIn.waitFor(() -> text(a, R.id.coupon_message).equals("中心广场5元券"));
        return a;
    }

    static void tap(Activity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
    }

    /** The coupon's detail; + and − price the count; 立即购买 makes a prepay order and opens the pay dialog. */
    @Test
    public void detailCountPriceAndPurchase() {
        Activity a = rolls();
        assertEquals("限购5张,每张4元", text(a, R.id.coupon_describe));
        assertEquals("限5张之内,每张4元", text(a, R.id.coupon_desc));
        tap(a, R.id.add, 3);
        assertEquals("3", text(a, R.id.coupon_count));
        assertEquals("¥12", text(a, R.id.prices));
        tap(a, R.id.reduce, 1);
        assertEquals("2", text(a, R.id.coupon_count));
        assertEquals("¥8", text(a, R.id.prices));
        tap(a, R.id.purchase, 1);
        assertEquals("请选择\n支付宝\n微信\n取消\n", StandIn.texts(SelfServicePaymentTest.shownDialog()));
    }

    /** − stops at 0; + stops at the purchase limit with a toast; an emptied count counts as 0. */
    @Test
    public void countStaysWithinZeroAndTheLimit() {
        Activity a = rolls();
        tap(a, R.id.reduce, 1);
        assertEquals("0", text(a, R.id.coupon_count));
        assertEquals("¥0", text(a, R.id.prices));
        tap(a, R.id.add, 6);
        assertEquals("5", text(a, R.id.coupon_count));
        assertEquals("¥20", text(a, R.id.prices));
        assertEquals("限5张之内", StandIn.toast());
        ((EditText) a.findViewById(R.id.coupon_count)).setText("");
        tap(a, R.id.add, 1);
        assertEquals("1", text(a, R.id.coupon_count));
        assertEquals("¥4", text(a, R.id.prices));
    }

    /** Without the coupon's detail (one no longer on sale), + and − change nothing. */
    @Test
    public void countWaitsForTheDetail() {
        Activity a = SelfServicePaymentTest.open(StandIn.signIn(), SaveMoneyRollsActivity.class, Constant.COUPONID, 99);
        SelfServicePaymentTest.settle();
        tap(a, R.id.add, 1);
        tap(a, R.id.reduce, 1);
        assertEquals("0", text(a, R.id.coupon_count));
    }
}
