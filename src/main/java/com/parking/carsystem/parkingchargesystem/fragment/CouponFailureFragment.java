/*
 * Shows the list of expired coupons. It follows the same flow as the used-coupon screen: bind the
 * views, build the adapter, then send a GET request with status 2 whose success callback fills the
 * adapter. Every row gets the failure status image and muted colours, and the not-use area is
 * hidden.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.CouponNotUseModel;
import com.parking.carsystem.parkingchargesystem.utils.TimeUtil;

import java.util.List;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

/**
 * @Description 优惠券已失效的
 */
public class CouponFailureFragment extends Fragment {
    /**
     * Bound in onCreateView and set to null in onDestroyView.
     */
    @BindView(R.id.coupon_notuse_data)
    RecyclerView couponNotuseData;
    Unbinder unbinder;
    private Context context;
    /**
     * Stays null until a response with code 200 arrives. The adapter is given this same list
     * object.
     */
    private List<CouponNotUseModel.RowsBean> couponRows;
    private EXTRecyclerAdapter<CouponNotUseModel.RowsBean> recyclerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_notuse, container, false);
        // Has to come before initView, which uses the bound RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        // The adapter has to exist before the request is sent, because the success callback calls
        // setDatas on it.
        initView();
        initData();
        return view;
    }

    private void initData() {

        // Asks for the coupon list with status 2, the expired coupons.
        OkGo.<String>get(Constant.url + Constant.LISTUSEINFO)
                .params("status", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        CouponNotUseModel couponNotUseModel = gson.fromJson(response.body(), CouponNotUseModel.class);
                        // On any code other than 200 nothing happens, so the rows already shown
                        // stay as they were. The used-coupon screen clears them instead.
                        if (couponNotUseModel.code == 200) {
                            couponRows = couponNotUseModel.rows;
                            recyclerAdapter.setDatas(couponRows);
                            recyclerAdapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    private void initView() {
        context = getContext();
        couponNotuseData.setLayoutManager(new LinearLayoutManager(context));
        //初始化recyclerApdater
        recyclerAdapter = new EXTRecyclerAdapter<CouponNotUseModel.RowsBean>(R.layout.item_coupon_free_status) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, CouponNotUseModel.RowsBean rowsBean) {
                // Type chooses how the value and unit are filled. Values outside 1 to 4 leave
                // those views untouched.
                int type = rowsBean.coupon.couponRule.type;
                TextView couponTime = holder.findViewById(R.id.coupon_time);
                ImageView imageStatus = holder.findViewById(R.id.image_status);
                RelativeLayout notUseData = holder.findViewById(R.id.not_use_data);
                TextView couponTimeText = holder.findViewById(R.id.coupon_time_text);
                TextView itemCouponMessage = holder.findViewById(R.id.item_coupon_message);
                TextView beOverdueTime = holder.findViewById(R.id.be_overdue_time);
                TextView dueTime = holder.findViewById(R.id.due_time);
                TextView useMessage = holder.findViewById(R.id.use_message);
                // The image, visibility and colours are set again on every bind, so every row in
                // this list looks expired.
                imageStatus.setVisibility(View.VISIBLE);
                imageStatus.setImageResource(R.mipmap.failure);
                notUseData.setVisibility(View.GONE);
                couponTime.setTextColor(getResources().getColor(R.color.coupon_text_color));
                couponTimeText.setTextColor(getResources().getColor(R.color.coupon_text_color));
                itemCouponMessage.setTextColor(getResources().getColor(R.color.coupon_text_color));
                dueTime.setTextColor(getResources().getColor(R.color.coupon_text_color));
                // Type 1 shows only 免 with the unit hidden. Types 2 and 3 show deductionFee or
                // deductionTime next to 元 or 分钟.
                if (type == 1) {
                    couponTimeText.setVisibility(View.INVISIBLE);
                    couponTime.setText("免");
                } else if (type == 2) {
                    couponTimeText.setVisibility(View.VISIBLE);
                    couponTimeText.setText("元");
                    couponTime.setText(String.valueOf(rowsBean.coupon.couponRule.deductionFee));
                } else if (type == 3) {
                    couponTimeText.setVisibility(View.VISIBLE);
                    couponTimeText.setText("分钟");
                    couponTime.setText(String.valueOf(rowsBean.coupon.couponRule.deductionTime));
                } else if (type == 4) {
                    couponTimeText.setVisibility(View.VISIBLE);
                    couponTimeText.setText("折");
                    // Divides by ten for display. For example, a discount of 70 shows as "7.0"
                    // with the 折 unit.
                    couponTime.setText(String.valueOf(rowsBean.coupon.couponRule.discount / 10.0));
                }
                itemCouponMessage.setText(rowsBean.coupon.name);
                useMessage.setText(rowsBean.coupon.desc);
                dueTime.setText(rowsBean.coupon.startTime + "~" + rowsBean.coupon.endTime);
                beOverdueTime.setText(TimeUtil.getTimeDay(rowsBean.coupon.startTime, rowsBean.coupon.endTime) + "天过期");
            }
        };
        // couponRows is null at this point. The real data arrives later through the request
        // callback.
        recyclerAdapter.setDatas(couponRows);
        couponNotuseData.setAdapter(recyclerAdapter);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view field. The adapter and the list stay on the fragment.
        unbinder.unbind();
    }


}
