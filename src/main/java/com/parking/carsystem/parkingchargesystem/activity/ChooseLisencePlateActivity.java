/*
 * Shows a screen with two license-plate pages, a chooser and an input page, in a non-swiping
 * NoScrollViewPager with a TabLayout over it. initData builds the pager from MyCustomPagerAdapter
 * and the tab titles. It then takes the shared fragments at FragmentFactory indices 0 and 1 and
 * hands both the payment extra from the intent. The back button finishes the screen. System back
 * first closes the input page's key panel if it is showing. A returned ADDPARKINGRESULTCODE makes
 * the chooser fragment call getGroupList.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.adapter.MyCustomPagerAdapter;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.fragment.ChooseLisensePlateFragment;
import com.parking.carsystem.parkingchargesystem.fragment.FragmentFactory;
import com.parking.carsystem.parkingchargesystem.fragment.InputLisensePlateFragment;
import com.parking.carsystem.parkingchargesystem.listener.OnclickItemPlateNumber;
import com.parking.carsystem.parkingchargesystem.view.NoScrollViewPager;

import java.util.ArrayList;

public class ChooseLisencePlateActivity extends BaseActivity implements View.OnClickListener, OnclickItemPlateNumber {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.lisence_plate_message)
    NoScrollViewPager lisencePlateMessage;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.table_layout)
    TabLayout tableLayout;
    @BindView(R.id.title_bg)
    RelativeLayout title_bg;
    private int parkingType;
    private MyCustomPagerAdapter pagerAdapter;
    /**
     * Tab titles in page order. The list is built only when the field is null, so a second
     * initData call never adds duplicate titles.
     */
    private ArrayList<String> titliText;
    /**
     * Both fragment fields are set in initData. onBackPressed and onActivityResult fetch them from
     * the factory again if they are still null.
     */
    private InputLisensePlateFragment inputLisensePlateFragment;
    private ChooseLisensePlateFragment chooseLisensePlateFragment;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_lisence_plate;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        lisencePlateMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        text.setText("选择车牌");
        if (titliText == null) {
            titliText = new ArrayList<>();
            titliText.add("选择车牌");
            titliText.add("输入车牌");
        }
        // This can be null when the launching intent carries no such extra; it is passed on as it
        // is.
        String payMent = getIntent().getStringExtra(Constant.SELFSERVICEPAYMENT);

        // The adapter gets the title list. setupWithViewPager then builds one tab per adapter
        // page, and a tab tap selects that page.
        pagerAdapter = new MyCustomPagerAdapter(getSupportFragmentManager(), titliText);
        lisencePlateMessage.setAdapter(pagerAdapter);
        tableLayout.setupWithViewPager(lisencePlateMessage);
        // The payment extra, empty or not, is forwarded to the shared fragments, so a mode set by
        // an earlier opening does not stay. The casts rely on factory index 0 being the chooser
        // and index 1 the input fragment; any other mapping throws ClassCastException.
        chooseLisensePlateFragment = (ChooseLisensePlateFragment) FragmentFactory.getFragmentInsance(0);
        chooseLisensePlateFragment.setPayMent(payMent);
        inputLisensePlateFragment = (InputLisensePlateFragment) FragmentFactory.getFragmentInsance(1);
        inputLisensePlateFragment.setPayMent(payMent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Only page 1, the input page, handles back itself. If its key panel is visible, back only
        // hides the panel and the screen stays. Otherwise back finishes, and on page 0 it always
        // finishes.
        if (lisencePlateMessage.getCurrentItem() == 1) {
            if (inputLisensePlateFragment == null) {
                inputLisensePlateFragment = (InputLisensePlateFragment) FragmentFactory.getFragmentInsance(1);
            }
            if (inputLisensePlateFragment.getKeyDownVisible()) {
                inputLisensePlateFragment.hidleOnkeyDown();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void choosePlateNumber(String licensePlateNumber) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked. Any started activity that returns ADDPARKINGRESULTCODE makes
        // the chooser fragment run getGroupList, and all other result codes are ignored.
        if (Constant.ADDPARKINGRESULTCODE == resultCode) {
            if (chooseLisensePlateFragment == null) {
                chooseLisensePlateFragment = (ChooseLisensePlateFragment) FragmentFactory.getFragmentInsance(0);
            }
            chooseLisensePlateFragment.getGroupList();
        }
    }
}
