/*
 * Drives the monthly-card screen through the app's own dialogs, against the server that
 * StandIn.fresh restarts before each test. pick opens a bottom dialog once its list has loaded,
 * chooses an item and confirms it; card signs in and opens the screen. One test buys a card and
 * then reads the records list. The other checks which missing choice 立即购买 reports, in the order
 * plate, lot, package.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.parking.carsystem.parkingchargesystem.activity.MonthlySubscriptionActivity;
import com.parking.carsystem.parkingchargesystem.view.BottomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

import static com.parking.carsystem.parkingchargesystem.SelfServicePaymentTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MonthlyCardTest {
    @Before
    public void setUp() {
        StandIn.fresh();
    }

    /** Taps the opener until its list has come and its dialog shows, then picks the item and confirms. */
    static void pick(Activity a, int opener, String item, String confirm) {
        // The opener is tapped again on every pass because its list comes over the network, and a
        // tap before the reply arrives leaves no BottomDialog showing.
        StandIn.waitFor(() -> {
            a.findViewById(opener).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof BottomDialog && d.isShowing();
        });
        StandIn.tapText(StandIn.dialogView(), item);
        StandIn.tapText(StandIn.dialogView(), confirm);
    }

    static Activity card() {
        return SelfServicePaymentTest.open(StandIn.signIn(), MonthlySubscriptionActivity.class);
    }

    /** Plate, lot, package and start date from the app's dialogs; price = months × price; 立即购买 opens the pay dialog; 包月记录 lists the cards. */
    @Test
    public void pickBuyAndRecords() {
        Activity a = card();
        // The plate and lot dialogs confirm with 添加; the package dialog confirms with 确认.
        pick(a, R.id.add_parking, "沪B67890", "添加");
        pick(a, R.id.choose_parking, "中心广场停车场", "添加");
        pick(a, R.id.choose_package, "3个月", "确认");
        assertEquals("沪B67890", text(a, R.id.parking_platenumber));
        assertEquals("中心广场停车场", text(a, R.id.parking_name));
        assertEquals("3个月", text(a, R.id.parking_package));
        // Three months come to 165.0, so the monthly price is 165.0 / 3 = 55.0.
        assertEquals("165.0元", text(a, R.id.money));
        a.findViewById(R.id.choose_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 0 shows as 01 in start_time.
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> text(a, R.id.start_time).equals("2030-01-15"));
        a.findViewById(R.id.pay_immediate_purchase).performClick();
        // Unlike the parking-fee dialog in PayTest, this pay dialog has no 账户余额 row.
        assertEquals("取消\n支付方式\n确认\n支付宝\n微信\n确认支付\n", StandIn.texts(SelfServicePaymentTest.shownDialog()));

        a.findViewById(R.id.check_pay_record).performClick();
        Activity records = StandIn.next(a);
        RecyclerView list = records.findViewById(R.id.record_list);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Rows get view holders only after layout; without this step
        // findViewHolderForAdapterPosition would return null.
        StandIn.layOut(records.getWindow().getDecorView());
        // The one record comes from the server's seed: its price and times differ from the
        // purchase above, which never confirms payment.
        assertEquals("沪B67890\n中心广场停车场 ¥60.0\n生效时间：\n2024-04-01 00:00:00\n失效时间：\n2024-05-01 00:00:00\n下单时间：\n2024-03-31 18:00:00\n",
                StandIn.texts(list.findViewHolderForAdapterPosition(0).itemView));
    }

    /** 立即购买 names the first missing choice: plate, then lot, then package. */
    @Test
    public void eachMissingChoiceGetsItsToast() {
        Activity a = card();
        // Nothing is chosen yet, so the first check, the plate, is the one that answers.
        a.findViewById(R.id.pay_immediate_purchase).performClick();
        assertEquals("请选择车牌", StandIn.toast());
        pick(a, R.id.add_parking, "沪A12345", "添加");
        a.findViewById(R.id.pay_immediate_purchase).performClick();
        assertEquals("请选择停车场", StandIn.toast());
        pick(a, R.id.choose_parking, "火车站停车场", "添加");
        a.findViewById(R.id.pay_immediate_purchase).performClick();
        assertEquals("请选择套餐", StandIn.toast());
    }
}
