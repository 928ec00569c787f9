/*
 * Shows the list of paid parking orders fetched from the order-list endpoint, with one card per
 * order giving its times, fees and invoice state. initData sets the title and calls getOrderList.
 * The success callback of getOrderList puts the parsed records into the adapter built in initView
 * and redraws it. Each card can fold out its invoice details. A card for an order without an
 * invoice can open InvoiceMessageActivity for a result, and when a launched screen returns the
 * MONTHLYSUBSCRIPTIONPARKING result code, onActivityResult fetches the list again.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.PayMentRecordModel;
import com.parking.carsystem.parkingchargesystem.utils.TimeUtil;
import com.parking.carsystem.parkingchargesystem.view.SwipeRecyclerView;

import java.util.ArrayList;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

public class PayMentRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.pay_ment_record)
    SwipeRecyclerView payMentRecord;
    /**
     * Rows shown by the adapter; each successful fetch replaces this list rather than appending to
     * it.
     */
    private ArrayList<PayMentRecordModel.DataBean> payMentDatas;
    private EXTRecyclerAdapter<PayMentRecordModel.DataBean> recyclerAdapter;
    private String plateNumber;

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        payMentRecord.setLayoutManager(new LinearLayoutManager(this));
        // Rows bind from item_payment. Every listener is set again on each bind, so a recycled
        // card acts on the order it now shows and not on the one it held before.
        recyclerAdapter = new EXTRecyclerAdapter<PayMentRecordModel.DataBean>(R.layout.item_payment) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, PayMentRecordModel.DataBean dataBean) {
                TextView view = holder.findViewById(R.id.invoice_status_msg);
                holder.setText(R.id.parking_record, dataBean.payTime);
                holder.setText(R.id.license_plate, dataBean.plateNumber);
                holder.setText(R.id.parking_information, dataBean.parkinglotName);
                holder.setText(R.id.order_number, dataBean.recordId);
                holder.setText(R.id.charging_start_time, dataBean.inTime);
                holder.setText(R.id.charging_end_time, dataBean.outTime);
                // Both fee fields get a minus sign, and the coupon fee also gets the yuan sign:
                // totalFee 12 shows as "-12" and couponFee 3 as "-¥3".
                holder.setText(R.id.subtotal, "-" + dataBean.totalFee);
                holder.setText(R.id.charging_money, "-¥" + dataBean.couponFee);
                // The duration is derived from the out and in time strings, passed in that order.
                holder.setText(R.id.charging_duration, TimeUtil.getDistanceTime(dataBean.outTime, dataBean.inTime));
                RelativeLayout invoice_allmessage = holder.findViewById(R.id.invoice_allmessage);
                RelativeLayout invoice_number_layout = holder.findViewById(R.id.invoice_number_layout);
                RelativeLayout invoice_title_layout = holder.findViewById(R.id.invoice_title_layout);
                ImageView show_invoice_message = holder.findViewById(R.id.show_invoice_message);
                TextView invoice_open = holder.findViewById(R.id.invoice_open);
                // Only status 0 counts as not invoiced: it hides the invoice number and title rows
                // and shows the button to request one. Any other value shows those rows and hides
                // the button.
                if (dataBean.invoiceStatus == 0) {
                    view.setText("未开发票");
                    invoice_number_layout.setVisibility(View.GONE);
                    invoice_title_layout.setVisibility(View.GONE);
                    invoice_open.setVisibility(View.VISIBLE);
                } else {
                    view.setText("已开发票");
                    invoice_number_layout.setVisibility(View.VISIBLE);
                    invoice_title_layout.setVisibility(View.VISIBLE);
                    invoice_open.setVisibility(View.GONE);
                }
                // Number and title are filled for every row, though they are visible only for
                // invoiced ones.
                holder.setText(R.id.invoice_number_msg, dataBean.invoiceNo);
                holder.setText(R.id.invoice_title_msg, dataBean.invoiceTitle);
                // Each row is bound folded, as a recycled view may come from an unfolded row. The
                // toggle flips that state and keeps the arrow icon in step with it.
                invoice_allmessage.setVisibility(View.GONE);
                show_invoice_message.setImageResource(R.mipmap.top_zhankai);
                show_invoice_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (invoice_allmessage.getVisibility() == View.VISIBLE) {
                            invoice_allmessage.setVisibility(View.GONE);
                            show_invoice_message.setImageResource(R.mipmap.top_zhankai);
                        } else {
                            show_invoice_message.setImageResource(R.mipmap.top_zhankai_press);
                            invoice_allmessage.setVisibility(View.VISIBLE);
                        }
                    }
                });

                invoice_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {// 开始开发票
                        // choose is passed as true, and recordId carries this row's order number.
                        // Request code 0 is never checked on return; only the result code is.
                        Intent intent = new Intent(PayMentRecordActivity.this, InvoiceMessageActivity.class);
                        intent.putExtra("choose", true);
                        intent.putExtra("recordId",dataBean.recordId);//订单号
                        PayMentRecordActivity.this.startActivityForResult(intent, 0);
                    }
                });
            }
        };
        recyclerAdapter.setDatas(payMentDatas);
        payMentRecord.setAdapter(recyclerAdapter);
    }

    @Override
    public void initData() {
        text.setText("缴费记录");
        plateNumber = getIntent().getStringExtra(Constant.PLATENUMBER);
        getOrderList();
    }

    private void getOrderList() {
        showLoading();
        OkGo.<String>get(Constant.url + Constant.ORDERLIST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopLoading();
                        Gson gson = new Gson();
                        PayMentRecordModel payMentRecordModel = gson.fromJson(response.body(), PayMentRecordModel.class);
                        // The body is parsed as PayMentRecordModel. Only code 200 replaces the
                        // rows; any other code leaves the current rows in place and just hides the
                        // loading view.
                        if (payMentRecordModel.code== 200) {
                            payMentDatas = (ArrayList<PayMentRecordModel.DataBean>) payMentRecordModel.data;
                            recyclerAdapter.setDatas(payMentDatas);
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request only hides the loading view, and the rows already shown
                        // stay.
                        stopLoading();
                    }
                });
    }

    /**
     * Uses the inherited handler to post a call to loadMoreFinish(false, true) on the swipe list,
     * run 3000 ms after the refresh gesture.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payMentRecord.loadMoreFinish(false, true);
                }
            }, 3000);
        }
    };

    /**
     * Runs the same delayed loadMoreFinish call as the refresh listener, here for the swipe list's
     * load-more callback.
     */
    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payMentRecord.loadMoreFinish(false, true);
                }
            }, 3000);
        }
    };

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.back:
                PayMentRecordActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted. The list is fetched again only when the result code equals
        // MONTHLYSUBSCRIPTIONPARKING, the code RechargeMoneyActivity sets after a successful
        // payment.
        if (Constant.MONTHLYSUBSCRIPTIONPARKING == resultCode) {  //刷新列表
            getOrderList();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_payment_record;
    }
}
