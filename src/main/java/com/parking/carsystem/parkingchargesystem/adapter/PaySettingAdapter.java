/*
 * Lists vehicles for payment settings in a RecyclerView. Entries whose type flag is true are
 * section titles, and the rest are vehicle rows with a switch for the unconsciousPay setting. A
 * switch can be tapped only by the vehicle's owner, matched against the user id kept in SPUtils.
 * The tap flips the switch at once and sends the new state to the server as JSON. The bean is the
 * state shared by bind, tap and the request callbacks, so a reverted value shows once the list is
 * redrawn. Toasts and response parsing go through the hosting PaySettingActivity.
 */
package com.parking.carsystem.parkingchargesystem.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.activity.PaySettingActivity;
import com.parking.carsystem.parkingchargesystem.module.GroupListModule;
import com.parking.carsystem.parkingchargesystem.utils.SPUtils;
import com.parking.carsystem.parkingchargesystem.view.button.SwitchView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PaySettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public PaySettingActivity activity;
    public ArrayList<GroupListModule.DataBean.VehiclesBean> vehiclesBeans;

    public PaySettingAdapter(ArrayList<GroupListModule.DataBean.VehiclesBean> vehiclesBeans, PaySettingActivity activity) {
        this.vehiclesBeans = vehiclesBeans;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        GroupListModule.DataBean.VehiclesBean vehiclesBean = vehiclesBeans.get(position);
        // Entries with type true become title rows (view type 1); all others become switch rows
        // (view type 3).
        if (vehiclesBean.type) {
            return 1;
        } else {
            return 3;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            return new AddViewHodler(LayoutInflater.from(activity).inflate(R.layout.item_pay_setting_type, parent, false));
        } else{
            return new ParkingViewHodler(LayoutInflater.from(activity).inflate(R.layout.item_paking_pay_setting, parent, false));
        } 
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the switch listener and the request callbacks, which run later, can reach
        // this bean.
        final GroupListModule.DataBean.VehiclesBean vehiclesBean = vehiclesBeans.get(position);
        if (vehiclesBean.type) {
            AddViewHodler addViewHodler = (AddViewHodler) holder;
            addViewHodler.company_title.setText(vehiclesBean.plateNumber);
        } else {
            final ParkingViewHodler parkingViewHodler = (ParkingViewHodler) holder;
            parkingViewHodler.parking_name.setText(vehiclesBean.plateNumber);
            // Set on every bind because a recycled switch keeps the state of the row it last
            // showed.
            parkingViewHodler.open_or_close.setOpened(vehiclesBean.unconsciousPay);
            // 1 marks a yellow plate, 0 blue and 2 special; any other value sets no label text.
            if (vehiclesBean.plateColor==1){
                parkingViewHodler.layout_blue.setText("黄车牌");
                parkingViewHodler.layout_blue.setBackgroundResource(R.drawable.car_parking_yellow_text);
                parkingViewHodler.layout_blue.setTextColor(activity.getResources().getColor(R.color.white));
            }else if (vehiclesBean.plateColor==0){
                parkingViewHodler.layout_blue.setText("蓝车牌");
                parkingViewHodler.layout_blue.setBackgroundResource(R.drawable.car_parking_blue_text);
                parkingViewHodler.layout_blue.setTextColor(activity.getResources().getColor(R.color.white));
            }else if(vehiclesBean.plateColor==2){
                parkingViewHodler.layout_blue.setText("特种牌");
                parkingViewHodler.layout_blue.setBackgroundResource(R.drawable.car_parking_gray_text);
                parkingViewHodler.layout_blue.setTextColor(activity.getResources().getColor(R.color.white));
            }

            // Set on each bind so the listener captures this row's bean and holder rather than
            // those of a row the view showed earlier.
            parkingViewHodler.open_or_close.setOnButtonItemClickListener(new SwitchView.OnButtonItemClickListener() {
                @Override
                public void onClick() {
                    // Permission needs a non-empty owner id equal to the stored user id. For
                    // example, a vehicle owned by another user, or one with an empty owner id,
                    // leaves the switch untouched and shows the toast.
                    if ( SPUtils.getInstance(activity).getString(Constant.USER_ID).equals(vehiclesBean.vehicleOwnerId)&&!TextUtils.isEmpty(vehiclesBean.vehicleOwnerId)){
                        // The bean and the switch change before the request runs, so the user sees
                        // the new state at once, and the request carries that new value.
                        vehiclesBean.unconsciousPay = !vehiclesBean.unconsciousPay;
                        parkingViewHodler.open_or_close.setOpened(vehiclesBean.unconsciousPay);
                        unconsciousPay(vehiclesBean,vehiclesBean.unconsciousPay);
                    }else{
                        activity.showToast("暂无权限");
                    }
                }
            });
        }

    }

    // A refused or failed request puts the switch back and says why.
    private void unconsciousPay(final GroupListModule.DataBean.VehiclesBean vehiclesBean, final boolean unconsciousPay) {
        // The body holds plateNumber and opera, the requested state as the text "true" or "false";
        // turning the switch on sends opera "true".
        HashMap hashMap = new HashMap();
        hashMap.put("plateNumber",vehiclesBean.plateNumber);
        hashMap.put("opera",unconsciousPay+"");
        JSONObject jsonObject = new JSONObject(hashMap);
        OkGo.<String>post(Constant.url + Constant.UNCONSCIOUSPAY).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // When parseJson returns false, the bean goes back to its previous value, and the
                // full redraw moves the switch back through onBindViewHolder.
                if (!activity.parseJson(response.body())) {
                    vehiclesBean.unconsciousPay = !unconsciousPay;
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The redraw rebinds every switch from its bean, and this bean now holds the old
                // state again.
                vehiclesBean.unconsciousPay = !unconsciousPay;
                notifyDataSetChanged();
                activity.showToast(response.message());
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return vehiclesBeans == null ? 0 : vehiclesBeans.size();
    }

    public void setDatas(ArrayList<GroupListModule.DataBean.VehiclesBean> vehiclesBeans) {
        this.vehiclesBeans = vehiclesBeans;
        notifyDataSetChanged();
    }

    static class ParkingViewHodler extends RecyclerView.ViewHolder {
        TextView parking_name, layout_blue;
        SwitchView open_or_close;

        public ParkingViewHodler(View view) {
            super(view);
            layout_blue = view.findViewById(R.id.layout_blue);
            parking_name = view.findViewById(R.id.parking_name);
            open_or_close = view.findViewById(R.id.open_or_close);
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
