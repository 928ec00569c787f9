/*
 * Robolectric tests of the login screen. A password login must set the Bearer token header and
 * open MainActivity, whose user info shows the phone. It must store the phone and a digest of the
 * password rather than the password itself, and a later login screen must sign in from what was
 * stored. Bad phone format, an empty password, and a password the server rejects must all leave
 * the user on the login screen with a toast, storing no digest.
 */
package com.parking.carsystem.parkingchargesystem;

import android.widget.EditText;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.activity.LoginActivity;
import com.parking.carsystem.parkingchargesystem.activity.MainActivity;
import com.parking.carsystem.parkingchargesystem.common.CarApp;
import com.parking.carsystem.parkingchargesystem.utils.SPUtils;
import com.parking.carsystem.parkingchargesystem.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        StandIn.fresh();
    }

    // Password login sets the token header, opens MainActivity (whose authorised getUserInfo shows the phone) and saves
    // the phone and the password's digest, never the password; the next login screen signs in with that digest as filled.
    @Test
    public void passwordLoginOpensMainWithToken() {
        MainActivity main = (MainActivity) StandIn.signIn();
        // The header must be Bearer followed by one run of word characters.
        assertTrue(CarApp.okGo.getCommonHeaders().get("Authorization").matches("Bearer \\w+"));
        TextView phone = main.findViewById(R.id.phone);
        StandIn.waitFor(() -> StandIn.PHONE.equals(phone.getText().toString()));
        assertEquals(StandIn.PHONE, SPUtils.getInstance(main).getString("userName"));
        // An empty string under password means it was not stored. Only the digest from
        // Utils.digest is kept.
        assertEquals("", SPUtils.getInstance(main).getString("password"));
        assertEquals(Utils.digest(StandIn.PASSWORD), SPUtils.getInstance(main).getString("passwordDigest"));
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        // Nothing is typed here. The click signs in with the saved phone and digest, and the
        // screen finishes into MainActivity.
        again.findViewById(R.id.login).performClick();
        StandIn.waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // Bad phone format, empty password and wrong password (with the server's reason) keep the login screen.
    @Test
    public void badInputOrWrongPasswordStaysOnLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText phone = login.findViewById(R.id.id_act_username);
        EditText password = login.findViewById(R.id.password);
        // 1380013800 has ten digits, so the phone format check rejects it.
        phone.setText("1380013800");
        password.setText(StandIn.PASSWORD);
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入正确的手机号", StandIn.toast());
        phone.setText(StandIn.PHONE);
        password.setText("");
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入密码", StandIn.toast());
        password.setText("wrong123");
        login.findViewById(R.id.login).performClick();
        // The wrong password does reach the server. The test waits for the latest dialog to close
        // before reading the server's reason from the toast.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("手机号或密码错误", StandIn.toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A failed login stores no digest.
        assertEquals("", SPUtils.getInstance(login).getString("passwordDigest"));
    }
}
