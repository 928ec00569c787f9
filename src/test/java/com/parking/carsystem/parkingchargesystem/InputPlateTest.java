/*
 * Robolectric test of typing a plate on the keyboard of the input page in
 * ChooseLisencePlateActivity. A plate that is too short gets a toast. A complete plate opens
 * SelfServicePaymentActivity with the plate and is added to the history list on screen and in
 * SPUtils under PARKINGHISTORY. The page's views come from the fragment that FragmentFactory
 * returns for index 1, the one the 输入车牌 tab shows.
 */
package com.parking.carsystem.parkingchargesystem;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.parking.carsystem.parkingchargesystem.activity.ChooseLisencePlateActivity;
import com.parking.carsystem.parkingchargesystem.activity.SelfServicePaymentActivity;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.fragment.FragmentFactory;
import com.parking.carsystem.parkingchargesystem.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputPlateTest {
    @Before
    public void setUp() {
        StandIn.fresh();
    }

    // The keyboard fills the plate, 查询 opens payment, history is kept, cleared and kept again; incomplete plate gets its toast.
    @Test
    public void typePlateQueryAndKeepHistory() {
        StandIn.signIn();
        ChooseLisencePlateActivity choose = Robolectric.buildActivity(ChooseLisencePlateActivity.class).setup().get();
        ((View) StandIn.find(choose.findViewById(R.id.table_layout), "输入车牌").getParent()).performClick();
        View page = FragmentFactory.getFragmentInsance(1).getView();
        ViewGroup history = page.findViewById(R.id.hisrory_parking_data);
        View search = page.findViewById(R.id.search_paking);

        ((ViewGroup) page.findViewById(R.id.activity_lpv)).getChildAt(0).performClick();
        type(page, "沪A1");
        search.performClick();
        // 沪A1 has only three characters, so the search only shows a toast. The next started intent
        // later carries 沪A12345, which shows that this search started nothing.
        assertEquals("请输入车牌号", StandIn.toast());
        type(page, "2345");
        search.performClick();
        Intent pay = shadowOf(choose).getNextStartedActivity();
        assertEquals(SelfServicePaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("沪A12345", pay.getStringExtra(Constant.PLATENUMBER));
        StandIn.waitFor(() -> StandIn.texts(history).equals("沪A12345\n"));
        assertEquals("沪A12345", SPUtils.getInstance(choose).getString(Constant.PARKINGHISTORY));

        page.findViewById(R.id.delete_history).performClick();
        StandIn.waitFor(() -> StandIn.texts(history).isEmpty());
        // Clearing history empties both the list on screen and the stored string.
        assertEquals("", SPUtils.getInstance(choose).getString(Constant.PARKINGHISTORY));
        // Searching the same plate again stores it once more, so the stored value goes from empty
        // back to that single plate.
        search.performClick();
        StandIn.waitFor(() -> StandIn.texts(history).equals("沪A12345\n"));
        assertEquals("沪A12345", SPUtils.getInstance(choose).getString(Constant.PARKINGHISTORY));
    }

    /**
     * For each character, clicks the keyboard key under main_rl_container whose text is that
     * character.
     */
    private static void type(View page, String keys) {
        for (char key : keys.toCharArray()) {
            StandIn.find(page.findViewById(R.id.main_rl_container), String.valueOf(key)).performClick();
        }
    }

}
