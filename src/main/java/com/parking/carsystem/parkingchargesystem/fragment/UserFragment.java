/*
 * Builds the user-centre screen. onCreateView inflates the layout, binds its views with
 * ButterKnife and calls initView. initView fills a four-column grid of shortcut tiles and a
 * vertical list of function rows, and sends each tap, by its position, to another activity. The
 * host MainActivity supplies the user record, and updateView reads it to show the phone number and
 * whether both realName and idCardNo are present. The logout label opens LoginActivity and
 * finishes the host, and onDestroyView releases the bindings made in onCreateView.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.activity.AuthenticationActivity;
import com.parking.carsystem.parkingchargesystem.activity.ChooseLisencePlateActivity;
import com.parking.carsystem.parkingchargesystem.activity.CouponActivity;
import com.parking.carsystem.parkingchargesystem.activity.InvoiceMessageActivity;
import com.parking.carsystem.parkingchargesystem.activity.LoginActivity;
import com.parking.carsystem.parkingchargesystem.activity.MainActivity;
import com.parking.carsystem.parkingchargesystem.activity.MonthlySubscriptionActivity;
import com.parking.carsystem.parkingchargesystem.activity.PaySettingActivity;
import com.parking.carsystem.parkingchargesystem.activity.RechargeMoneyActivity;
import com.parking.carsystem.parkingchargesystem.activity.UserRechargeActivity;
import com.parking.carsystem.parkingchargesystem.common.CarApp;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.HomeImageModule;
import com.parking.carsystem.parkingchargesystem.module.UserInfoModel;
import com.parking.carsystem.parkingchargesystem.view.PorterShapeImageView;

import java.util.ArrayList;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

/**
 * 用户中心
 */

public class UserFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.use_image)
    PorterShapeImageView useImage;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.safe_image)
    ImageView safeImage;
    @BindView(R.id.list_message)
    RecyclerView listMessage;
    @BindView(R.id.user_function)
    RecyclerView userFunction;
    @BindView(R.id.login_out)
    TextView loginOut;
    @BindView(R.id.authentication)
    TextView authentication;
    @BindView(R.id.layout_authentication)
    LinearLayout layoutAuthentication;
    Unbinder unbinder;
    /**
     * Set in initView by casting getActivity(), so hosting this fragment in any activity other
     * than MainActivity throws ClassCastException there.
     */
    private MainActivity mActivity;
    private EXTRecyclerAdapter<HomeImageModule> recyclerAdapter;
    /**
     * Filled only while null, so the four tiles are built once per fragment instance and are
     * reused when the view is recreated.
     */
    private ArrayList<HomeImageModule> imageModules;
    private EXTRecyclerAdapter<String> listFunctionsAdapter;
    /**
     * Cleared and refilled on every initView, so recreating the view never duplicates rows.
     */
    ArrayList<String> listfunctions;
    private UserInfoModel userMessage;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view fields of the old view tree. Each unbind pairs with the bind in the
        // matching onCreateView, because unbinding the same binding twice throws.
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_usercenter, container, false);
        // Binding has to come before initView, which uses the bound RecyclerViews and loginOut.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mActivity = (MainActivity) getActivity();
        loginOut.setOnClickListener(this);
        // The add order fixes the positions handled by the tile click listener (0
        // ChooseLisencePlateActivity, 1 CouponActivity, 2 MonthlySubscriptionActivity, 3
        // RechargeMoneyActivity), so reordering the tiles needs a matching change there.
        if (this.imageModules == null) {
            this.imageModules = new ArrayList<>();
            HomeImageModule carTile = new HomeImageModule();
            carTile.imageId = R.mipmap.icon_user_car;
            carTile.name = "车辆管理";
            this.imageModules.add(carTile);
            HomeImageModule couponTile = new HomeImageModule();
            couponTile.imageId = R.mipmap.icon_user_coupon;
            couponTile.name = "优惠卷";
            this.imageModules.add(couponTile);
            HomeImageModule monthCardTile= new HomeImageModule();
            monthCardTile.imageId = R.mipmap.icon_user_month;
            monthCardTile.name = "我的月卡";
            this.imageModules.add(monthCardTile);
            HomeImageModule rechargeTile= new HomeImageModule();
            rechargeTile.imageId = R.mipmap.icon_user_money;
            rechargeTile.name = "用户充值";
            this.imageModules.add(rechargeTile);
        }
        // Four columns for four tiles puts them all on one row.
        listMessage.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // A new adapter is made each time the view is built, while the tile list it reads is the
        // same one kept from earlier views.
        recyclerAdapter = new EXTRecyclerAdapter<HomeImageModule>(R.layout.item_user_image) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, HomeImageModule item) {
                // This reads from imageModules by position. That works because the same list is
                // passed to setDatas below.
                HomeImageModule imageModule = imageModules.get(position);
                holder.setImageResouce(R.id.image, imageModule.imageId);
                holder.setText(R.id.name, imageModule.name);
            }
        };
        recyclerAdapter.setDatas(this.imageModules);
        listMessage.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new EXTRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                //优惠券
                if (position == 1) {
                    // The coupon screen is given CarApp.rowsBean.plateNumber; while rowsBean is
                    // null, tapping this tile does nothing.
                    if (CarApp.rowsBean != null) {
                        Intent intent = new Intent(mActivity, CouponActivity.class);
                        intent.putExtra(Constant.PLATENUMBER, CarApp.rowsBean.plateNumber);
                        startActivity(intent);
                    }
                } else if (position == 0) {//车辆管理
                    Intent intent = new Intent(mActivity, ChooseLisencePlateActivity.class);
                    // Started from the fragment with request code 0, so the result is delivered to
                    // this fragment's onActivityResult.
                    startActivityForResult(intent, 0);
                }
                else if(position == 2){//我的月卡
                    Intent intent = new Intent(mActivity, MonthlySubscriptionActivity.class);
                    startActivity(intent);
                }
                else if(position == 3){//用户充值
                    Intent intent = new Intent(mActivity, RechargeMoneyActivity.class);
                    startActivity(intent);
                }
            }
        });
        if (listfunctions == null) {
            listfunctions = new ArrayList<>();
        }
        listfunctions.clear();
        // Row order fixes the click positions below: 0 UserRechargeActivity, 1
        // AuthenticationActivity, 2 InvoiceMessageActivity, 3 PaySettingActivity. Rows 4 to 6 have
        // no branch, so tapping them does nothing.
        listfunctions.add(getResources().getString(R.string.my_wallet));
        listfunctions.add(getResources().getString(R.string.real_name_authentication));
        listfunctions.add(getResources().getString(R.string.invoice_information));
        listfunctions.add(getResources().getString(R.string.privacy_free_login));
        listfunctions.add(getResources().getString(R.string.help_center));
        listfunctions.add(getResources().getString(R.string.contact_customer_service));
        listfunctions.add(getResources().getString(R.string.about_us));
        userFunction.setLayoutManager(new LinearLayoutManager(mActivity));
        listFunctionsAdapter = new EXTRecyclerAdapter<String>(R.layout.item_list_function) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, String item) {
                // Unlike the tile adapter, this one binds the item argument directly instead of
                // indexing the list.
                holder.setText(R.id.text, item);
            }
        };
        listFunctionsAdapter.setDatas(listfunctions);
        userFunction.setAdapter(listFunctionsAdapter);
        listFunctionsAdapter.setOnItemClickListener(new EXTRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                if (position == 2) {
                    Intent intent = new Intent(mActivity, InvoiceMessageActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(mActivity, PaySettingActivity.class);
                    startActivity(intent);
                } else if (position == 1) {//实名认证
                    Intent intent = new Intent(mActivity, AuthenticationActivity.class);
                    startActivity(intent);
                } else if (position == 0) {
                    Intent intent=new Intent(mActivity,UserRechargeActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only loginOut is given this listener in initView, so any other id falls through the
        // switch.
        switch (v.getId()) {
            case R.id.login_out:         //退出登录
                startActivity(new Intent(mActivity, LoginActivity.class));
                // Finishing MainActivity after starting LoginActivity takes the host off the back
                // stack, so Back from the login screen does not return here.
                mActivity.finish();
                break;
        }
    }

    /**
     * Needs onCreateView to have run and the view not yet destroyed: mActivity is set in initView,
     * and phone, authentication and layoutAuthentication are null after onDestroyView.
     */
    public void updateView() {
        userMessage = mActivity.getUserMessage();
        phone.setText(userMessage.data.phone);
        // TextUtils.isEmpty is true for null or "". Both values must be non-empty to take this
        // branch; for example, a set realName with a null idCardNo lands in the else branch.
        if (!TextUtils.isEmpty(userMessage.data.realName) && !TextUtils.isEmpty(userMessage.data.idCardNo)) {
            authentication.setText("已认证");
            layoutAuthentication.setVisibility(View.VISIBLE);
        } else {
            authentication.setText("未认证");
            // INVISIBLE rather than GONE keeps the layout's space, so the surrounding views do not
            // shift when the state changes.
            layoutAuthentication.setVisibility(View.INVISIBLE);
        }

    }
}
