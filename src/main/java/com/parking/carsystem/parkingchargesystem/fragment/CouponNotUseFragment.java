/*
 * Shows the unused coupons and lets the user pick one to pay with. The view is bound and the
 * adapter built before a GET request with status 0 fills the list on a response with code 200.
 * Rows keep the layout's default look, with only the value, unit, name, description and dates
 * filled in. A tap opens SelfServicePaymentActivity with the plate number set through
 * setPlateNumber and the tapped coupon's code.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.activity.SelfServicePaymentActivity;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.CouponNotUseModel;
import com.parking.carsystem.parkingchargesystem.utils.TimeUtil;

import java.util.List;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

/**
 * @Description 优惠券未使用的
 */
public class CouponNotUseFragment extends Fragment {
    /**
     * Bound in onCreateView and set to null in onDestroyView.
     */
    @BindView(R.id.coupon_notuse_data)
    RecyclerView couponNotuseData;
    Unbinder unbinder;
    private Context context;
    /**
     * Stays null until a successful response arrives. The click handler indexes this list, and it
     * is the same object the adapter displays, so positions match.
     */
    private List<CouponNotUseModel.RowsBean> couponRows;
    private EXTRecyclerAdapter<CouponNotUseModel.RowsBean> recyclerAdapter;

    /**
     * Passed to the payment screen on a tap. If setPlateNumber was never called, the extra is
     * null.
     */
    private String plateNumber;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_notuse, container, false);
        // Binding has to come first, because initView uses couponNotuseData.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Sent after initView, because the callback needs recyclerAdapter to exist.
        initData();
        return view;
    }

    private void initData() {

        OkGo.<String>get(Constant.url + Constant.LISTUSEINFO)
                .params("status", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        CouponNotUseModel couponNotUseModel = gson.fromJson(response.body(), CouponNotUseModel.class);
                        // Only code 200 replaces the rows. Other codes leave the current list in
                        // place.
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
                // Type selects the branch below. Any other value leaves the value and unit views
                // as they were.
                int type = rowsBean.coupon.couponRule.type;
                TextView couponTime = holder.findViewById(R.id.coupon_time);
                TextView couponTimeText = holder.findViewById(R.id.coupon_time_text);
                TextView itemCouponMessage = holder.findViewById(R.id.item_coupon_message);
                TextView beOverdueTime = holder.findViewById(R.id.be_overdue_time);
                TextView dueTime = holder.findViewById(R.id.due_time);
                TextView useMessage = holder.findViewById(R.id.use_message);
                // Type 1 hides the unit and shows 免. Types 2 and 3 show deductionFee or
                // deductionTime.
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
                    // For example, a discount of 95 shows as "9.5" followed by 折.
                    couponTime.setText(String.valueOf(rowsBean.coupon.couponRule.discount / 10.0));
                }
                itemCouponMessage.setText(rowsBean.coupon.name);
                useMessage.setText(rowsBean.coupon.desc);
                dueTime.setText(rowsBean.coupon.startTime + "~" + rowsBean.coupon.endTime);
                beOverdueTime.setText(TimeUtil.getTimeDay(rowsBean.coupon.startTime, rowsBean.coupon.endTime) + "天过期");
            }
        };
        // The tap position indexes couponRows, which is the list the adapter shows, so the
        // coupon's code matches the row that was tapped.
        recyclerAdapter.setOnItemClickListener(new EXTRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Intent intent = new Intent(getActivity(), SelfServicePaymentActivity.class);
                intent.putExtra(Constant.PLATENUMBER, plateNumber);
                intent.putExtra(Constant.PAYCODE, couponRows.get(position).code);
                startActivity(intent);
            }
        });
        // couponRows is still null here, because the request has not been sent yet.
        recyclerAdapter.setDatas(couponRows);
        couponNotuseData.setAdapter(recyclerAdapter);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the bound view. plateNumber and the list stay on the fragment.
        unbinder.unbind();
    }

    /**
     * Has to be called before a coupon is tapped, or the payment screen gets a null plate number.
     */
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
