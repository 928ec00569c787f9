/*
 * Shows the user-center screen: a four-column grid of feature tiles built in code and a vertical
 * list of function labels taken from string resources. Each list has its own adapter and a click
 * listener that maps a row position to the activity it opens. Both mappings depend on the order in
 * which items are added, so reordering entries changes which screen a tap opens. Positions without
 * a branch do nothing when tapped.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.module.HomeImageModule;
import com.parking.carsystem.parkingchargesystem.view.PorterShapeImageView;

import java.util.ArrayList;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

/**
 * 用户中心 Activity
 * */
public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.use_image)
    PorterShapeImageView useImage;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.safe_image)
    ImageView safeImage;
    @BindView(R.id.list_message)
    RecyclerView listMessage;
    @BindView(R.id.user_function)
    RecyclerView userFunction;
    /**
     * Tile data; the grid adapter both receives this list and reads from it directly when binding.
     */
    private ArrayList<HomeImageModule> imageModules;
    private EXTRecyclerAdapter<HomeImageModule> recyclerAdapter;
    private EXTRecyclerAdapter<String> listFunctionsAdapter;
    /**
     * Labels for the function rows, in the order the click listener's positions assume.
     */
    ArrayList<String> listfunctions;

    @Override
    public void initView() {
        text.setText("个人中心");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Built only when still null; a later call reuses the four tiles already created.
        if(imageModules == null){
            imageModules = new ArrayList<>();
            HomeImageModule carTile = new HomeImageModule();
            carTile.imageId = R.mipmap.icon_user_car;
            carTile.name = "车辆管理";
            imageModules.add(carTile);

            HomeImageModule couponTile = new HomeImageModule();
            couponTile.imageId = R.mipmap.icon_user_coupon;
            couponTile.name = "优惠卷";
            imageModules.add(couponTile);

            HomeImageModule monthCardTile = new HomeImageModule();
            monthCardTile.imageId = R.mipmap.icon_user_month;
            monthCardTile.name = "我的月卡";
            imageModules.add(monthCardTile);

            HomeImageModule rechargeTile = new HomeImageModule();
            rechargeTile.imageId = R.mipmap.icon_user_money;
            rechargeTile.name = "用户充值";
            imageModules.add(rechargeTile);
        }
        // Four columns with four tiles puts all of them on one row.
        listMessage.setLayoutManager(new GridLayoutManager(this , 4));
        recyclerAdapter = new EXTRecyclerAdapter<HomeImageModule>(R.layout.item_user_image) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, HomeImageModule bean) {
                // Reads from imageModules by position rather than using the bean argument; both
                // come from the same list because it is the adapter's data set.
                HomeImageModule homeImageModule = imageModules.get(position);
                holder.setImageResouce(R.id.image ,homeImageModule.imageId);
                holder.setText(R.id.name ,homeImageModule.name);
            }
        };
        recyclerAdapter.setDatas(imageModules);
        listMessage.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new EXTRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Positions follow the add order above: 0 (vehicle management) and 1 (coupons)
                // have no action, 2 opens monthly cards and 3 opens recharge.
                if(position == 1){
                }else if(position == 0){
                }else if(position == 2){
                    Intent intent = new Intent(UserCenterActivity.this , MonthlySubscriptionActivity.class);
                    startActivity(intent);
                }else if(position == 3){
                    Intent intent = new Intent(UserCenterActivity.this , UserRechargeActivity.class);
                    startActivity(intent);
                }
            }
        });

        if(listfunctions == null){
            listfunctions = new ArrayList<>();
        }
        // Seven labels in fixed order; index 2 is the invoice entry and index 3 the privacy-free
        // login entry, which the listener below relies on.
        listfunctions.add(getResources().getString(R.string.my_wallet));
        listfunctions.add(getResources().getString(R.string.real_name_authentication));
        listfunctions.add(getResources().getString(R.string.invoice_information));
        listfunctions.add(getResources().getString(R.string.privacy_free_login));
        listfunctions.add(getResources().getString(R.string.help_center));
        listfunctions.add(getResources().getString(R.string.contact_customer_service));
        listfunctions.add(getResources().getString(R.string.about_us));
        userFunction.setLayoutManager(new LinearLayoutManager(this));
        listFunctionsAdapter = new EXTRecyclerAdapter<String>(R.layout.item_list_function) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, String s) {
                holder.setText(R.id.text , s);
            }
        };
        listFunctionsAdapter.setDatas(listfunctions);
        userFunction.setAdapter(listFunctionsAdapter);
        listFunctionsAdapter.setOnItemClickListener(new EXTRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Only index 2 (invoice information) and index 3 (privacy-free login, opening
                // PaySettingActivity) have an action.
                if(position == 2){
                    Intent intent = new Intent(UserCenterActivity.this, InvoiceMessageActivity.class);
                    startActivity(intent);
                }else if(position == 3){
                    Intent intent = new Intent(UserCenterActivity.this, PaySettingActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_usercenter;
    }
}
