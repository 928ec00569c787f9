/*
 * Shows the user's recharge history as a list. initView shows the back icon and sets the title.
 * initData attaches a vertical list and an adapter that draws each row's fee and creation time,
 * then starts a GET request for the records. When the reply parses with code 200, its rows become
 * the adapter's data and the list is redrawn. Any other code, or a failed request, leaves the list
 * as it was.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.RechargeRecoedModel;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

//充值记录
public class RechargeRecordActivity  extends BaseActivity{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.record_list)
    RecyclerView recordList;

    /**
     * Created in initData and then filled by the reply in getRechargeRecords, so initData must run
     * before that reply comes back.
     */
    private EXTRecyclerAdapter<RechargeRecoedModel.RowsBean> recordAdapter;
    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        text.setText("充值记录");

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_record;
    }

    @Override
    public void initData() {
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new EXTRecyclerAdapter<RechargeRecoedModel.RowsBean>(R.layout.item_recharge_record) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, RechargeRecoedModel.RowsBean bean) {
                    // A row with fee 20 shows "+20元".
                    holder.setText(R.id.recharge,"+"+bean.fee+"元");
                    holder.setText(R.id.create_time,bean.createTime);

            }
        };
        recordAdapter.setDatas(null);
        recordList.setAdapter(recordAdapter);
          // Requested only after the adapter is set on the list, so the success callback always
          // has a recordAdapter to fill.
          getRechargeRecords();
    }

    private void getRechargeRecords() {
        OkGo.<String>get(Constant.url + Constant.LISTACCOUNTDETAIL).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed as a RechargeRecoedModel, and only its code and rows are
                // used.
                RechargeRecoedModel rechargeRecoedModel = new Gson().fromJson(response.body(),RechargeRecoedModel.class);
                if (rechargeRecoedModel.code==200){
                    // Replaces the whole list with this reply's rows rather than adding to it, so
                    // calling again does not duplicate entries.
                    recordAdapter.setDatas(rechargeRecoedModel.rows);
                    recordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }
}
