/*
 * Robolectric tests for managing vehicle groups. Each test signs in through StandIn, drives the
 * group screens by clicks and typed names, and compares each list's visible text with the expected
 * strings once server calls have come back. Screens started for a result are built by hand by
 * open, using the intent the parent started. Their results are handed back with receiveResult so
 * the parent reloads. The opened field carries that intent from open to the caller, which needs it
 * for receiveResult.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.activity.AddParkingPlateActivity;
import com.parking.carsystem.parkingchargesystem.activity.LicensePlateAddActivity;
import com.parking.carsystem.parkingchargesystem.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class GroupsTest {
    /**
     * Intent of the activity most recently built by open. It is overwritten on every call, so a
     * caller that needs it later copies it right away.
     */
    private Intent opened;

    @Before
    public void setUp() {
        // Runs before each test. Both tests expect the same starting groups (我的车 and 家人的车), and
        // they rely on this call to get them.
        StandIn.fresh();
    }

    // Add and rename by dialog (添加分组 after a closed rename dialog adds), delete several; the server follows.
    @Test
    public void dialogAddRenameAndDeleteSeveral() {
        StandIn.signIn();
        Activity add = Robolectric.buildActivity(LicensePlateAddActivity.class).setup().get();
        ViewGroup groups = add.findViewById(R.id.group_list);
        // The expected text gives each group's name and then its car count, each followed by a
        // newline. Here that is two groups, with 2 cars and 1 car.
        StandIn.waitFor(() -> StandIn.texts(groups).equals("我的车\n2辆车\n家人的车\n1辆车\n"));

        row(groups, "我的车").findViewById(R.id.edit).performClick();
        assertEquals("修改分组", dialogTitle());
        // The rename dialog is closed without confirming. The add button must then open a dialog
        // titled 添加分组 and add a group rather than rename one.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        add.findViewById(R.id.add_group).performClick();
        assertEquals("添加分组", dialogTitle());
        confirm("公司车");
        // The new group goes last, with 0辆车.
        StandIn.waitFor(() -> StandIn.texts(groups).equals("我的车\n2辆车\n家人的车\n1辆车\n公司车\n0辆车\n"));
        row(groups, "家人的车").findViewById(R.id.edit).performClick();
        // confirm fills the latest dialog, here the rename dialog for 家人的车. The renamed group
        // keeps its count of one car.
        confirm("亲友的车");
        StandIn.waitFor(() -> StandIn.texts(groups).equals("我的车\n2辆车\n亲友的车\n1辆车\n公司车\n0辆车\n"));

        add.findViewById(R.id.delete_group).performClick();
        Activity delete = open(add);
        // Copied now so that the delete screen's result can be passed back to add at the end, even
        // if opened changes.
        Intent deleteIntent = opened;
        ViewGroup list = delete.findViewById(R.id.group_list);
        StandIn.waitFor(() -> StandIn.texts(list).equals("我的车\n亲友的车\n公司车\n"));
        // Clicked before the row taps so that they select rows for deletion.
        delete.findViewById(R.id.setting).performClick();
        row(list, "我的车").performClick();
        row(list, "公司车").performClick();
        delete.findViewById(R.id.delete).performClick();
        StandIn.waitFor(() -> StandIn.texts(list).equals("亲友的车\n"));
        delete.findViewById(R.id.back).performClick();
        // The delete screen sets ADDPARKINGGROUPRESULTCODE when going back. Robolectric does not
        // pass that result to add by itself, so receiveResult does it. add then reloads and shows
        // only the group that is left.
        assertEquals(Constant.ADDPARKINGGROUPRESULTCODE, shadowOf(delete).getResultCode());
        shadowOf(add).receiveResult(deleteIntent, Constant.ADDPARKINGGROUPRESULTCODE, null);
        StandIn.waitFor(() -> StandIn.texts(groups).equals("亲友的车\n1辆车\n"));
    }

    // Rename on UpdateGroupActivity (unchanged name refused), add on AddParkingPlateActivity (empty refused); the server follows.
    @Test
    public void renameAndAddOnOwnScreens() {
        StandIn.signIn();
        Activity add = Robolectric.buildActivity(LicensePlateAddActivity.class).setup().get();
        StandIn.waitFor(() -> StandIn.texts(add.findViewById(R.id.group_list)).contains("家人的车"));
        add.findViewById(R.id.update_group).performClick();
        Activity edit = open(add);
        ViewGroup list = edit.findViewById(R.id.group_list);
        StandIn.waitFor(() -> StandIn.texts(list).equals("我的车\n家人的车\n"));
        row(list, "家人的车").performClick();
        Activity rename = open(edit);
        Intent renameIntent = opened;
        assertEquals("请更改组名称", click(rename, R.id.update_paking));
        ((EditText) rename.findViewById(R.id.edittext_group_name)).setText("亲友的车");
        rename.findViewById(R.id.update_paking).performClick();
        StandIn.waitFor(rename::isFinishing);
        shadowOf(edit).receiveResult(renameIntent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        StandIn.waitFor(() -> StandIn.texts(list).equals("我的车\n亲友的车\n"));

        Activity groups = Robolectric.buildActivity(AddParkingPlateActivity.class).setup().get();
        ViewGroup names = groups.findViewById(R.id.group_parking_data);
        StandIn.waitFor(() -> StandIn.texts(names).equals("我的车\n亲友的车\n"));
        assertEquals("请输入添加的分组名字", click(groups, R.id.add_paking));
        ((EditText) groups.findViewById(R.id.edittext_group_name)).setText("公司车");
        groups.findViewById(R.id.add_paking).performClick();
        StandIn.waitFor(() -> StandIn.texts(names).equals("我的车\n亲友的车\n公司车\n"));
        Activity again = Robolectric.buildActivity(AddParkingPlateActivity.class).setup().get();
        StandIn.waitFor(() -> StandIn.texts(again.findViewById(R.id.group_parking_data)).equals("我的车\n亲友的车\n公司车\n"));
    }

    /**
     * Takes the intent that from last started for a result and stores it in opened. It then builds
     * and sets up the activity class named by that intent's component, passing the intent. If the
     * class cannot be loaded, the test fails with an AssertionError.
     */
    private Activity open(Activity from) {
        opened = shadowOf(from).getNextStartedActivityForResult().intent;
        try {
            return Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                    .asSubclass(Activity.class), opened).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String dialogTitle() {
        // Reads the title text of the most recently created dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.image_name)).getText().toString();
    }

    /**
     * Types name into the latest dialog's input field and presses its confirm button. The same
     * steps serve both the add dialog and the rename dialog.
     */
    private static void confirm(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inpu_name)).setText(name);
        dialog.findViewById(R.id.sure).performClick();
    }

    private static String click(Activity activity, int id) {
        // Earlier toasts are cleared first, so the text returned belongs to this click only.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        return StandIn.toast();
    }

    /**
     * Waits until a view showing name exists under list, then returns that view's parent. The
     * parent is the row that holds the edit button and takes row clicks.
     */
    private static View row(View list, String name) {
        StandIn.waitFor(() -> StandIn.find(list, name) != null);
        return (View) StandIn.find(list, name).getParent();
    }

}
