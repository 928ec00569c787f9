/*
 * Shows a coupon screen with two pagers. viewPageCoupon is a banner of coupon types loaded by a
 * GET request. It starts near the middle of a huge item range and moves one item every delayMillis
 * through handler messages. Dragging stops it, and an idle pager schedules the next step.
 * viewpager holds three fragment pages with three clickable headers. A header click changes the
 * page, and the page listener calls changeData to restyle the headers. The plate-number extra goes
 * to the coupon factory's fragment 0. A banner click opens SaveMoneyRollsActivity with that
 * coupon's id.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.adapter.CouponCustomPagerAdapter;
import com.parking.carsystem.parkingchargesystem.adapter.CouponViewpagerAdapter;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.fragment.CouponNotUseFragment;
import com.parking.carsystem.parkingchargesystem.fragment.FragmentFactory;
import com.parking.carsystem.parkingchargesystem.module.CouponTypeModel;

import java.util.ArrayList;

public class CouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CouponViewpagerAdapter.OnPageItemClickListener, View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.table_layout)
    TabLayout tableLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.view_page_coupon)
    ViewPager viewPageCoupon;
    @BindView(R.id.not_user)
    TextView notUser;
    @BindView(R.id.not_user_line)
    View notUserLine;
    @BindView(R.id.userd)
    TextView userd;
    @BindView(R.id.userd_line)
    View userdLine;
    @BindView(R.id.invalid)
    TextView invalid;
    @BindView(R.id.invalid_line)
    View invalidLine;
    @BindView(R.id.layout_use)
    RelativeLayout layoutUse;
    @BindView(R.id.layout_not_use)
    RelativeLayout layoutNotUse;
    @BindView(R.id.layout_invalid)
    RelativeLayout layoutIncalid;
    private ArrayList<String> titliText;
    private CouponCustomPagerAdapter couponCustomPagerAdapter;
    private CouponViewpagerAdapter viewpagerAdapter;
    /**
     * Pause in milliseconds before each automatic banner step.
     */
    private long delayMillis = 4000;
    /**
     * what codes for handler messages. START_VIEW moves the banner one item, and STOP_VIEW removes
     * every pending message and callback.
     */
    public static final int START_VIEW = 1;
    public static final int STOP_VIEW = 2;
    private String plateNumber;
    /**
     * Set only when the coupon request returns code 200 with at least one row.
     */
    private ArrayList<CouponTypeModel.RowsBean> couponRows;
    private int parkinglotId;

    @Override
    public void initView() {
        text.setText("优惠卷");
        back.setVisibility(View.VISIBLE);
        // Can be null if the intent has no plate extra; it is forwarded to fragment 0 unchanged.
        plateNumber = getIntent().getStringExtra(Constant.PLATENUMBER);
        viewpagerAdapter = new CouponViewpagerAdapter();
        viewpagerAdapter.setItemClickListener(this);

        viewPageCoupon.addOnPageChangeListener(this);
        // The fragment adapter is created only once, so a repeated initView reuses it.
        if (couponCustomPagerAdapter == null) {
            couponCustomPagerAdapter = new CouponCustomPagerAdapter(getSupportFragmentManager());
        }
        if (viewpager != null) {
            viewpager.setAdapter(couponCustomPagerAdapter);
        }
        // Index 0 of the coupon factory is cast to CouponNotUseFragment. A null result only skips
        // passing the plate number.
        CouponNotUseFragment couponFragmentInsance = (CouponNotUseFragment) FragmentFactory.getCouponFragmentInsance(0);
        if (couponFragmentInsance != null) {
            couponFragmentInsance.setPlateNumber(plateNumber);
        }


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header highlight in step with the page, whether the page was swiped or
                // set in code.
                changeData(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        layoutNotUse.setOnClickListener(this);
        layoutUse.setOnClickListener(this);
        layoutIncalid.setOnClickListener(this);
    }

    /**
     * Highlights the header at index i with main_color and its underline shown, and grays the
     * other two with their underlines gone. For example, i = 1 highlights userd and grays notUser
     * and invalid. A value outside 0 to 2 leaves all headers as they are.
     */
    private void changeData(int i) {
        if (i == 0) {
            changeTextLineBlack(notUser, notUserLine, getResources().getColor(R.color.main_color));
            changeTextLineGray(userd, userdLine, getResources().getColor(R.color.color_b8b8b8));
            changeTextLineGray(invalid, invalidLine, getResources().getColor(R.color.color_b8b8b8));
        } else if (i == 1) {
            changeTextLineGray(notUser, notUserLine, getResources().getColor(R.color.color_b8b8b8));
            changeTextLineBlack(userd, userdLine, getResources().getColor(R.color.main_color));
            changeTextLineGray(invalid, invalidLine, getResources().getColor(R.color.color_b8b8b8));
        } else if (i == 2) {
            changeTextLineGray(notUser, notUserLine, getResources().getColor(R.color.color_b8b8b8));
            changeTextLineGray(userd, userdLine, getResources().getColor(R.color.color_b8b8b8));
            changeTextLineBlack(invalid, invalidLine, getResources().getColor(R.color.main_color));
        }
    }

    //不可见
    private void changeTextLineGray(TextView textView, View textViewLine, int color) {
        // GONE also removes the underline from layout, not only from view.
        textView.setTextColor(color);
        textViewLine.setVisibility(View.GONE);
    }

    private void changeTextLineBlack(TextView textView, View textViewLine, int color) {
        textView.setTextColor(color);
        textViewLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        getCouponMessage();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.acitivity_coupon;
    }

    private void getCouponMessage() {
        // Loads every coupon type from Constant.url plus LISTALLCOUPON. The reply body is parsed
        // with Gson into CouponTypeModel.
        OkGo.<String>get(Constant.url + Constant.LISTALLCOUPON).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Gson gson = new Gson();
                CouponTypeModel couponTypeModel = gson.fromJson(body, CouponTypeModel.class);
                // The row count is used as a modulus just below, so an empty list must never reach
                // that line. A non-200 code or no rows hides the banner instead.
                if (couponTypeModel.code == 200 && couponTypeModel.rows.size() > 0) {
                    couponRows = couponTypeModel.rows;

                    viewpagerAdapter.setArrayList(couponRows, CouponActivity.this);
                    viewPageCoupon.setAdapter(viewpagerAdapter);
                    // start in the middle so the banner can be swiped in both directions
                    viewPageCoupon.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % couponRows.size());
                    // A single coupon gets no automatic advance at first load.
                    if (couponRows.size() > 1) {
                        handler.sendEmptyMessageDelayed(START_VIEW, delayMillis);
                    }
                } else {
                    viewPageCoupon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request hides the banner, and couponRows stays unset.
                viewPageCoupon.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A finger drag cancels the pending step at once. When the pager comes to rest, the next
        // step is scheduled delayMillis later, so each swipe restarts the full wait.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                handler.sendEmptyMessageDelayed(START_VIEW, delayMillis);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                handler.sendEmptyMessage(STOP_VIEW);
                break;
        }
    }

    @Override
    public void handleMessageMeathed(Message msg) {
        switch (msg.what) {
            case START_VIEW:
                // Moves the banner one item forward. When that scroll settles,
                // onPageScrollStateChanged posts the next START_VIEW, which keeps the carousel
                // turning.
                viewPageCoupon.setCurrentItem(viewPageCoupon.getCurrentItem() + 1);
                break;
            case STOP_VIEW:
                // A null token removes every queued message and callback on handler, including any
                // START_VIEW still waiting.
                handler.removeCallbacksAndMessages(null);
                break;
        }
    }

    @Override
    public void onItemClickLisener(int id) {
        // The id comes from the banner adapter's click and is sent as the COUPONID extra.
        Intent intent = new Intent(this, SaveMoneyRollsActivity.class);
        intent.putExtra(Constant.COUPONID, id);
        startActivity(intent);
    }

    /**
     * A header click turns the viewpager to its page; the page listener restyles the headers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_not_use:
                viewpager.setCurrentItem(0);
                break;
            case R.id.layout_use:
                viewpager.setCurrentItem(1);
                break;
            case R.id.layout_invalid:
                viewpager.setCurrentItem(2);
                break;
        }
    }
}
