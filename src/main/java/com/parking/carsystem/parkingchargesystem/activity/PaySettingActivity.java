/*
 * Shows vehicles grouped for payment settings. After initView sets the title, initData attaches a
 * PaySettingAdapter over an initially empty list and requests the group list. On code 200, each
 * group is flattened into that same list as a header entry followed by its vehicles, and the
 * adapter is handed the list.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.v7.widget.LinearLayoutManager;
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
import com.parking.carsystem.parkingchargesystem.adapter.PaySettingAdapter;
import com.parking.carsystem.parkingchargesystem.module.GroupListModule;
import com.parking.carsystem.parkingchargesystem.view.SwipeRecyclerView;

import java.util.ArrayList;

public class PaySettingActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.pay_setting)
    SwipeRecyclerView paySetting;
    private PaySettingAdapter paySettingAdapter;
    /**
     * One flat list of headers and vehicles, shared with the adapter; headers are VehiclesBean
     * objects whose type is true.
     */
    ArrayList<GroupListModule.DataBean.VehiclesBean> vehiclesBeans;

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        text.setText("支付配置");
    }

    @Override
    public void initData() {
        // Created here only if absent, so the adapter below never receives null.
        if (vehiclesBeans == null) {
            vehiclesBeans = new ArrayList<>();
        }
        paySetting.setLayoutManager(new LinearLayoutManager(this));
        paySettingAdapter = new PaySettingAdapter(vehiclesBeans, this);
        paySetting.setAdapter(paySettingAdapter);
        getGroupList();
    }

    private void getGroupList() {
        showLoading();
        OkGo.<String>get(Constant.url + Constant.GROUP_LIST_DATA)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopLoading();
                        Gson gson = new Gson();
                        GroupListModule groupListModule = gson.fromJson(response.body(), GroupListModule.class);
                        if (groupListModule.code == 200) {
                            // Example: group A with two vehicles and group B with one give five
                            // rows: A header, two vehicles, B header, one vehicle.
                            for (GroupListModule.DataBean dataBean : groupListModule.data) {
                                GroupListModule.DataBean.VehiclesBean vehiclesBean = new GroupListModule.DataBean.VehiclesBean();
                                // A header reuses plateNumber to carry the group name, and type
                                // true sets it apart from the vehicle entries added right after
                                // it.
                                vehiclesBean.plateNumber = dataBean.groupName;
                                vehiclesBean.type = true;
                                vehiclesBeans.add(vehiclesBean);
                                vehiclesBeans.addAll(dataBean.vehicles);
                            }
                            paySettingAdapter.setDatas(vehiclesBeans);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure, and on any code other than 200, only the loading view is
                        // hidden.
                        stopLoading();
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_paysetting;
    }

}
