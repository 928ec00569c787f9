/*
 * Shows a vehicle list in a RecyclerView that mixes three kinds of rows, chosen by each entry's
 * itemType string. "1" is an add row with nothing bound, "2" is a section title and "3" is a plate
 * row. A plate row shows the plate number, a red outline when the entry's chooseItem flag is set,
 * and a coloured label naming the plate kind from plateColor. setDatas replaces the list and
 * redraws every row.
 */
package com.parking.carsystem.parkingchargesystem.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.module.GroupListModule;

import java.util.ArrayList;

public class ParkingPlateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Activity activity;
    public ArrayList<GroupListModule.DataBean.VehiclesBean> vehicles;

    public ParkingPlateAdapter(ArrayList<GroupListModule.DataBean.VehiclesBean> vehicles, Activity activity) {
        this.vehicles = vehicles;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        GroupListModule.DataBean.VehiclesBean vehiclesBean = vehicles.get(position);
        if (vehiclesBean.itemType.equals("1")) {
            return 1;
        } else if (vehiclesBean.itemType.equals("3")) {
            return 3;
        } else if (vehiclesBean.itemType.equals("2")) {
            return 2;
        } else {
            return 2;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come only from getItemViewType, which returns 1, 2 or 3, so each of those
        // types gets its own layout here.
        if (viewType == 3) {
            return new ParkingViewHodler(LayoutInflater.from(activity).inflate(R.layout.item_paking_msg, parent, false));
        } else if (viewType == 1) {
            return new AddViewHodler(LayoutInflater.from(activity).inflate(R.layout.item_add_paking, parent, false));
        } else if (viewType == 2) {
            return new TitleViewHodler(LayoutInflater.from(activity).inflate(R.layout.item_parking_type, parent, false));
        } else {
            return new TitleViewHodler(LayoutInflater.from(activity).inflate(R.layout.item_pay_setting_type, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupListModule.DataBean.VehiclesBean vehiclesBean = vehicles.get(position);
        // These tests mirror getItemViewType so each cast meets the holder type created for that
        // row. Rows of type "1" need no binding because AddViewHodler keeps no views to fill.
        if (vehiclesBean.itemType.equals("3")) {
            ParkingViewHodler parkingViewHodler = (ParkingViewHodler) holder;
            parkingViewHodler.parking_name.setText(vehiclesBean.plateNumber);
            // Both branches set a background, so a recycled plate row never keeps the outline of
            // an earlier selected entry.
            if (vehiclesBean.chooseItem) {
                parkingViewHodler.parking_plate_red.setBackgroundResource(R.drawable.parking_plate_red_stoke);
            } else {
                parkingViewHodler.parking_plate_red.setBackgroundResource(R.color.sc_transparent);
            }

            // plateColor 1 reads as a yellow plate, 0 as blue and 2 as a special plate, and each
            // case sets text, background and white text colour together. For any other value none
            // of these are set, so the label shows whatever the recycled view last held.
            if (vehiclesBean.plateColor == 1) {
                parkingViewHodler.layout_blue.setText("黄车牌");
                parkingViewHodler.layout_blue.setBackgroundResource(R.drawable.car_parking_yellow_text);
                parkingViewHodler.layout_blue.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (vehiclesBean.plateColor == 0) {
                parkingViewHodler.layout_blue.setText("蓝车牌");
                parkingViewHodler.layout_blue.setBackgroundResource(R.drawable.car_parking_blue_text);
                parkingViewHodler.layout_blue.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (vehiclesBean.plateColor == 2) {
                parkingViewHodler.layout_blue.setText("特种牌");
                parkingViewHodler.layout_blue.setBackgroundResource(R.drawable.car_parking_gray_text);
                parkingViewHodler.layout_blue.setTextColor(activity.getResources().getColor(R.color.white));
            }
        } else if (vehiclesBean.itemType.equals("2")) {
            TitleViewHodler parkingViewHodler = (TitleViewHodler) holder;
            parkingViewHodler.company_title.setText(vehiclesBean.plateNumber);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return vehicles == null ? 0 : vehicles.size();
    }

    public void setDatas(ArrayList<GroupListModule.DataBean.VehiclesBean> vehicles) {
        this.vehicles = vehicles;
        notifyDataSetChanged();
    }

    static class ParkingViewHodler extends RecyclerView.ViewHolder {
        TextView parking_name, layout_blue;
        /**
         * Container whose background carries the red selection outline.
         */
        RelativeLayout parking_plate_red;

        public ParkingViewHodler(View view) {
            super(view);
            layout_blue = view.findViewById(R.id.layout_blue);
            parking_name = view.findViewById(R.id.parking_name);
            parking_plate_red = view.findViewById(R.id.parking_plate_red);
        }
    }


    static class AddViewHodler extends RecyclerView.ViewHolder {
        public AddViewHodler(View view) {
            super(view);
        }
    }

    static class TitleViewHodler extends RecyclerView.ViewHolder {
        TextView company_title;

        public TitleViewHodler(View view) {
            super(view);
            company_title = view.findViewById(R.id.company_title);
        }
    }
}
