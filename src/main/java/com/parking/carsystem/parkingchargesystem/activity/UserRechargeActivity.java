/*
 * Shows the wallet screen: a balance field plus rows for recharge, withdrawal and recharge
 * history. On start it calls getUserInfo, and the balance is filled in updateData. Coming back
 * from the recharge screen with the expected result code repeats that fetch. Withdrawal only shows
 * a toast.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.UserInfoModel;

/**
 * 用户 充值 Activity
 * */
public class UserRechargeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.recharge_message)
    RelativeLayout rechargeMessage;
    @BindView(R.id.cash_withdrawal)
    RelativeLayout cashWithdrawal;
    @BindView(R.id.recharge_record)
    RelativeLayout rechargeRecord;
    private UserInfoModel userInfoModel;

    @Override
    public void initView() {
        text.setText("我的钱包");
        back.setVisibility(View.VISIBLE);
        cashWithdrawal.setOnClickListener(this);
        rechargeMessage.setOnClickListener(this);
        rechargeRecord.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // getUserInfo comes from the base class; updateData below receives a UserInfoModel and is
        // the only place here that sets the balance.
        getUserInfo();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.recharge_message:
                // Started for a result so onActivityResult can refresh the balance after a
                // recharge.
                startActivityForResult(new Intent(this , RechargeMoneyActivity.class) , 0);
                break;
            case R.id.cash_withdrawal:
                showToast("敬请期待");
                break;
            case R.id.recharge_record:
                startActivity(new Intent(this , RechargeRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only MONTHLYSUBSCRIPTIONPARKING triggers a refresh; any other result code leaves the
        // balance as shown.
        if(resultCode == Constant.MONTHLYSUBSCRIPTIONPARKING){
            getUserInfo();
        }
    }

    @Override
    public void updateData(UserInfoModel model) {
        // A missing data block or a fee of zero or less leaves the text unchanged; for example,
        // fee 0 keeps what the layout or an earlier update showed.
        if(model.data != null){
            if(model.data.fee > 0){
                money.setText(String.valueOf(model.data.fee));
            }
        }
    }
}
