/*
 * Feeds a ViewPager with banner pages, each showing an image resource and two lines of text from a
 * HomeTopMessageModel. It repeats the list so the pager can scroll on without an end. setArrayList
 * must be called with a non-empty list before the first page is built, since instantiateItem reads
 * both the list and the context.
 */
package com.parking.carsystem.parkingchargesystem.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.activity.MainActivity;
import com.parking.carsystem.parkingchargesystem.module.HomeTopMessageModel;

import java.util.ArrayList;

public class ViewpagerAdapter extends PagerAdapter {
    private ArrayList<HomeTopMessageModel> imageData;
    Context context;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //添加页卡
        View view = LayoutInflater.from(context).inflate(R.layout.item_top_image, container, false);
        // Wraps the endless position into the list: with 4 banners, position 10 shows the third
        // one (index 2). An empty list makes this a division by zero.
        position %= imageData.size();
        HomeTopMessageModel homeTopMessageModel = imageData.get(position);
        ImageView imageView = view.findViewById(R.id.image);
        TextView name_top = view.findViewById(R.id.name_top);
        TextView name_bottom = view.findViewById(R.id.name_bottom);
        imageView.setImageResource(homeTopMessageModel.image);
        name_top.setText(homeTopMessageModel.topName);
        name_bottom.setText(homeTopMessageModel.bottomName);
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

    public void setArrayList(ArrayList<HomeTopMessageModel> imageData, MainActivity context) {
        this.imageData = imageData;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the pager behave as if it had no end, and the modulo in
        // instantiateItem keeps indexes in range.
        return Integer.MAX_VALUE;
    }
}
