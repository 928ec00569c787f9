/*
 * Shows the parking bill for one plate and lets the user pick a coupon and a payment method.
 * initData reads the plate and a coupon code from the launching intent, builds the payment-method
 * dialog and calls serachPlatePayMessage. That call stores the reply in the field data, fills the
 * bill, and then calls getCouponMessage to build the coupon dialog. Both dialogs report the picked
 * item to chooseText, which either starts a payment or reloads the bill with the picked coupon. A
 * plate change returned from ChooseLisencePlateActivity, and a successful payment message, both
 * reload the bill.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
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
import com.parking.carsystem.parkingchargesystem.module.AbsenceData;
import com.parking.carsystem.parkingchargesystem.module.CouponNotUseModel;
import com.parking.carsystem.parkingchargesystem.module.SelfServicePaymentModule;
import com.parking.carsystem.parkingchargesystem.view.BottomDialog;

import java.util.ArrayList;

/**
 * 确认缴费页面
 */

public class SelfServicePaymentActivity extends BaseActivity implements View.OnClickListener, BottomDialog.ChooseTextLisenter {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.not_data)
    ImageView not_data;
    @BindView(R.id.parking_message)
    RelativeLayout parkingMessage;
    @BindView(R.id.park_icon)
    ImageView parkIcon;
    @BindView(R.id.parking_name)
    TextView parkingName;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_number_data)
    RelativeLayout orderNumberData;
    @BindView(R.id.charging_start_time)
    TextView chargingStartTime;
    @BindView(R.id.charging_start_data)
    RelativeLayout chargingStartData;
    @BindView(R.id.charging_end_time)
    TextView chargingEndTime;
    @BindView(R.id.order_number_data_end)
    RelativeLayout orderNumberDataEnd;
    @BindView(R.id.charging_duration)
    TextView chargingDuration;
    @BindView(R.id.charging_duration_data)
    RelativeLayout chargingDurationData;
    @BindView(R.id.charging_money)
    TextView chargingMoney;
    @BindView(R.id.charging_money_data)
    RelativeLayout chargingMoneyData;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.coupon_data)
    RelativeLayout couponData;
    @BindView(R.id.line_three)
    TextView lineThree;
    @BindView(R.id.subtotal)
    TextView subtotal;
    @BindView(R.id.subtotal_data)
    RelativeLayout subtotalData;
    @BindView(R.id.bill_message)
    RelativeLayout billMessage;
    @BindView(R.id.pay_parking)
    TextView payParking;
    @BindView(R.id.palte_number)
    TextView palte_number;
    @BindView(R.id.blue_parking_style)
    TextView blueParkingStyle;
    @BindView(R.id.switch_plate)
    ImageView switchPlate;
    /**
     * Coupon dialog; stays null until getCouponMessage gets a 200 reply, and is rebuilt on each
     * such reply.
     */
    private BottomDialog bottomDialog;
    /**
     * Payment-method dialog, built once in initData from absenceDataPay.
     */
    private BottomDialog bottomDialogPay;
    private boolean flag;
    /**
     * Plate used by every bill reload; onActivityResult replaces it when the user switches plate.
     */
    private String plateNumber;
    /**
     * Coupons usable at the current car park; a non-empty list means bottomDialog has already been
     * built in the same callback.
     */
    private ArrayList<AbsenceData> absenceData;
    /**
     * Coupon code from the intent; reloads after a plate switch or a payment use this value, not
     * the coupon last picked in the dialog.
     */
    private String code = "";
    /**
     * Current bill; null after a failed or empty lookup, which makes the pay button refuse to open
     * the payment dialog.
     */
    private SelfServicePaymentModule.DataBean data;
    private ArrayList<AbsenceData> absenceDataPay;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_payment;
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        switchPlate.setOnClickListener(this);
        coupon.setOnClickListener(this);
        payParking.setOnClickListener(this);
    }

    @Override
    public void initData() {
        text.setText("自助缴费");
        plateNumber = getIntent().getStringExtra(Constant.PLATENUMBER);
        code = getIntent().getStringExtra(Constant.PAYCODE);
        palte_number.setText(plateNumber);
        back.setVisibility(View.VISIBLE);

        // The payment options are matched by their label in chooseText, so these strings must
        // match the ones compared there; the first option starts selected.
        absenceDataPay = new ArrayList<>();
        absenceDataPay.add(new AbsenceData("支付宝", true));
        absenceDataPay.add(new AbsenceData("微信", false));
        absenceDataPay.add(new AbsenceData("账户余额", false));
        bottomDialogPay = new BottomDialog(absenceDataPay.size(), this, 1);
        bottomDialogPay.setChooseTextLisenter(this);
        bottomDialogPay.setTitle("支付方式");
        bottomDialogPay.setBottomTitle("确认支付");
        bottomDialogPay.setBottomData(absenceDataPay);
        // The first lookup uses the plate and coupon code from the intent.
        serachPlatePayMessage(plateNumber, code);
    }

    /**
     * Fetches the pre-pay order for a plate with an optional coupon code, fills the bill, then
     * loads the coupons usable at that car park. A 200 reply with no data leaves the screen as it
     * was. Any other code, or an error, leaves nothing payable; any other code also shows the
     * server message.
     */
    private void serachPlatePayMessage(String plateNumber, String couponCode) {
        showLoading();
        OkGo.<String>get(Constant.url + Constant.SELECTPREPAYORDER)
                .params("plateNumber", plateNumber)
                .params("couponCode", couponCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopLoading();
                        SelfServicePaymentModule selfServicePaymentModule = new Gson().fromJson(response.body(), SelfServicePaymentModule.class);
                        if (selfServicePaymentModule.code == 200) {
                            data = selfServicePaymentModule.data;
                            // A 200 reply without data still sets the field data to null, so
                            // nothing becomes payable even though the old bill stays on screen.
                            if (data != null) {
                                not_data.setVisibility(View.GONE);
                                parkingName.setText(data.parkinglotName);
                                orderNumber.setText(data.orderNo);
                                chargingStartTime.setText(data.calcStartTime);
                                chargingEndTime.setText(data.calcEndTime);
                                chargingDuration.setText(data.calcPeriod);
                                // The charge line shows totalFee, while the subtotal shows fee,
                                // the amount chooseText compares with zero to decide between a
                                // real payment and payZero.
                                chargingMoney.setText("¥" + data.totalFee);
                                subtotal.setText("¥" + data.fee);
                                // The coupon list needs data.parkinglotId, so it can only be
                                // fetched after a bill has loaded.
                                getCouponMessage();
                            }
                        } else {
                            data = null;
                            not_data.setVisibility(View.VISIBLE);
                            showToast(selfServicePaymentModule.msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        data = null;
                        not_data.setVisibility(View.VISIBLE);
                        stopLoading();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.coupon:
                // Checking the list instead of bottomDialog works because the list only becomes
                // non-empty in the same callback that builds the dialog.
                if (absenceData != null && absenceData.size() > 0) {
                    bottomDialog.show();
                } else {
                    showToast("暂无可用优惠卷");
                }
                break;
            case R.id.switch_plate:
                Intent intent = new Intent(SelfServicePaymentActivity.this, ChooseLisencePlateActivity.class);
                intent.putExtra(Constant.SELFSERVICEPAYMENT, Constant.SELFSERVICEPAYMENT);
                startActivityForResult(intent, 0);
                break;
            case R.id.pay_parking:
                // Every payment path sends data.outTradeNo, so the dialog opens only when the bill
                // carries one.
                if (data != null && !TextUtils.isEmpty(data.outTradeNo)) {
                    bottomDialogPay.show();
                } else {
                    showToast("暂无需要支付的金额");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Constant.PLATENUMBERCODE == resultCode) {
            String plate_number = data.getStringExtra(Constant.PLATENUMBER);
            // A missing colour reads as 1, the yellow badge. Values other than 0, 1 and 2 leave
            // the badge as it was.
            int plate_color = data.getIntExtra(Constant.PLATECOLOR, 1);
            if (plate_color == 0) {
                blueParkingStyle.setText("蓝牌车");
                blueParkingStyle.setBackgroundResource(R.drawable.parking_blue_self_backgroud);
                blueParkingStyle.setTextColor(getResources().getColor(R.color.white));
            } else if (plate_color == 1) {
                blueParkingStyle.setText("黄牌车");
                blueParkingStyle.setBackgroundResource(R.drawable.parking_yellow_type_style);
                blueParkingStyle.setTextColor(getResources().getColor(R.color.white));
            } else if (plate_color == 2) {
                blueParkingStyle.setText("特种车");
                blueParkingStyle.setBackgroundResource(R.drawable.parking_other_type_style);
                blueParkingStyle.setTextColor(getResources().getColor(R.color.diff_text_color));
            }
            palte_number.setText(plate_number);
            // The field is updated before the reload so that later reloads and payments use the
            // new plate.
            plateNumber = plate_number;
            serachPlatePayMessage(plate_number, code);
        }
    }

    @Override
    public void chooseText(AbsenceData absenceData) {
        // Both dialogs call back here; any label that is not one of the three payment methods is
        // treated as a coupon pick.
        if (absenceData.text.equals("支付宝") || absenceData.text.equals("微信") || absenceData.text.equals("账户余额")) {
            // When fee is zero or less, for example because a coupon covers the whole charge,
            // payZero runs whichever method was picked.
            if (data.fee > 0) {
                if (absenceData.text.equals("微信")) {
                    payWeiXin(data.outTradeNo);
                } else if (absenceData.text.equals("支付宝")) {
                    payAli(data.outTradeNo);
                } else if (absenceData.text.equals("账户余额")) {
                    accountPay(data.outTradeNo);
                }
            } else {
                payZero();
            }
        } else {
            coupon.setText(absenceData.text);
            // The server recomputes the bill with the coupon's code; that code is not stored in
            // the field code.
            serachPlatePayMessage(plateNumber, absenceData.code);
        }
    }

    private void payZero() {
        // Settles the order through the coupon-pay endpoint, sending only outTradeNo; the screen
        // closes only when parseJson accepts the reply.
        showLoading();
        OkGo.<String>get(Constant.url + Constant.COUPONPAY)
                .params("outTradeNo", data.outTradeNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopLoading();
                        if (parseJson(response.body())) {
                            showToast("优惠卷支付成功!");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        stopLoading();
                        showToast(response.message());
                    }
                });
    }

    /**
     * Loads the coupons usable at the current bill's car park and rebuilds the coupon dialog from
     * them; a non-200 reply or an error keeps the previous list and dialog.
     */
    private void getCouponMessage() {
        showLoading();
        OkGo.<String>get(Constant.url + Constant.COUPONLISTCANUSE)
                .params("parkinglotId", data.parkinglotId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopLoading();
                        CouponNotUseModel couponNotUseModel = new Gson().fromJson(response.body(), CouponNotUseModel.class);
                        if (couponNotUseModel.code == 200) {
                            if (absenceData == null) {
                                absenceData = new ArrayList<>();
                            }
                            // The list is cleared in place so that repeated bill reloads do not
                            // append duplicate coupons.
                            absenceData.clear();
                            for (int i = 0; i < couponNotUseModel.rows.size(); i++) {
                                CouponNotUseModel.RowsBean rowsBean = couponNotUseModel.rows.get(i);
                                // Each entry keeps the coupon code for chooseText, shows the
                                // coupon name, and only the first coupon starts selected.
                                absenceData.add(new AbsenceData(rowsBean.code, rowsBean.couponName, i == 0));
                            }
                            bottomDialog = new BottomDialog(absenceData.size(), SelfServicePaymentActivity.this, 1);
                            bottomDialog.setTitle("优惠券");
                            bottomDialog.setBottomTitle("完成");
                            bottomDialog.setChooseTextLisenter(SelfServicePaymentActivity.this);
                            bottomDialog.setBottomData(absenceData);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        stopLoading();
                    }
                });
    }

    @Override
    public void handleMessageMeathed(Message message) {
        // When payResponse returns true for the message, the bill is fetched again for the same
        // plate and intent coupon code.
        if (payResponse(message)) {
            serachPlatePayMessage(plateNumber, code);
        }
    }


}
