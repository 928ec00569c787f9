/*
 * Tests the coupon screen opened from the home screen. tab collects one coupon tab's rows as text
 * lines, which are compared for the unused, used and expired tabs while checking which tab each
 * header selects. The test also checks that the banner page shown opens the purchase screen with
 * the coupon's id. Tapping an unused coupon must open payment with its code and plate, and the
 * back arrow must finish the screen.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.parking.carsystem.parkingchargesystem.activity.SaveMoneyRollsActivity;
import com.parking.carsystem.parkingchargesystem.activity.SelfServicePaymentActivity;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.fragment.FragmentFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.parking.carsystem.parkingchargesystem.PaymentRecordTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    @Before
    public void setUp() {
        StandIn.fresh();
    }

    /** The rows of a coupon tab once loaded, one "name value unit" a line. */
    static String tab(Activity a, int index, int rows) {
        RecyclerView list = FragmentFactory.getCouponFragmentInsance(index).getView().findViewById(R.id.coupon_notuse_data);
        // Waiting on the item count and then laying out the window ensures a view holder exists
        // for every position read below.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == rows);
        StandIn.layOut(a.getWindow().getDecorView());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The unit text is appended only when visible. In the expected lines, the 全免券 coupon
            // ends in 免 with no unit after it.
            out.append(text(row, R.id.item_coupon_message)).append(' ').append(text(row, R.id.coupon_time))
                    .append(row.findViewById(R.id.coupon_time_text).getVisibility() == View.VISIBLE ? text(row, R.id.coupon_time_text) : "").append('\n');
        }
        return out.toString();
    }

    /** Home 优惠券: the banner of coupons on sale opens the purchase; tabs list unused, used and expired; an unused one opens payment with its code; the back arrow closes the screen. */
    @Test
    public void bannerTabsAndUse() {
        Activity main = SelfServicePaymentTest.home();
        main.findViewById(R.id.layout_coupon).performClick();
        Activity coupons = StandIn.next(main);
        ViewPager banner = coupons.findViewById(R.id.view_page_coupon);
        StandIn.waitFor(() -> banner.getAdapter() != null);
        StandIn.layOut(coupons.getWindow().getDecorView());
        View page = null;
        // The ViewPager keeps neighbouring pages as children too, so the page shown is the one
        // whose left edge equals the scroll offset.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                page = banner.getChildAt(i);
            }
        }
        assertEquals("中心广场全免券", text(page, R.id.text_coupon));
        assertEquals("中心广场停车场", text(page, R.id.paking_name));
        page.findViewById(R.id.pay_coupon).performClick();
        Intent buy = shadowOf(coupons).getNextStartedActivity();
        assertEquals(SaveMoneyRollsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(11, buy.getIntExtra(Constant.COUPONID, 0));

        assertEquals("中心广场5元券 5.0元\n中心广场八折券 8.0折\n火车站60分钟券 60分钟\n中心广场全免券 免\n", tab(coupons, 0, 4));
        ViewPager tabs = coupons.findViewById(R.id.viewpager);
        // Each header switches the pager to its tab; the used tab also shows its underline.
        coupons.findViewById(R.id.layout_use).performClick();
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.userd_line).getVisibility());
        assertEquals("中心广场5元券 5.0元\n", tab(coupons, 1, 1));
        coupons.findViewById(R.id.layout_invalid).performClick();
        assertEquals(2, tabs.getCurrentItem());
        assertEquals("滨江5元券 5.0元\n", tab(coupons, 2, 1));

        coupons.findViewById(R.id.layout_not_use).performClick();
        assertEquals(0, tabs.getCurrentItem());
        // After returning to the first tab, the rows are waited for and laid out again before one
        // is clicked.
        tab(coupons, 0, 4);
        RecyclerView unused = FragmentFactory.getCouponFragmentInsance(0).getView().findViewById(R.id.coupon_notuse_data);
        unused.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent use = shadowOf(coupons).getNextStartedActivity();
        assertEquals(SelfServicePaymentActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("CP0001", use.getStringExtra("PAYCODE"));
        assertEquals("沪A12345", use.getStringExtra(Constant.PLATENUMBER));
        coupons.findViewById(R.id.back).performClick();
        assertTrue(coupons.isFinishing());
    }
}
