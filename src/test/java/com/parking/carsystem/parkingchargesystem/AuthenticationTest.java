/*
 * Tests the real-name verification screen, opened from the second row of the user_function list
 * after tapping bottom_commity. One test submits a valid name and ID, then checks the toast, the
 * name the server stored, the stored details on reopening, and the status label after a fresh
 * sign-in. The other submits an empty field and an ID with a bad check digit. It checks that each
 * is refused with its toast and that nothing reaches the server.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.fragment.FragmentFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
    }

    private static Activity open(Activity main) {
        main.findViewById(R.id.bottom_commity).performClick();
        RecyclerView list = main.findViewById(R.id.user_function);
        // Row 1 has no view holder until the list is bound and laid out, so the test waits for it
        // before clicking.
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return StandIn.next(main);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void submit(Activity auth, String name, String idCard) {
        ((EditText) auth.findViewById(R.id.inpu_name)).setText(name);
        ((EditText) auth.findViewById(R.id.id_card)).setText(idCard);
        auth.findViewById(R.id.search_paking).performClick();
    }

    /** A valid name and ID are saved, the screen closes, and it then shows as verified. */
    @Test
    public void verifiedAfterSubmit() {
        Activity main = StandIn.signIn();
        Activity auth = open(main);
        // Waiting for the phone number ensures the profile has loaded before its status label is
        // read.
        StandIn.waitFor(() -> text(main, R.id.phone).equals(StandIn.PHONE));
        assertEquals("未认证", text(main, R.id.authentication));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.no_authentication).getVisibility());
        submit(auth, "张三", "11010519491231002X");
        StandIn.waitFor(auth::isFinishing);
        assertEquals("认证成功", StandIn.toast());
        assertEquals("张三", server.realName(StandIn.PHONE));

        Activity again = open(main);
        // On reopening, the screen must show the stored details in place of the entry form.
        StandIn.waitFor(() -> again.findViewById(R.id.authentication).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.no_authentication).getVisibility());
        assertEquals("张三", text(again, R.id.name));
        assertEquals("11010519491231002X", text(again, R.id.idcard));

        // Cached main fragments and recorded activity starts are dropped, so the next sign-in
        // builds its screens anew and shows the status from the server.
        FragmentFactory.mainFragments.clear();
        shadowOf(main).clearNextStartedActivities();
        Activity next = StandIn.signIn();
        next.findViewById(R.id.bottom_commity).performClick();
        StandIn.waitFor(() -> text(next, R.id.authentication).equals("已认证"));
    }

    /** An empty field or an ID with a wrong check digit is refused with its toast. */
    @Test
    public void emptyFieldOrBadIdRefused() {
        Activity auth = open(StandIn.signIn());
        submit(auth, "", "11010519491231002X");
        assertEquals("请输入正确的信息", StandIn.toast());
        submit(auth, "张三", "");
        assertEquals("请输入正确的信息", StandIn.toast());
        submit(auth, "张三", "110105194912310021");
        assertEquals("请输入正确的身份证号码", StandIn.toast());
        // Lets pending work run, so the checks below would catch a request that the refusals let
        // through.
        StandIn.waitFor(() -> true);
        assertFalse(auth.isFinishing());
        assertNull(server.realName(StandIn.PHONE));
    }
}
