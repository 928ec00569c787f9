/*
 * Robolectric tests of the invoice title screen, InvoiceMessageActivity. Titles are listed under
 * 单位 and 个人 headers. Titles are added on a separate screen, and a row is deleted after a left
 * swipe. In choose mode, opened from a payment record, a chosen title issues the order's invoice.
 * The helpers reach the screen from the personal tab and read the rows back as a list of names,
 * headers included, so that order and grouping can be compared in one assertion.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.parking.carsystem.parkingchargesystem.activity.InvoiceMessageActivity;
import com.parking.carsystem.parkingchargesystem.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleTest {
    @Before
    public void setUp() {
        StandIn.fresh();
    }

    /**
     * Waits for count items and then reads every row. Title rows show their name in R.id.text.
     * Header rows have no such view, so a null result falls back to company_title.
     */
    private static List<String> names(Activity invoices, int count) {
        RecyclerView list = invoices.findViewById(R.id.invoice_company_message);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TextView text = StandIn.row(list, i).findViewById(R.id.text);
            names.add((text != null ? text : (TextView) StandIn.row(list, i).findViewById(R.id.company_title)).getText().toString());
        }
        return names;
    }

    /**
     * Opens the personal tab and taps row 2 of the function list, which starts the titles screen.
     * The helper returns that screen.
     */
    private static Activity titles(Activity main) {
        main.findViewById(R.id.bottom_commity).performClick();
        StandIn.row(main.findViewById(R.id.user_function), 2).performClick();
        return StandIn.next(main);
    }

    private static Activity addTitle(Activity invoices) {
        // The setting button opens the screen for adding a title.
        invoices.findViewById(R.id.setting).performClick();
        return StandIn.next(invoices);
    }

    /**
     * Starts 20px inside the list's right edge, at the row's vertical middle. It moves 200px left
     * over 100ms as one down, move and up sequence sent to the list. This reveals the row's delete
     * button.
     */
    private static void swipeLeft(RecyclerView list, View row) {
        float x = list.getWidth() - 20, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 200, y, 0));
    }

    /** Titles grouped 单位 / 个人; +新增发票 adds one; a left swipe and 删除 removes one on the server. */
    @Test
    public void addAndDeleteTitles() {
        Activity main = StandIn.signIn();
        Activity invoices = titles(main);
        // Order is: 单位 header, company title, 个人 header, person title.
        assertEquals(Arrays.asList("单位", "上海示例科技有限公司", "个人", "张三"), names(invoices, 4));

        Activity add = addTitle(invoices);
        // A person title is saved with only a name. No tax number is asked for.
        add.findViewById(R.id.invoice_type_person).performClick();
        ((EditText) add.findViewById(R.id.invoice_name)).setText("李四");
        add.findViewById(R.id.save_invoice).performClick();
        StandIn.waitFor(add::isFinishing);
        // The add screen finishes with MONTHLYSUBSCRIPTIONPARKING. Passing it back with
        // receiveResult makes the list reload, with 李四 last.
        assertEquals(Constant.MONTHLYSUBSCRIPTIONPARKING, shadowOf(add).getResultCode());
        shadowOf(invoices).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        assertEquals(Arrays.asList("单位", "上海示例科技有限公司", "个人", "张三", "李四"), names(invoices, 5));

        RecyclerView list = invoices.findViewById(R.id.invoice_company_message);
        // Index 3 is 张三: 0 is the 单位 header, 1 the company, 2 the 个人 header.
        View zhang = StandIn.row(list, 3);
        swipeLeft(list, zhang);
        // A positive horizontal scroll shows that the swipe opened the row.
        assertTrue(zhang.getScrollX() > 0);
        View delete = null;
        // The delete button is found among the row's touchable views by its label 删除.
        for (View v : zhang.getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("删除")) {
                delete = v;
            }
        }
        delete.performClick();
        assertEquals(Arrays.asList("单位", "上海示例科技有限公司", "个人", "李四"), names(invoices, 4));
        // The row leaves the list at once. The test then waits for OkGo to have no running calls,
        // so the delete has reached the server before a new titles screen loads to check it.
        StandIn.waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals(Arrays.asList("单位", "上海示例科技有限公司", "个人", "李四"), names(titles(main), 4));
    }

    /**
     * In choose mode from payment records, 开票 needs a title (a second tap unchooses it),
     * then issues the invoice for the order; a second screen for the same order (a double tap) shows the server's refusal.
     */
    @Test
    public void chooseTitleIssuesInvoice() {
        Activity main = StandIn.signIn();
        main.findViewById(R.id.layout_record).performClick();
        Activity records = StandIn.next(main);
        RecyclerView orders = records.findViewById(R.id.pay_ment_record);
        StandIn.waitFor(() -> orders.getAdapter().getItemCount() == 2);
        // Row 0 is the order whose invoice is issued below. Its status starts as 未开发票.
        assertEquals("未开发票", ((TextView) StandIn.row(orders, 0).findViewById(R.id.invoice_status_msg)).getText().toString());
        StandIn.row(orders, 0).findViewById(R.id.invoice_open).performClick();
        Activity invoices = StandIn.next(records);
        names(invoices, 4);

        invoices.findViewById(R.id.draw_invoice).performClick();
        assertEquals("请选择发票", StandIn.toast());
        // Taps the parent of 张三's name, which toggles the choice. Two taps leave nothing chosen,
        // so 开票 still refuses.
        Runnable tapZhang = () -> ((View) StandIn.row(invoices.findViewById(R.id.invoice_company_message), 3).findViewById(R.id.text).getParent()).performClick();
        tapZhang.run();
        tapZhang.run();
        invoices.findViewById(R.id.draw_invoice).performClick();
        assertEquals("请选择发票", StandIn.toast());
        assertTrue(!invoices.isFinishing());
        tapZhang.run();
        invoices.findViewById(R.id.draw_invoice).performClick();
        StandIn.waitFor(invoices::isFinishing);
        // The result is handed back to the records screen, which reloads and shows the order as
        // invoiced, with 张三 as the title.
        shadowOf(records).receiveResult(invoices.getIntent(), shadowOf(invoices).getResultCode(), null);
        StandIn.waitFor(() -> ((TextView) StandIn.row(orders, 0).findViewById(R.id.invoice_status_msg)).getText().toString().equals("已开发票"));
        assertEquals("张三", ((TextView) StandIn.row(orders, 0).findViewById(R.id.invoice_title_msg)).getText().toString());
        // Once the invoice is issued, the order's 开票 button is hidden.
        assertEquals(View.GONE, StandIn.row(orders, 0).findViewById(R.id.invoice_open).getVisibility());

        // A second screen built from the same intent acts as a double tap. The server refuses the
        // order it has already invoiced, its reason shows as a toast, and the screen stays open.
        Activity again = Robolectric.buildActivity(InvoiceMessageActivity.class, invoices.getIntent()).setup().get();
        names(again, 4);
        ((View) StandIn.row(again.findViewById(R.id.invoice_company_message), 3).findViewById(R.id.text).getParent()).performClick();
        again.findViewById(R.id.draw_invoice).performClick();
        StandIn.waitFor(() -> "该订单已开具发票".equals(StandIn.toast()));
        assertTrue(!again.isFinishing());
    }

    /** A new title needs a name, and a company title a tax number. */
    @Test
    public void addTitleNeedsNameAndTax() {
        Activity add = addTitle(titles(StandIn.signIn()));
        add.findViewById(R.id.save_invoice).performClick();
        assertEquals("请输入抬头名称", StandIn.toast());
        ((EditText) add.findViewById(R.id.invoice_name)).setText("某某公司");
        add.findViewById(R.id.save_invoice).performClick();
        // With 个人 not chosen, a name alone is not enough, and the tax number is asked for next.
        assertEquals("请输入税号", StandIn.toast());
        StandIn.waitFor(() -> true);
        assertTrue(!add.isFinishing());
    }
}
