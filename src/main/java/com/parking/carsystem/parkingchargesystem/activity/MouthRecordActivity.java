/*
 * Shows the user's monthly-package purchase records in a vertical list loaded once from the
 * server. initData creates the row adapter with no data, attaches it, then requests the records. A
 * response with code 200 replaces the adapter's data and refreshes the list.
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
import com.parking.carsystem.parkingchargesystem.module.MouthModel;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

public class MouthRecordActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.record_list)
    RecyclerView recordList;
    /**
     * Rows are MouthModel.RowsBean entries from the member list response.
     */
    private EXTRecyclerAdapter<MouthModel.RowsBean> recordAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_record;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        text.setText("包月记录");
    }

    @Override
    public void initData() {
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new EXTRecyclerAdapter<MouthModel.RowsBean>(R.layout.item_record) {

            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, MouthModel.RowsBean rowsBean) {
                holder.setText(R.id.palte_number, rowsBean.plateNumber);
                holder.setText(R.id.take_effect_time, rowsBean.startTime);
                holder.setText(R.id.invalid_time, rowsBean.endTime);
                holder.setText(R.id.order_time, rowsBean.createTime);
                holder.setText(R.id.palte_message,rowsBean.parkinglotName + " ¥" + rowsBean.fee);
            }
        };
        // The adapter starts empty, so the list shows nothing until the request succeeds.
        recordAdapter.setDatas(null);
        recordList.setAdapter(recordAdapter);
        getMemberList();
    }

    /**
     * 包月记录列表
     */
    private void getMemberList() {
        OkGo.<String>get(Constant.url + Constant.MEMBERLIST).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                MouthModel mouthModel = gson.fromJson(response.body(), MouthModel.class);
                // Any other code leaves the list empty without a message.
                if (mouthModel.code == 200) {
                    recordAdapter.setDatas(mouthModel.rows);
                    recordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }
}
