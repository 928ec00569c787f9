/*
 * Drives the home screen: a banner carousel that advances itself, the current parking order for a
 * plate, and tiles that open the payment, map, record and coupon screens. onCreateView binds the
 * views and calls initView, which builds three local banners and their dots, starts the pager near
 * the middle of the int range and posts the first auto-advance message. The handler,
 * onPageScrollStateChanged and onPageSelected share the pager: a START_VIEW tick moves one page, a
 * return to idle posts the next tick, a drag clears all pending ticks, and each selection lights
 * the matching dot. getDefaultOrder fetches the default order and stores its first row in the
 * static CarApp.rowsBean, which the tiles read for the plate they pass on.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.activity.ChooseLisencePlateActivity;
import com.parking.carsystem.parkingchargesystem.activity.CouponActivity;
import com.parking.carsystem.parkingchargesystem.activity.LicensePlateAddActivity;
import com.parking.carsystem.parkingchargesystem.activity.MainActivity;
import com.parking.carsystem.parkingchargesystem.activity.MapActivity;
import com.parking.carsystem.parkingchargesystem.activity.PayMentRecordActivity;
import com.parking.carsystem.parkingchargesystem.activity.SelfServicePaymentActivity;
import com.parking.carsystem.parkingchargesystem.adapter.ViewpagerAdapter;
import com.parking.carsystem.parkingchargesystem.common.CarApp;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.HomeTopMessageModel;
import com.parking.carsystem.parkingchargesystem.module.ListDefaultOrderModule;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * These bound fields are filled by HomeFragment_ViewBinding when onCreateView binds the
     * inflated fragment_home layout, and set back to null by unbind in onDestroyView; between
     * those two points they are non-null.
     */
    @BindView(R.id.view_page_image)
    ViewPager viewPage;
    @BindView(R.id.dots_layout)
    LinearLayout dotsLayout;
    @BindView(R.id.layout_image)
    RelativeLayout layoutImage;
    @BindView(R.id.add_parking_plate)
    TextView addParkingPlate;
    @BindView(R.id.paking_plate_name)
    TextView pakingPlateName;
    @BindView(R.id.parking_status)
    TextView parkingStatus;
    @BindView(R.id.parkinglotName)
    TextView parkinglotName;
    @BindView(R.id.parking_message)
    RelativeLayout parkingMessage;
    @BindView(R.id.switch_lisense_plate)
    RelativeLayout switchLisensePlate;
    @BindView(R.id.company_image)
    ImageView companyImage;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout_pay)
    RelativeLayout layoutPay;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.layout_park)
    RelativeLayout layoutPark;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.layout_record)
    RelativeLayout layoutRecord;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.layout_coupon)
    RelativeLayout layoutCoupon;
    @BindView(R.id.recycle_data)
    LinearLayout recycleData;
    @BindView(R.id.refresh_image)
    ImageView refreshImage;
    /**
     * Set in onCreateView and used once in onDestroyView to clear the bound fields.
     */
    Unbinder unbinder;
    private MainActivity mActivity;
    /**
     * 4 * 1000 = 4000 ms, the wait before the first tick and before each tick re-posted when the
     * pager goes idle.
     */
    private long delayMillis = 4 * 1000;
    /**
     * Kept on the fragment rather than the view, so it is built once and reused when the view is
     * re-created; in this code it always holds three entries, which the modulo in onPageSelected
     * and the dot building rely on.
     */
    private ArrayList<HomeTopMessageModel> imageData;
    /**
     * Message codes read by handleMessageMeathed; their values only need to differ.
     */
    public static final int START_VIEW = 1;
    public static final int STOP_VIEW = 2;

    /**
     * Built with no Looper argument, so messages run on the looper of the thread that constructs
     * the fragment; each is passed to handleMessageMeathed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleMessageMeathed(msg);
        }
    };

    public void handleMessageMeathed(Message msg){
        switch (msg.what) {
            case START_VIEW:
                // Moves one page forward and posts nothing itself; the next tick comes from
                // onPageScrollStateChanged when this move settles to idle, which is what keeps the
                // 4-second cycle going.
                viewPage.setCurrentItem(viewPage.getCurrentItem() + 1);
                break;
            case STOP_VIEW:
                // Drops every pending START_VIEW along with any other queued message or callback,
                // so auto-advance halts until the next idle state posts a fresh tick.
                handler.removeCallbacksAndMessages(null);
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The cast throws ClassCastException if another activity hosts this fragment; mActivity
        // then serves as the context for dots, adapter and intents.
        mActivity = (MainActivity) getActivity();
        addParkingPlate.setOnClickListener(this);
        layoutPay.setOnClickListener(this);
        layoutPark.setOnClickListener(this);
        layoutRecord.setOnClickListener(this);
        layoutCoupon.setOnClickListener(this);
        if (imageData == null) {
            imageData = new ArrayList<>();
            HomeTopMessageModel banner1 = new HomeTopMessageModel(R.mipmap.banner1, "水懂我心, 自然江城", "千亿远航, 服务江城");
            HomeTopMessageModel banner2 = new HomeTopMessageModel(R.mipmap.banner2, "江城远航集团", "城市综合服务运营商");
            HomeTopMessageModel banner3 = new HomeTopMessageModel(R.mipmap.banner3, "智慧停车", "让生活更美好");
            imageData.add(banner1);
            imageData.add(banner2);
            imageData.add(banner3);
        }
        // The dots must exist before the listener is attached and the current item set, because
        // onPageSelected calls monitorPoint, which reads dotsLayout's children.
        addPoint();
        ViewpagerAdapter adapter = new ViewpagerAdapter();
        adapter.setArrayList(imageData, mActivity);
        viewPage.addOnPageChangeListener(this);
        viewPage.setAdapter(adapter);
        // Integer.MAX_VALUE / 2 is 1073741823, and 1073741823 % 3 is 0, so the pager starts at
        // 1073741823, far from both ends, on a position whose remainder selects the first banner.
        viewPage.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % imageData.size());
        // First tick fires 4 s after the view is built; later ticks are posted from
        // onPageScrollStateChanged.
        handler.sendEmptyMessageDelayed(START_VIEW, delayMillis);
        switchLisensePlate.setOnClickListener(this);
        // An empty plate makes the request go out without a plateNumber parameter.
        getDefaultOrder("");
    }

    private void addPoint() {
        for (int i = 0; i < imageData.size(); i++) {
            // Each dot is 20 x 20 px with a 20 px left margin except the first, so three dots span
            // 20 + 40 + 40 = 100 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            if (i < 1) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(20, 0, 0, 0);
            }

            ImageView pointView = new ImageView(mActivity);
            pointView.setLayoutParams(params);

            pointView.setBackgroundResource(R.drawable.shape_point_normal);
            dotsLayout.addView(pointView);
        }
        // The first dot starts selected to match the start position, whose remainder is 0.
        dotsLayout.getChildAt(0).setBackgroundResource(R.drawable.shape_point_select);
    }

    /**
     * position must lie in 0..size-1; onPageSelected passes position % size, e.g. 1073741824 % 3 =
     * 1 lights the second dot.
     */
    private void monitorPoint(int position) {
        for (int i = 0; i < imageData.size(); i++) {
            if (i == position) {
                dotsLayout.getChildAt(position).setBackgroundResource(R.drawable.shape_point_select);
            } else {
                dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_point_normal);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both steps run on the main thread, so after the views are nulled the pending ticks are
        // removed before any START_VIEW can reach a null viewPage.
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageSelected(int position) {
        monitorPoint(position % imageData.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // SCROLL_STATE_SETTLING matches neither case and leaves the queue as it is.
        switch (state) {
            //state为1的时候代表viewpager在滑动的时候
            //state为0时说明viewpager当前就在固定的某一个界面
            case ViewPager.SCROLL_STATE_IDLE:
                // Each time the pager settles, whether after a drag or after an automatic move,
                // another tick is queued 4 s out.
                handler.sendEmptyMessageDelayed(START_VIEW, delayMillis);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // Sent through the queue rather than cleared directly, so the clearing happens
                // when the queue reaches it and then removes every pending tick, including ones
                // posted by earlier idle states.
                handler.sendEmptyMessage(STOP_VIEW);
                break;
        }

    }

    /**
     * Fetches the default order, optionally for one plate, and updates the plate row and the
     * shared CarApp.rowsBean on the main-thread callbacks of the request.
     */
    public void getDefaultOrder(String plateNumber) {

        GetRequest<String> listDefaultOrder = null;
        if (!TextUtils.isEmpty(plateNumber)) {
            listDefaultOrder = OkGo.<String>get(Constant.url + Constant.ORDERLISTDEFAULTORDER).params("plateNumber", plateNumber);
        } else {
            listDefaultOrder = OkGo.get(Constant.url + Constant.ORDERLISTDEFAULTORDER);
        }
        listDefaultOrder.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Gson returns null for an empty body, and the field access that follows then
                    // throws; this and other failures, such as an empty rows list, end in the
                    // catch below.
                    ListDefaultOrderModule orderModule = new Gson().fromJson(response.body(), ListDefaultOrderModule.class);
                    if (orderModule.code == 200) {
                        // A code of 200 with total 0 leaves the visibility and texts as they were.
                        if (orderModule.total != 0) {
                            addParkingPlate.setVisibility(View.GONE);
                            switchLisensePlate.setVisibility(View.VISIBLE);
                            // Shared static state: every successful non-empty lookup overwrites
                            // it, and onClick reads it for the plate passed to the tiles.
                            CarApp.rowsBean = orderModule.rows.get(0);
                            if (CarApp.rowsBean != null) {
                                pakingPlateName.setText(CarApp.rowsBean.plateNumber);
                                // Status codes 0 to 4 each map to a label; any other value leaves
                                // the previous status text on screen.
                                if (CarApp.rowsBean.status == 0) {
                                    parkingStatus.setText("已扫码");
                                } else if (CarApp.rowsBean.status == 1) {
                                    parkingStatus.setText("已入场");
                                } else if (CarApp.rowsBean.status == 2) {
                                    parkingStatus.setText("已预支付");
                                } else if (CarApp.rowsBean.status == 3) {
                                    parkingStatus.setText("已支付");
                                } else if (CarApp.rowsBean.status == 4) {
                                    parkingStatus.setText("已出场");
                                }
                                parkinglotName.setText(CarApp.rowsBean.parkinglotName);
                            }
                        }
                    } else {
                        // Any code other than 200 shows the add entry and hides the plate row, but
                        // CarApp.rowsBean keeps its old value.
                        addParkingPlate.setVisibility(View.VISIBLE);
                        switchLisensePlate.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The view may be gone (unbound) by the time a failed lookup returns.
                if (addParkingPlate == null) {
                    return;
                }
                addParkingPlate.setVisibility(View.VISIBLE);
                switchLisensePlate.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Both plate screens are started for a result with request code 0.
        switch (view.getId()) {
            case R.id.add_parking_plate:
                startActivityForResult(new Intent(mActivity, LicensePlateAddActivity.class), 0);
                break;
            case R.id.switch_lisense_plate:
                startActivityForResult(new Intent(mActivity, ChooseLisencePlateActivity.class), 0);
                break;
            case R.id.layout_pay:
                Intent intent = new Intent(mActivity, SelfServicePaymentActivity.class);
                // This tile, and the record and coupon tiles, pass the plate of CarApp.rowsBean, or
                // no plate while it is unset: this class sets it only after a lookup returns code
                // 200 and total > 0.
                intent.putExtra(Constant.PLATENUMBER, CarApp.rowsBean == null ? null : CarApp.rowsBean.plateNumber);
                startActivity(intent);
                break;
            case R.id.layout_park:
                // The map screen is opened without a plate extra.
                startActivity(new Intent(mActivity, MapActivity.class));
                break;
            case R.id.layout_record:
                Intent recordIntent = new Intent(mActivity, PayMentRecordActivity.class);
                recordIntent.putExtra(Constant.PLATENUMBER, CarApp.rowsBean == null ? null : CarApp.rowsBean.plateNumber);
                startActivity(recordIntent);
                break;
            case R.id.layout_coupon:
                Intent couponIntent = new Intent(mActivity, CouponActivity.class);
                couponIntent.putExtra(Constant.PLATENUMBER, CarApp.rowsBean == null ? null : CarApp.rowsBean.plateNumber);
                startActivity(couponIntent);
                break;
        }
    }
}
