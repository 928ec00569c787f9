/*
 * Tests the add-plate screen, reached from the main screen after signing in, by tapping its own
 * keyboard and group list. Each missing field must yield the same refusal toast. A complete entry
 * must close the screen with the result code and save the plate to history. A second screen must
 * then show the raised group count and the history, and refuse the same plate in a group that
 * already holds it.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.parking.carsystem.parkingchargesystem.activity.LicensePlateAddActivity;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AddPlateTest {
    /**
     * Toast expected while the plate, the colour or the group is still missing.
     */
    private static final String MISSING = "请填写车牌或者选择车牌颜色或分组";

    @Before
    public void setUp() {
        StandIn.fresh();
    }

    // Plate, colour and group each required; the plate joins the chosen group on the server; history kept.
    @Test
    public void addPlateToChosenGroup() {
        Activity main = StandIn.signIn();
        main.findViewById(R.id.add_parking_plate).performClick();
        Activity add = StandIn.next(main);
        ViewGroup groups = add.findViewById(R.id.group_list);
        StandIn.waitFor(() -> StandIn.texts(groups).equals("我的车\n2辆车\n家人的车\n1辆车\n"));

        // Nothing filled, then only a plate, then plate and colour: each press must still be
        // refused.
        assertEquals(MISSING, click(add, R.id.add_paking));
        type(add, "沪D13579");
        assertEquals(MISSING, click(add, R.id.add_paking));
        add.findViewById(R.id.yellow_parking_style).performClick();
        assertEquals(MISSING, click(add, R.id.add_paking));
        chooseGroup(groups, "家人的车");
        add.findViewById(R.id.add_paking).performClick();
        StandIn.waitFor(add::isFinishing);
        assertEquals(Constant.ADDPARKINGRESULTCODE, shadowOf(add).getResultCode());
        assertEquals("沪D13579", SPUtils.getInstance(add).getString(Constant.PARKINGADDHISTORY));

        // A new screen reloads the groups, so the chosen group's count now includes the added
        // plate.
        Activity again = Robolectric.buildActivity(LicensePlateAddActivity.class).setup().get();
        ViewGroup groups2 = again.findViewById(R.id.group_list);
        StandIn.waitFor(() -> StandIn.texts(groups2).equals("我的车\n2辆车\n家人的车\n2辆车\n"));
        assertEquals("沪D13579\n", StandIn.texts(again.findViewById(R.id.hisrory_parking_data)));
        again.findViewById(R.id.blue_parking_style).performClick();
        chooseGroup(groups2, "我的车");
        assertEquals(MISSING, click(again, R.id.add_paking));
        type(again, "沪A12345");
        click(again, R.id.add_paking);
        // The plate is already in this group, so the refusal toast is expected and the screen must
        // stay open.
        StandIn.waitFor(() -> "该分组已有此车牌".equals(StandIn.toast()));
        assertFalse(again.isFinishing());
    }

    private static void type(Activity activity, String keys) {
        ((ViewGroup) activity.findViewById(R.id.activity_lpv)).getChildAt(0).performClick();
        for (char key : keys.toCharArray()) {
            StandIn.find(activity.findViewById(R.id.main_rl_container), String.valueOf(key)).performClick();
        }
    }

    private static void chooseGroup(ViewGroup groups, String name) {
        ((View) StandIn.find(groups, name).getParent()).findViewById(R.id.image).performClick();
    }

    private static String click(Activity activity, int id) {
        // Earlier toasts are cleared so the returned text comes from this click alone.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        return StandIn.toast();
    }

}
