/*
 * Lets the user buy a monthly parking package. It loads the user's plates, the parking lots and
 * the package rules from the server, and offers each list in its own bottom dialog. It then asks
 * the server for a prepay order and opens a payment-method dialog. initData starts three
 * independent GET requests. Each success callback fills one list and builds that list's dialog, so
 * a button does nothing until its request has succeeded. onClick stores in type which dialog it
 * opened, and the shared chooseText callback reads that value to decide which fields the picked
 * item fills. The order returned by the prepay request supplies the trade number passed to the
 * chosen payment call.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.AbsenceData;
import com.parking.carsystem.parkingchargesystem.module.GroupListModule;
import com.parking.carsystem.parkingchargesystem.module.LatlngModule;
import com.parking.carsystem.parkingchargesystem.module.ListRuleModel;
import com.parking.carsystem.parkingchargesystem.module.PayMouthModel;
import com.parking.carsystem.parkingchargesystem.utils.TimeUtil;
import com.parking.carsystem.parkingchargesystem.view.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MonthlySubscriptionActivity extends BaseActivity implements View.OnClickListener, BottomDialog.ChooseTextLisenter {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.check_pay_record)
    TextView checkPayRecord;
    @BindView(R.id.add_parking)
    TextView addParking;
    @BindView(R.id.parking_car)
    TextView parkingCar;
    @BindView(R.id.parking_name)
    TextView parkingName;
    @BindView(R.id.choose_parking)
    TextView chooseParking;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.pay_immediate_purchase)
    TextView payImmediatePurchase;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.palte_number_left)
    TextView palteNumberLeft;
    @BindView(R.id.parking_platenumber)
    TextView parkingPlatenumber;
    @BindView(R.id.package_left)
    TextView packageLeft;
    @BindView(R.id.parking_package)
    TextView parkingPackage;
    @BindView(R.id.choose_package)
    TextView choosePackage;
    @BindView(R.id.time_left)
    TextView timeLeft;
    @BindView(R.id.choose_time)
    TextView chooseTime;
    @BindView(R.id.layout_message)
    LinearLayout layoutMessage;

    /**
     * Holds the two payment-method entries. chooseText tells a payment pick from any other pick by
     * matching their display text.
     */
    private ArrayList<AbsenceData> absenceDataPay;
    private BottomDialog bottomDialogPay;
    private BottomDialog bottomDialogAddparking;
    private BottomDialog bottomDialogParkingLot;
    private BottomDialog bottomDialogPackage;
    /**
     * Holds the plate items from getGroupList, which back bottomDialogAddparking.
     */
    private ArrayList<AbsenceData> addParkingData;
    /**
     * Holds the lot items from listParkingLot, which back bottomDialogParkingLot. Each item
     * carries the lot id.
     */
    private ArrayList<AbsenceData> parkingLotData;
    /**
     * Holds the package items from getMemberListRule, which back bottomDialogPackage.
     */
    private ArrayList<AbsenceData> packageData;
    /**
     * onClick must set this before showing a dialog, because chooseText reads it when the user
     * confirms a pick. The payment dialog does not depend on it.
     */
    public int type;  //type 区分点击事件 1 代表车牌  2 代表停车场  3 代表套餐
    private List<ListRuleModel.RowsBean> listruleList;
    /**
     * Holds the order from the last successful prepay request. chooseText reads data.outTradeNo
     * from it, and the payment dialog only opens after it has been set.
     */
    private PayMouthModel payMouthModel;
    /**
     * Zero means no lot has been picked yet, and selectPrepayMember refuses to continue while it
     * is zero.
     */
    private int parkinglotId;
    /**
     * Zero means no package has been picked yet. The value is sent as feeRuleId.
     */
    public int packageId;
    /**
     * Captured from the plate TextView at the moment purchase is clicked.
     */
    private String parkingPlatenumberName;
    private ListRuleModel.RowsBean temRowsBean;
    private AbsenceData tempAbsenceData;
    /**
     * Collects plates returned through onActivityResult. It is created in initData only if it does
     * not already exist.
     */
    private ArrayList<AbsenceData> addedPlates;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_subscription;
    }

    @Override
    public void initView() {
        text.setText("我的月卡");
        // The start date defaults to today and the end date to TimeUtil's next-month value. Both
        // are replaced only through the date pickers.
        startTime.setText(TimeUtil.getYMDString());
        endTime.setText(TimeUtil.getNextMounth());
        back.setVisibility(View.VISIBLE);
        chooseParking.setOnClickListener(this);
        addParking.setOnClickListener(this);
        endTime.setOnClickListener(this);
        payImmediatePurchase.setOnClickListener(this);
        checkPayRecord.setOnClickListener(this);
        choosePackage.setOnClickListener(this);
        chooseTime.setOnClickListener(this);
    }

    @Override
    public void initData() {
        absenceDataPay = new ArrayList<>();
        absenceDataPay.add(new AbsenceData("支付宝", false));
        absenceDataPay.add(new AbsenceData("微信", false));
        // The payment dialog is built up front but is shown only after a successful prepay
        // response.
        bottomDialogPay = new BottomDialog(absenceDataPay.size(), this, 1);
        bottomDialogPay.setChooseTextLisenter(this);
        bottomDialogPay.setTitle("支付方式");
        bottomDialogPay.setBottomTitle("确认支付");
        bottomDialogPay.setBottomData(absenceDataPay);

        addParkingData = new ArrayList<>();
        parkingLotData = new ArrayList<>();
        packageData = new ArrayList<>();
        if (addedPlates == null) {
            addedPlates = new ArrayList<>();
        }
        // These three requests run at the same time and may finish in any order. Each one builds
        // only its own dialog, so none depends on another.
        getMemberListRule();
        listParkingLot();
        getGroupList();
    }

    /**
     * 套餐列表
     */
    private void getMemberListRule() {
        OkGo.<String>get(Constant.url + Constant.MEMBERLISTRULE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ListRuleModel listRuleModel = new Gson().fromJson(response.body(), ListRuleModel.class);
                // Other response codes are ignored without a message, which leaves the package
                // dialog unbuilt.
                if (listRuleModel.code == 200) {
                    for (ListRuleModel.RowsBean rowsBean :
                            listRuleModel.rows) {
                        // Each rule becomes an item labelled by its month count, for example month
                        // 3 gives "3个月". The item keeps id, month and price for chooseText.
                        packageData.add(new AbsenceData(rowsBean.month + "个月", false, rowsBean.id, rowsBean.month, rowsBean.price));
                    }
                    // The dialog is built after the loop so that its item count matches the filled
                    // list.
                    packageData();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast(response.message());
            }
        });
    }

    /**
     * 套餐
     */
    private void packageData() {
        // The dialog is sized from the list as it stands now, so it must be built after the list
        // is filled.
        bottomDialogPackage = new BottomDialog(packageData.size(), this, 1);
        bottomDialogPackage.setChooseTextLisenter(this);
        bottomDialogPackage.setTitle("选择套餐");
        bottomDialogPackage.setBottomTitle("确认");
        bottomDialogPackage.setBottomData(packageData);
    }

    /**
     * 停车场列表
     */
    private void listParkingLot() {
        // Only this request shows the loading view, and both the success and error paths stop it.
        showLoading();
        OkGo.<String>get(Constant.url + Constant.LISTPARKINGLOT).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LatlngModule latlngModule = new Gson().fromJson(response.body(), LatlngModule.class);
                if (latlngModule.code == 200) {
                    for (LatlngModule.DataBean dataBean :
                            latlngModule.data) {
                        // The lot id is kept on the item, and chooseText copies it into
                        // parkinglotId.
                        parkingLotData.add(new AbsenceData(dataBean.id, dataBean.name, false));
                    }
                    parkingLotMessage();
                } else {
                    showToast("没有获取到停车场信息");
                }
                stopLoading();
            }

            @Override
            public void onError(Response<String> response) {
                stopLoading();
            }
        });
    }

    /**
     * 停车场信息
     */
    private void parkingLotMessage() {
        bottomDialogParkingLot = new BottomDialog(parkingLotData.size(), this, 1);
        bottomDialogParkingLot.setChooseTextLisenter(this);
        bottomDialogParkingLot.setTitle("选择停车场");
        bottomDialogParkingLot.setBottomTitle("添加");
        bottomDialogParkingLot.setBottomData(parkingLotData);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_parking:
                type = 1;
                // The list is filled in the same callback that builds this dialog, so a non-empty
                // list means the dialog exists.
                if (addParkingData.size() > 0) {
                    bottomDialogAddparking.show();
                }
                break;
            case R.id.choose_parking:
                type = 2;
                // An empty list means the lot request has not succeeded, and
                // bottomDialogParkingLot is still unset in that case.
                if (parkingLotData == null || parkingLotData.size() <= 0){
                    return;
                }
                bottomDialogParkingLot.show();
                break;
            case R.id.choose_package:   //套餐
                type = 3;
                if (packageData.size() > 0){
                    bottomDialogPackage.show();
                }
                break;
            case R.id.choose_time:
                // The picker writes into startTime, and that text is the start date sent with the
                // order.
                TimeUtil.chooseonYearMonthDayPicker(startTime, this);
                break;
            case R.id.end_time:
                TimeUtil.chooseonYearMonthDayPicker(endTime, this);
                break;
            case R.id.check_pay_record:
                startActivity(new Intent(MonthlySubscriptionActivity.this, MouthRecordActivity.class));
                break;
            case R.id.pay_immediate_purchase:
                // The plate is read from the TextView, so only text already shown there, such as a
                // plate picked in the dialog, is used.
                parkingPlatenumberName = parkingPlatenumber.getText().toString();
                selectPrepayMember();
                break;
            default:
                break;
        }
    }

    /**
     * 订单信息
     */
    private void selectPrepayMember() {
        // The checks run in order plate, lot, package, and only the first missing value is
        // reported.
        if (TextUtils.isEmpty(parkingPlatenumberName)) {
            showToast("请选择车牌");
            return;
        }
        if (parkinglotId == 0) {
            showToast("请选择停车场");
            return;
        }
        if (packageId == 0) {
            showToast("请选择套餐");
            return;
        }
        // Every value is sent as a string in the JSON body, for example parkinglotId 12 becomes
        // "12". The end date shown on screen is not part of the request.
        HashMap postParam = new HashMap();
        postParam.put("plateNumber", parkingPlatenumberName);
        postParam.put("parkinglotId", String.valueOf(parkinglotId));
        postParam.put("startTime", startTime.getText().toString());
        postParam.put("feeRuleId", String.valueOf(packageId));  //套餐
        JSONObject jsonObject = new JSONObject(postParam);
        showLoading();
        OkGo.<String>post(Constant.url + Constant.SELECTPREPAYMEMBER)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopLoading();
                        Gson gson = new Gson();
                        payMouthModel = gson.fromJson(response.body(), PayMouthModel.class);
                        // A 200 code opens the payment-method dialog. Any other code shows the
                        // server's message and no payment starts.
                        if (payMouthModel.code == 200) {
                            bottomDialogPay.show();
                        } else {
                            showToast(payMouthModel.msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        stopLoading();
                        showToast(response.message());
                    }
                });
    }

    @Override
    public void chooseText(AbsenceData data) {
        // Payment items are recognised by their text whatever type holds. Every other item is
        // routed by type.
        if (data.text.equals("支付宝") || data.text.equals("微信")) {
            if (data.text.equals("微信")) {
                // The trade number comes from the prepay response stored in payMouthModel.
                payWeiXin(payMouthModel.data.outTradeNo);
            } else if (data.text.equals("支付宝")) {
                payAli(payMouthModel.data.outTradeNo);
            }
        } else {
            if (type == 1) { //车牌
                parkingPlatenumber.setText(data.text);
            } else if (type == 2) { // 停车场
                parkingName.setText(data.text);
                // This id is what selectPrepayMember checks against zero and sends.
                parkinglotId = data.id;  //停车场
            } else if (type == 3) {  //套餐
                // The package id is taken from the item's step field and later sent as feeRuleId.
                packageId = data.step;
                parkingPackage.setText(data.text);
                // The total is month times price. For example, month 3 and price 100 give 300.0,
                // shown as "300.0元".
                double value = data.month * data.price;
                money.setText(value + "元");
            }
        }
    }

    @Override
    public void handleMessageMeathed(Message msg) {
        // payResponse, inherited from BaseActivity, interprets the payment result message. The
        // screen closes only when it returns true.
        boolean paid = payResponse(msg);
        if (paid) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return with no Intent, such as backing out, is ignored.
        if (data == null) {
            return;
        }
        if (resultCode == Constant.MONTHLYSUBSCRIPTIONPARKING) {
            String addedPlate = data.getStringExtra(Constant.MONTHLYSUBSCRIPTION_NAME);
            // An empty or missing plate extra is not added.
            if (!TextUtils.isEmpty(addedPlate)) {
                addedPlates.add(new AbsenceData(addedPlate, false));
            }
        }
    }

    /**
     * 获取车牌
     */
    public void getGroupList() {
        OkGo.<String>get(Constant.url + Constant.GROUP_LIST_DATA).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GroupListModule groupListModule = new Gson().fromJson(response.body(), GroupListModule.class);
                if (groupListModule.code == 200) {
                    // The vehicles of every group are flattened into one list. A plate listed
                    // under two groups therefore appears twice.
                    for (GroupListModule.DataBean dataBean :
                            groupListModule.data) {
                        for (GroupListModule.DataBean.VehiclesBean vehiclesBean :
                                dataBean.vehicles) {
                            addParkingData.add(new AbsenceData(vehiclesBean.plateNumber, false));
                        }

                    }
                    // The dialog is built only on code 200, so the plate button stays inert
                    // otherwise.
                    addParkingData();
                } else {
                    showToast(groupListModule.msg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast(response.message());
            }
        });
    }

    /**
     * 添加车辆
     */
    private void addParkingData() {
        bottomDialogAddparking = new BottomDialog(addParkingData.size(), this, 1);
        bottomDialogAddparking.setChooseTextLisenter(this);
        bottomDialogAddparking.setTitle("选择车牌");
        bottomDialogAddparking.setBottomTitle("添加");
        bottomDialogAddparking.setBottomData(addParkingData);
    }
}
