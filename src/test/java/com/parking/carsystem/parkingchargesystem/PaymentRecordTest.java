/*
 * Reads the paid-orders list opened from the home screen's 缴费记录 entry and checks each row's
 * fields, the invoice fold-out and the 开票 button. text reads one field of a list row. The test
 * waits for both rows and lays the screen out so the rows exist, then taps inside them.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.activity.InvoiceMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentRecordTest {
    @Before
    public void setUp() {
        StandIn.fresh();
    }

    /**
     * Row-scoped counterpart of SelfServicePaymentTest.text, which looks views up in an activity
     * instead.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Home 缴费记录 lists the paid orders with fees and times; invoice rows fold out; 开票 opens the titles in choose mode. */
    @Test
    public void paidOrdersInvoiceFoldAndIssue() {
        Activity main = SelfServicePaymentTest.home();
        main.findViewById(R.id.layout_record).performClick();
        Activity records = StandIn.next(main);
        RecyclerView list = records.findViewById(R.id.pay_ment_record);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Without this layout the list makes no view holders, and the lookups below would return
        // null.
        StandIn.layOut(records.getWindow().getDecorView());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("沪B67890", text(first, R.id.license_plate));
        assertEquals("5002", text(first, R.id.order_number));
        assertEquals("中心广场停车场", text(first, R.id.parking_information));
        assertEquals("2024-05-03 11:38:00", text(first, R.id.parking_record));
        assertEquals("2024-05-03 09:00:00", text(first, R.id.charging_start_time));
        assertEquals("2024-05-03 11:40:00", text(first, R.id.charging_end_time));
        // From 09:00 to 11:40 is 2 hours 40 minutes, shown without seconds.
        assertEquals("2小时40分", text(first, R.id.charging_duration));
        assertEquals("-¥5", text(first, R.id.charging_money));
        assertEquals("-11.0", text(first, R.id.subtotal));
        assertEquals("未开发票", text(first, R.id.invoice_status_msg));
        assertEquals("沪A12345", text(second, R.id.license_plate));
        assertEquals("2小时30分", text(second, R.id.charging_duration));
        assertEquals("已开发票", text(second, R.id.invoice_status_msg));
        // A row that already has an invoice hides its 开票 button.
        assertEquals(View.GONE, second.findViewById(R.id.invoice_open).getVisibility());

        View fold = second.findViewById(R.id.invoice_allmessage);
        assertEquals(View.GONE, fold.getVisibility());
        second.findViewById(R.id.show_invoice_message).performClick();
        // texts skips hidden views, so the fold's content shows only after the first tap opens it.
        assertEquals("发票号码\n24000001\n发票抬头\n上海示例科技有限公司\n", StandIn.texts(fold));
        // A second tap folds it away again.
        second.findViewById(R.id.show_invoice_message).performClick();
        assertEquals(View.GONE, fold.getVisibility());

        first.findViewById(R.id.invoice_open).performClick();
        // The screen is started for a result, with choose set and the row's order number as
        // recordId.
        Intent issue = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals(InvoiceMessageActivity.class.getName(), issue.getComponent().getClassName());
        assertTrue(issue.getBooleanExtra("choose", false));
        assertEquals("5002", issue.getStringExtra("recordId"));
    }
}
