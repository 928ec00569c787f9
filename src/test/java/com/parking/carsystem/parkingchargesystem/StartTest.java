/*
 * Checks start-up from the launcher. The test first stores a user name and a password digest
 * through SPUtils. It then resolves the activity named by the package's launch intent and runs it
 * through Robolectric setup. Finally it asserts that the activity is LoginActivity, that both
 * fields are filled from the stored values and that 登录 is shown.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.parking.carsystem.parkingchargesystem.common.CarApp;
import com.parking.carsystem.parkingchargesystem.utils.SPUtils;
import com.parking.carsystem.parkingchargesystem.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The host creates CarApp, then the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsLoginFilledFromLastPasswordLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // CarApp.okGo being set shows that the application's start-up code ran before the test
        // body.
        assertTrue(app instanceof CarApp);
        assertNotNull(CarApp.okGo);
        SPUtils.getInstance(app).put("userName", StandIn.PHONE);
        SPUtils.getInstance(app).put("passwordDigest", Utils.digest(StandIn.PASSWORD));

        // Resolving the class by name from the launch intent follows whichever activity the
        // manifest marks as launcher; asSubclass throws ClassCastException if that class is not an
        // Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity login = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();

        assertEquals("LoginActivity", login.getClass().getSimpleName());
        assertEquals(StandIn.PHONE, ((EditText) login.findViewById(R.id.id_act_username)).getText().toString());
        assertEquals(Utils.digest(StandIn.PASSWORD), ((EditText) login.findViewById(R.id.password)).getText().toString());
        assertTrue(StandIn.texts(login.getWindow().getDecorView()).contains("登录"));
    }
}
