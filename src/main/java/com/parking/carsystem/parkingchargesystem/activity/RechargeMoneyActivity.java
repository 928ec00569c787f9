/*
 * Lets the user recharge a balance by picking one of six preset amounts or typing one, then
 * paying. The pay button posts the amount to the prepay endpoint. On code 200 the response is kept
 * in rechargeModel, and a bottom dialog offers two payment methods. The dialog's callback,
 * chooseText, starts payment with the stored outTradeNo, and handleMessageMeathed closes the
 * screen with the MONTHLYSUBSCRIPTIONPARKING result once payResponse reports success. The record
 * link opens RechargeRecordActivity.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.parking.carsystem.parkingchargesystem.module.RechargeModel;
import com.parking.carsystem.parkingchargesystem.view.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

public class RechargeMoneyActivity extends BaseActivity implements View.OnClickListener, BottomDialog.ChooseTextLisenter {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.check_pay_record)
    TextView checkPayRecord;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.pay_immediate_purchase)
    TextView payImmediatePurchase;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.symbol)
    TextView symbol;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private ArrayList<AbsenceData> list;
    private EXTRecyclerAdapter<AbsenceData> recyclerAdapter;
    /**
     * The preset currently selected; it lets a new click clear the previous selection without
     * scanning the list.
     */
    private AbsenceData tempAbsenceData = null;
    private BottomDialog bottomDialogPay;
    private ArrayList<AbsenceData> absenceDataPay;
    /**
     * Amount text read from the input field when pay is pressed and sent unchanged as fee.
     */
    private String amountMoney;
    /**
     * The last successful prepay response. chooseText reads its outTradeNo, so payment can only
     * follow a code 200 reply.
     */
    private RechargeModel rechargeModel;

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        text.setText("充值");
        absenceDataPay = new ArrayList<>();
        // The first option starts selected, and the dialog is built with the option count.
        absenceDataPay.add(new AbsenceData("支付宝", true));
        absenceDataPay.add(new AbsenceData("微信", false));
        bottomDialogPay = new BottomDialog(absenceDataPay.size(), this, 1);
        bottomDialogPay.setChooseTextLisenter(this);
        bottomDialogPay.setTitle("支付方式");
        bottomDialogPay.setBottomTitle("确认支付");
        bottomDialogPay.setBottomData(absenceDataPay);
        payImmediatePurchase.setOnClickListener(this);
        checkPayRecord.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Six presets in a three-column grid fill two rows. text holds the bare number, and the
        // bound cell adds the unit.
        list.add(new AbsenceData("10", false));
        list.add(new AbsenceData("30", false));
        list.add(new AbsenceData("50", false));
        list.add(new AbsenceData("100", false));
        list.add(new AbsenceData("200", false));
        list.add(new AbsenceData("300", false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleView.setLayoutManager(gridLayoutManager);
        recyclerAdapter = new EXTRecyclerAdapter<AbsenceData>(R.layout.item_money) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, AbsenceData absenceData) {
                TextView view = holder.findViewById(R.id.money);
                view.setText(absenceData.text + "元");
                // Selected cells get the blue text and background and all others the default ones,
                // so a redraw after a click repaints every cell.
                if (absenceData.choose){
                    view.setTextColor(getResources().getColor(R.color.color_ff0462e2));
                    view.setBackgroundResource(R.drawable.recharge_count_bg_blue);
                }else {
                    view.setTextColor(getResources().getColor(R.color.color_d9000000));
                    view.setBackgroundResource(R.drawable.recharge_count_bg);
                }
            }
        };
        recyclerAdapter.setDatas(list);
        recycleView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new EXTRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                AbsenceData absenceData = list.get(position);
                // Clicking an unselected preset selects it and clears the old one. Clicking the
                // selected preset changes nothing, since it stays chosen. Either way it becomes
                // tempAbsenceData, and its number fills the amount field, e.g. "50".
                if (!absenceData.choose) {
                    absenceData.choose = true;
                    if (null != tempAbsenceData) {
                        tempAbsenceData.choose = false;
                    }
                }
                tempAbsenceData = absenceData;
                recyclerAdapter.notifyDataSetChanged();
                money.setText(tempAbsenceData.text);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_immediate_purchase:
                amountMoney = money.getText().toString();
                // An empty field sends nothing; any other text, typed or taken from a preset, is
                // posted as it is.
                if (!TextUtils.isEmpty(amountMoney)) {
                    selectPrePayRechargeOrder();
                }
                break;
            case R.id.check_pay_record: //充值记录
                startActivity(new Intent(RechargeMoneyActivity.this, RechargeRecordActivity.class));
                break;
        }
    }


    private void selectPrePayRechargeOrder() {
        showLoading();
        // The body is a JSON object with a single string field, e.g. {"fee":"50"}.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("fee", amountMoney);
        JSONObject jsonParams = new JSONObject(stringHashMap);
        OkGo.<String>post(Constant.url + Constant.SELECTPREPAYRECHARGEORDER)
                .upJson(jsonParams.toString())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        stopLoading();
                        Gson gson = new Gson();
                        rechargeModel = gson.fromJson(response.body(), RechargeModel.class);
                        // The payment dialog opens only for code 200; any other code, or a failed
                        // request, just hides the loading view.
                        if (rechargeModel.code== 200) {
                            bottomDialogPay.show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        stopLoading();
                    }
                });
    }

    @Override
    public void chooseText(AbsenceData absenceData) {
        // The label picked in the dialog decides the method, and any other text is ignored.
        if (absenceData.text.equals("支付宝") || absenceData.text.equals("微信")) {
            if (absenceData.text.equals("微信")){
                payWeiXin(rechargeModel.data.outTradeNo);
            }else if( absenceData.text.equals("支付宝")){
                payAli(rechargeModel.data.outTradeNo);
            }
        }
    }

    @Override
    public void handleMessageMeathed(Message msg) {
        // payResponse interprets the message. Only a true result sets MONTHLYSUBSCRIPTIONPARKING,
        // the result code on which PayMentRecordActivity fetches its list again, and closes this
        // screen.
        boolean paid = payResponse(msg);
        if (paid) {
            setResult(Constant.MONTHLYSUBSCRIPTIONPARKING);
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge_money;
    }
}
