/*
 * Lists invoice entries in a RecyclerView, choosing between two row layouts by each entry's type
 * code. Codes "01" and "03" get a title row with an optional selection mark, and every other code
 * gets a plain company-title row. The choose flag, fixed at construction, decides whether
 * selection marks show at all, and each entry's own choose field picks the selected or unselected
 * image. setDatas swaps in a new list and redraws everything.
 */
package com.parking.carsystem.parkingchargesystem.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.module.InvoiceMessageTitle;

import java.util.ArrayList;

public class InvoiceMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Activity activity;
    public ArrayList<InvoiceMessageTitle.DataBean> dataBeans;
    /**
     * True when the list is used for picking an entry; false hides every selection image.
     */
    public boolean choose;

    public InvoiceMessageAdapter(ArrayList<InvoiceMessageTitle.DataBean> dataBeans, Activity activity,boolean choose) {
        this.dataBeans = dataBeans;
        this.activity = activity;
        this.choose =choose;
    }

    @Override
    public int getItemViewType(int position) {
        InvoiceMessageTitle.DataBean dataBean = dataBeans.get(position);
        // Type 1 leads to the item_list_invoice layout. "10" and any other code both yield 3,
        // which onCreateViewHolder sends to item_list_invoice_type. A null type throws here.
        if (dataBean.type.equals("01") || dataBean.type.equals("03")) {
            return 1;
        } else if (dataBean.type.equals("10")) {
            return 3;
        } else {
            return 3;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ParkingViewHodler(LayoutInflater.from(activity).inflate(R.layout.item_list_invoice, parent, false));
        } else {
            return new AddViewHodler(LayoutInflater.from(activity).inflate(R.layout.item_list_invoice_type, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceMessageTitle.DataBean vehiclesBean = dataBeans.get(position);
        // Repeats the type test of getItemViewType so the cast meets the holder created for this
        // row; the two tests must change together or the cast fails.
        if (vehiclesBean.type.equals("01") || vehiclesBean.type.equals("03")) {
            ParkingViewHodler parkingViewHodler = (ParkingViewHodler) holder;
            parkingViewHodler.text.setText(vehiclesBean.name);
            // Visibility and image are set on every bind because a recycled holder keeps whatever
            // an earlier row left on it.
            if (this.choose){
                parkingViewHodler.choose_image.setVisibility(View.VISIBLE);
                if (vehiclesBean.choose){
                    parkingViewHodler.choose_image.setImageResource(R.mipmap.selected);
                }else{
                    parkingViewHodler.choose_image.setImageResource(R.mipmap.unselected);
                }
            }else{
                parkingViewHodler.choose_image.setVisibility(View.GONE);
            }
        } else {
            AddViewHodler parkingViewHodler = (AddViewHodler) holder;
            parkingViewHodler.company_title.setText(vehiclesBean.name);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    public void setDatas(ArrayList<InvoiceMessageTitle.DataBean> vehiclesBeans) {
        this.dataBeans = vehiclesBeans;
        notifyDataSetChanged();
    }

    static class ParkingViewHodler extends RecyclerView.ViewHolder {
        TextView text;
        ImageView choose_image;

        public ParkingViewHodler(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            choose_image = view.findViewById(R.id.choose_image);
        }
    }


    static class AddViewHodler extends RecyclerView.ViewHolder {
        TextView company_title;

        public AddViewHodler(View view) {
            super(view);
            company_title = view.findViewById(R.id.company_title);
        }
    }
}
