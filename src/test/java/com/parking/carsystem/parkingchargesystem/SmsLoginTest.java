/*
 * Covers SMS-code login on LoginActivity. login_meathed switches between password and code login,
 * verification_code asks the server for a code, and login checks the code typed into the password
 * field. server.lastCode hands the test the code that was sent.
 */
package com.parking.carsystem.parkingchargesystem;

import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.activity.LoginActivity;
import com.parking.carsystem.parkingchargesystem.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
    }

    // The server sends a code, the button counts down, a wrong code is refused and the right one opens MainActivity.
    @Test
    public void smsCodeLogsIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // One tap switches to code login; a second tap switches back, as the last test shows.
        login.findViewById(R.id.login_meathed).performClick();
        ((EditText) login.findViewById(R.id.id_act_username)).setText(StandIn.PHONE);
        TextView getCode = login.findViewById(R.id.verification_code);
        getCode.performClick();
        // Waits until the server holds a code and the loading dialog has closed.
        StandIn.waitFor(() -> server.lastCode(StandIn.PHONE) != null && !ShadowDialog.getLatestDialog().isShowing());
        // Moving the main looper clock on by one second lets the countdown tick once, so the
        // button reads 119.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("倒计时119秒", getCode.getText().toString());

        EditText code = login.findViewById(R.id.password);
        // A leading 0 makes the code wrong; the refusal closes the dialog and starts no activity.
        code.setText("0" + server.lastCode(StandIn.PHONE));
        login.findViewById(R.id.login).performClick();
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        code.setText(server.lastCode(StandIn.PHONE));
        login.findViewById(R.id.login).performClick();
        // The unaltered code signs in and starts MainActivity.
        assertTrue(StandIn.next(login) instanceof MainActivity);
    }

    // 获取验证码 without a phone asks for one and shows no loading dialog.
    @Test
    public void getCodeWithoutPhoneAsksForIt() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_meathed).performClick();
        login.findViewById(R.id.verification_code).performClick();
        assertEquals("请输入手机号", StandIn.toast());
        // The phone check happens before any request, so no dialog was ever created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Switching back to password login gives a text password field again.
    @Test
    public void switchBackGivesPasswordField() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_meathed).performClick();
        login.findViewById(R.id.login_meathed).performClick();
        // After two toggles the field is a masked text password again.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) login.findViewById(R.id.password)).getInputType());
    }
}
