/*
 * Checks the per-plate pay switches against the flags that server.unconsciousPay reports. The test
 * signs in, opens the user tab and its fourth function row, and reads the list. It then toggles an
 * own plate, a plate that belongs to another owner, and, once the server is stopped, the own plate
 * again.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.view.button.SwitchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaySettingTest {
    /**
     * Kept from setUp so the test can read the flags and stop the server.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
    }

    /**
     * Every plate with its switch; the owner's plate toggles on the server, another's says 暂无权限; a toggle
     * that fails (offline) is undone with the error.
     */
    @Test
    public void switchesFollowOwnership() {
        Activity main = StandIn.signIn();
        main.findViewById(R.id.bottom_commity).performClick();
        // The phone number appears once the user tab has loaded, so its function list is ready to
        // tap.
        StandIn.waitFor(() -> ((TextView) main.findViewById(R.id.phone)).getText().toString().equals(StandIn.PHONE));
        StandIn.row(main.findViewById(R.id.user_function), 3).performClick();
        Activity setting = StandIn.next(main);
        RecyclerView list = setting.findViewById(R.id.pay_setting);
        // Five rows: two headings (我的车, 家人的车) and three plates; headings have no parking_name, so
        // the loop falls back to company_title for them.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 5);
        List<String> rows = new ArrayList<>();
        List<Boolean> opened = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            TextView plate = StandIn.row(list, i).findViewById(R.id.parking_name);
            rows.add(plate == null ? ((TextView) StandIn.row(list, i).findViewById(R.id.company_title)).getText().toString() : plate.getText().toString());
            if (plate != null) {
                opened.add(((SwitchView) StandIn.row(list, i).findViewById(R.id.open_or_close)).isOpened());
            }
        }
        assertEquals(Arrays.asList("我的车", "沪A12345", "沪B67890", "家人的车", "沪C24680"), rows);
        // Only plate rows add to opened, so there are three values for five rows.
        assertEquals(Arrays.asList(false, true, true), opened);

        SwitchView own = StandIn.row(list, 1).findViewById(R.id.open_or_close);
        own.performClick();
        // The switch flips at once, before the server has answered; the wait that follows checks
        // the server flag.
        assertTrue(own.isOpened());
        StandIn.waitFor(() -> server.unconsciousPay("沪A12345"));
        own.performClick();
        assertFalse(own.isOpened());
        StandIn.waitFor(() -> !server.unconsciousPay("沪A12345"));

        SwitchView other = StandIn.row(list, 4).findViewById(R.id.open_or_close);
        other.performClick();
        assertEquals("暂无权限", StandIn.toast());
        // A refused toggle leaves both the switch and the server flag as they were.
        assertTrue(other.isOpened());
        assertTrue(server.unconsciousPay("沪C24680"));

        server.stop();
        // The own switch is off here, so this tap turns it on, and the failed request has to turn
        // it back off.
        own.performClick();
        StandIn.waitFor(() -> !((SwitchView) StandIn.row(list, 1).findViewById(R.id.open_or_close)).isOpened());
        assertFalse(StandIn.toast().equals("暂无权限"));
    }
}
