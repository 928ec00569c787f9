/*
 * Reaches the wallet through wallet(): it signs in, opens the user centre tab and clicks the first
 * row of its function list. Each later screen is taken with StandIn.next on the activity that
 * started it. setUp runs StandIn.fresh before the test.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void setUp() {
        StandIn.fresh();
    }

    private static Activity wallet() {
        Activity main = StandIn.signIn();
        main.findViewById(R.id.bottom_commity).performClick();
        // Position 0 must be the wallet tile; if the tile order of user_function changes, this
        // opens another screen.
        StandIn.row(main.findViewById(R.id.user_function), 0).performClick();
        return StandIn.next(main);
    }

    /** Balance, records, 提现, and a picked amount makes a prepay order and opens the pay dialog. */
    @Test
    public void balanceRecordsAndRecharge() {
        Activity wallet = wallet();
        TextView balance = wallet.findViewById(R.id.money);
        StandIn.waitFor(() -> balance.getText().toString().equals("100.0"));

        wallet.findViewById(R.id.cash_withdrawal).performClick();
        assertEquals("敬请期待", StandIn.toast());

        wallet.findViewById(R.id.recharge_record).performClick();
        Activity records = StandIn.next(wallet);
        RecyclerView list = records.findViewById(R.id.record_list);
        // The row order is fixed by the test: the 50.0 record comes first, then the 100.0 one,
        // whose time is checked exactly.
        assertEquals("+50.0元", ((TextView) StandIn.row(list, 0).findViewById(R.id.recharge)).getText().toString());
        assertEquals("+100.0元", ((TextView) StandIn.row(list, 1).findViewById(R.id.recharge)).getText().toString());
        assertEquals("2024-04-20 10:00:00", ((TextView) StandIn.row(list, 1).findViewById(R.id.create_time)).getText().toString());

        wallet.findViewById(R.id.recharge_message).performClick();
        Activity recharge = StandIn.next(wallet);
        // Row 2 of the amount list must be the 50 amount, and picking it must copy 50 into the
        // money field.
        StandIn.row(recharge.findViewById(R.id.recycle_view), 2).performClick();
        assertEquals("50", ((EditText) recharge.findViewById(R.id.money)).getText().toString());
        recharge.findViewById(R.id.pay_immediate_purchase).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付方式"));
    }
}
