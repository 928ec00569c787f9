/*
 * Lets the user buy several copies of one coupon and pay for them. The coupon id comes from the
 * launching intent. getDetailMessage fetches the coupon's name, purchase limit, unit price and
 * validity and shows them. The add and reduce buttons change the count in the couponCount field
 * and the shown price. Purchase posts couponId and count to create a prepay order, and when it
 * succeeds it opens a bottom dialog offering Alipay or WeChat. chooseText then pays with the
 * order's outTradeNo. handleMessageMeathed closes the screen once payResponse accepts the payment
 * message. count is shared by every handler and is read again from the text field before each use.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.AbsenceData;
import com.parking.carsystem.parkingchargesystem.module.CouponDescModel;
import com.parking.carsystem.parkingchargesystem.module.PurchasePayModel;
import com.parking.carsystem.parkingchargesystem.view.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//省钱卷包
public class SaveMoneyRollsActivity extends BaseActivity implements View.OnClickListener, BottomDialog.ChooseTextLisenter {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.coupon_message)
    TextView couponMessage;
    @BindView(R.id.coupon_describe)
    TextView couponDescribe;
    @BindView(R.id.term_of_validity)
    TextView termOfValidity;
    @BindView(R.id.term_of_validity_time)
    TextView termOfValidityTime;
    @BindView(R.id.pay_count)
    TextView payCount;
    @BindView(R.id.reduce)
    TextView reduce;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.coupon_desc)
    TextView couponDesc;
    @BindView(R.id.purchase)
    TextView purchase;
    @BindView(R.id.prices)
    TextView prices;
    @BindView(R.id.prices_count)
    LinearLayout pricesCount;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.coupon_count)
    EditText couponCount;
    /**
     * Mirrors the number typed in couponCount, and getEditextCount sets it back to 0 when the text
     * is empty or not a number.
     */
    private int count;
    /**
     * Stays 0 when the intent has no COUPONID extra.
     */
    private int couponId;
    /**
     * Stays null until the detail reply arrives, and while it is null the add and reduce buttons
     * do nothing.
     */
    private CouponDescModel couponDescModel;
    private ArrayList<AbsenceData> absenceData;
    private BottomDialog bottomDialog;
    /**
     * Set by the purchase reply, and its outTradeNo is what chooseText pays with.
     */
    private PurchasePayModel purchasePayModel;

    @Override
    public void handleMessageMeathed(Message msg) {
        // The message is handed to payResponse, and only a true result closes the activity.
        if (payResponse(msg)){
             finish();
        }
    }

    @Override
    public void initView() {
        couponId = getIntent().getIntExtra(Constant.COUPONID,0);
        back.setVisibility(View.VISIBLE);
        text.setText("省钱卷包");
        back.setOnClickListener(this);
        add.setOnClickListener(this);
        reduce.setOnClickListener(this);
        purchase.setOnClickListener(this);
        // Picks up any number already in the field at start-up, or 0 if there is none.
        getEditextCount();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_save_money_rolls;
    }

    @Override
    public void initData() {
        absenceData = new ArrayList<>();
        absenceData.add(new AbsenceData("支付宝",false));
        absenceData.add(new AbsenceData("微信",false));
        // The dialog is sized by the number of payment options, which is two here.
        bottomDialog = new BottomDialog(absenceData.size(),this);
        bottomDialog.setChooseTextLisenter(this);
        bottomDialog.setBottomData(absenceData);
          // Runs only after the dialog is prepared and couponId has been read in initView.
          getDetailMessage();

    }

    private void getDetailMessage() {
        // The coupon id is appended straight to the detail path.
        OkGo.<String>get(Constant.url + Constant.GETDETAIL+couponId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                couponDescModel = gson.fromJson(response.body(),CouponDescModel.class);
                if (couponDescModel.code==200){
                    couponMessage.setText(couponDescModel.data.name);
                    // With a limit of 5 and a unit price of 2 this reads "限购5张,每张2元".
                    couponDescribe.setText("限购"+couponDescModel.data.singlePurchaseLimit+"张,每张"+couponDescModel.data.unitPrice+"元");
                    termOfValidityTime.setText(couponDescModel.data.startTime+" - "+couponDescModel.data.endTime);
                    couponDesc.setText("限"+couponDescModel.data.singlePurchaseLimit+"张之内,每张"+couponDescModel.data.unitPrice+"元");

                }
            }

            @Override
            public void onError(Response<String> response) {
                 
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.reduce:
                if (couponDescModel == null || couponDescModel.data == null) {
                    break;
                }
                getEditextCount();
                // A count of 0 is left alone, so the count never goes below 0. From 3 the field
                // becomes 2 and the price shows 2 times unitPrice.
                if (count!=0){
                    couponCount.setText(String.valueOf(--count));
                    prices.setText("¥"+count*couponDescModel.data.unitPrice);
                }
                break;
            case R.id.add:
                if (couponDescModel == null || couponDescModel.data == null) {
                    break;
                }
                getEditextCount();
                // add and reduce do nothing until getDetailMessage has brought the coupon's
                // detail. At the limit a toast is shown and the count is left unchanged, so with
                // a limit of 5 a count of 5 stays 5.
                if (count>=couponDescModel.data.singlePurchaseLimit){
                    showToast("限"+couponDescModel.data.singlePurchaseLimit+"张之内");
                    return;
                }else {
                    couponCount.setText(String.valueOf(++count));
                    prices.setText("¥"+count*couponDescModel.data.unitPrice);
                }
                break;
            case R.id.purchase:
                // Reads the field as it is now; purchasePay reads it again and sends that value.
                getEditextCount();
                // With a count of 0 no order is requested.
                if (count!=0){
                    purchasePay();
                }
                      break;
        }
    }

    private void purchasePay() {
        // Reads the field again, so the order carries whatever count is typed at this moment.
        getEditextCount();
        Map<String, String> map = new HashMap<>();
        map.put("couponId",String.valueOf(couponId));
        map.put("count",String.valueOf(count));
        // Both values go into the JSON body as strings, for example {"couponId":"7","count":"2"}.
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(Constant.url + Constant.SELECTPREPAYCOUPONORDER).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                purchasePayModel = gson.fromJson(response.body(),PurchasePayModel.class);
                if (purchasePayModel.code==200){
                    // The payment choice is offered only after an order exists, since chooseText
                    // reads purchasePayModel from this reply.
                    bottomDialog.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                 
            }
        });
    }

    private void getEditextCount() {
        // An empty field, or one that is not a whole number, counts as 0.
        try {
            count = Integer.parseInt(couponCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
    }

    @Override
    public void chooseText(AbsenceData absenceData) {
      // Matched by exact text, so these labels must stay the same as those added in initData, and
      // any other text does nothing.
      if (absenceData.text.equals("微信")){
          payWeiXin(purchasePayModel.data.outTradeNo);
      }else if (absenceData.text.equals("支付宝")){
          payAli(purchasePayModel.data.outTradeNo);
      }
    }
}
