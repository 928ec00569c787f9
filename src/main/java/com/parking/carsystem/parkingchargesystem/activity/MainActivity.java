/*
 * Shows the main screen, a two-page pager switched by two bottom tabs, with a title that changes
 * to match the selected page. changFragment highlights the chosen tab and moves the pager; the
 * page listener then updates the title. User info arrives through updateData, which stores the
 * user id and refreshes the user fragment, and getUserMessage hands that model to callers. The
 * back key must be pressed twice within two seconds to reach default handling. A result carrying
 * ADDPARKINGRESULTCODE reloads the home fragment's default order.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.adapter.HomeCustomPagerAdapter;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.fragment.FragmentFactory;
import com.parking.carsystem.parkingchargesystem.fragment.HomeFragment;
import com.parking.carsystem.parkingchargesystem.fragment.UserFragment;
import com.parking.carsystem.parkingchargesystem.module.UserInfoModel;
import com.parking.carsystem.parkingchargesystem.utils.SPUtils;
import com.parking.carsystem.parkingchargesystem.utils.Utils;
import com.parking.carsystem.parkingchargesystem.view.NoScrollViewPager;
import com.parking.carsystem.parkingchargesystem.view.TopImageTextView;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.viewpage)
    NoScrollViewPager viewpage;
    @BindView(R.id.bottom_home)
    TopImageTextView bottomHome;
    @BindView(R.id.bottom_commity)
    TopImageTextView bottomCommity;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    private HomeCustomPagerAdapter pagerAdapter;

    /**
     * The index of each tab must equal its pager page index (0 home, 1 user), because
     * changFragment uses one number for both.
     */
    TextView textViews[];
    private HomeFragment homeFragment;
    private UserFragment userFragment;
    /**
     * Starts at 0, so the first back press always measures a huge gap and only shows the toast.
     */
    private long lastBackMillis;
    private UserInfoModel userInfoModel; //个人信息

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        Utils.setStatusBarMode(MainActivity.this, false, R.color.color_2c78ac);
        back.setVisibility(View.GONE);
        setTitleColor();
        //请求权限
        requestPermission();
        // The array is built here, before initData sets up the pager, and tab 0 starts selected.
        textViews = new TextView[]{bottomHome, bottomCommity};
        textViews[0].setSelected(true);

        bottomHome.setOnClickListener(this);
        bottomCommity.setOnClickListener(this);
        getUserInfo();
    }

    @Override
    public void initData() {
        text.setText("畅行泊车");
        pagerAdapter = new HomeCustomPagerAdapter(getSupportFragmentManager());
        viewpage.setAdapter(pagerAdapter);
        // The casts require the factory to return a HomeFragment for 0 and a UserFragment for 1;
        // anything else throws ClassCastException.
        homeFragment = (HomeFragment) FragmentFactory.getCustumFragmentInsance(0);
        userFragment = (UserFragment) FragmentFactory.getCustumFragmentInsance(1);
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 gets the home title and every other position the personal-center
                // title; the colour and background are reapplied on each change.
                setTitleColor();
                if (position == 0) {
                    text.setText("畅行泊车");
                } else {
                    text.setText("个人中心");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTitleColor() {
        text.setTextColor(getResources().getColor(R.color.white));
        titleBg.setBackgroundResource(R.mipmap.head_background);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowMillis = System.currentTimeMillis();
            // Each press records its time. Presses at 10000 ms and 11500 ms are 1500 apart, so the
            // second goes to default handling; presses at 10000 and 13000 both only show the
            // toast.
            long elapsedMillis = nowMillis - lastBackMillis;
            lastBackMillis = nowMillis;
            if (elapsedMillis < 2000) {
                return super.onKeyDown(keyCode, event);
            } else {
                showToast("再按一次退出应用程序");
                return true;
            }
        }
        // Keys other than back go straight to default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_commity:

                changFragment(1);
                break;
            case R.id.bottom_home:
                changFragment(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, so any request that returns ADDPARKINGRESULTCODE triggers
        // the reload with an empty argument.
        if (resultCode == Constant.ADDPARKINGRESULTCODE) {
            homeFragment.getDefaultOrder("");
        }
    }

    private void changFragment(int pos) {
        int len = textViews.length;
        // Exactly one tab ends up selected in colorPrimary, and the rest get login_able_bg.
        for (int i = 0; i < len; i++) {
            if (pos == i) {
                textViews[i].setSelected(true);
                textViews[i].setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                textViews[i].setSelected(false);
                textViews[i].setTextColor(getResources().getColor(R.color.login_able_bg));
            }
        }
        // Moving to a different page fires onPageSelected, which updates the title.
        viewpage.setCurrentItem(pos);
    }

    @Override
    public void updateData(UserInfoModel userInfo) {
        // The model is stored even when it or its data is null, so getUserMessage can return null
        // after this.
        userInfoModel = userInfo;
        if (userInfoModel != null && userInfoModel.data != null) {
            // The user id is saved and the user fragment refreshed only when data is present.
            SPUtils.getInstance(MainActivity.this).put(Constant.USER_ID, userInfoModel.data.id);
            userFragment.updateView();
        }
    }

    /**
     * Returns the last model given to updateData, or null before any arrives.
     */
    public UserInfoModel getUserMessage() {
        return userInfoModel;
    }
}
