/*
 * Feeds a ViewPager with coupon cards from the list passed to setArrayList, and repeats that list
 * so the pager can scroll without an end. Each card shows a coupon's name and its parking lot. A
 * tap on the card's pay area passes that coupon's id to the registered OnPageItemClickListener.
 * setArrayList has to run before any page is built, since it also supplies the context used to
 * inflate the cards.
 */
package com.parking.carsystem.parkingchargesystem.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.activity.CouponActivity;
import com.parking.carsystem.parkingchargesystem.module.CouponTypeModel;

import java.util.ArrayList;

public class CouponViewpagerAdapter extends PagerAdapter {

    private ArrayList<CouponTypeModel.RowsBean> imageData;
    /**
     * Set only through setArrayList, which casts the given Activity, so any activity other than
     * CouponActivity throws ClassCastException there.
     */
    CouponActivity context;
    /**
     * Holds the coupon of whichever page was built last; the pager also builds neighbouring pages,
     * so this field cannot tell which page is tapped.
     */
    private CouponTypeModel.RowsBean rowsBean;

    OnPageItemClickListener itemClickListener;

    public OnPageItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnPageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //添加页卡
        View view = LinearLayout.inflate(context, R.layout.item_coupon, null);
        RelativeLayout pay_coupon = view.findViewById(R.id.pay_coupon);
        if (imageData != null) {
            // Maps the endless position onto the list: with 3 coupons, position 7 becomes 1, the
            // second coupon. An empty list makes this a division by zero.
            position %= imageData.size();
            rowsBean = imageData.get(position);
            TextView text_coupon = view.findViewById(R.id.text_coupon);//使用优惠券的名字
            TextView paking_name = view.findViewById(R.id.paking_name);//优惠券使用的停车场

            text_coupon.setText(rowsBean.name);
            paking_name.setText(rowsBean.parkinglotName);
        }

        // 每一页记住自己的优惠券
        final CouponTypeModel.RowsBean pageBean = rowsBean;
        pay_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageBean != null) {
                    itemClickListener.onItemClickLisener(pageBean.id);
                }
            }
        });
        container.addView(view);//添加到容器
        return view;//返回view
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setArrayList(ArrayList<CouponTypeModel.RowsBean> imageData, Activity context) {
        this.imageData = imageData;
        this.context = (CouponActivity) context;
    }


    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the pager scroll as if it had no end, and instantiateItem wraps
        // each position back into the list.
        return Integer.MAX_VALUE;
    }

    public interface OnPageItemClickListener {
        public void onItemClickLisener(int id);
    }
}
