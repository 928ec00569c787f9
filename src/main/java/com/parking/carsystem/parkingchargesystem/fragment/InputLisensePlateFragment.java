/*
 * Lets the user type a licence plate, keeps a history of searched plates, and either opens
 * self-service payment for a plate or hands the plate back to the host activity. initView loads
 * the history from SPUtils under Constant.PARKINGHISTORY, stored as one '@'-joined string, into
 * list and shows it in a four-column grid. LicensePlateView reports a finished plate through
 * inputComplete, which stores it in content. The search button then acts on content according to
 * whether setPayMent has supplied a non-empty payment value.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.activity.ChooseLisencePlateActivity;
import com.parking.carsystem.parkingchargesystem.activity.SelfServicePaymentActivity;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.utils.SPUtils;
import com.parking.carsystem.parkingchargesystem.view.LicensePlateView;

import java.util.ArrayList;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

public class InputLisensePlateFragment extends Fragment implements LicensePlateView.InputListener,View.OnClickListener {
    @BindView(R.id.activity_lpv)
    LicensePlateView activityLpv;

    @BindView(R.id.main_rl_container)
    RelativeLayout mainRlContainer;
    @BindView(R.id.hisrory_parking_data)
    RecyclerView hisrory_parking_data;
    @BindView(R.id.search_paking)
    TextView search_paking;
    @BindView(R.id.delete_history)
    ImageView delete_history;
    Unbinder unbinder;
    /**
     * Assigned by a cast in initView, which throws if another activity hosts the fragment; used as
     * the intent context and to set the result and finish.
     */
    private ChooseLisencePlateActivity activity;
    /**
     * The same list object backs the recycler adapter, so each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<String> list;
    private EXTRecyclerAdapter<String> recyclerAdapter;
    private String content;
    private String parkingHistoryList;
    private String[] split;
    /**
     * Null or empty selects the open-payment branch of the search button; any other value selects
     * the return-to-caller branch. setPayMent must set it before the click.
     */
    private String payment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_input, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        activity = (ChooseLisencePlateActivity) getActivity();
        if (list == null) {
            list = new ArrayList<String>();
        }
        // Cleared before reloading, because the list lives on the fragment and a re-created view
        // would otherwise repeat the entries it already holds.
        list.clear();
        parkingHistoryList = SPUtils.getInstance(getActivity()).getString(Constant.PARKINGHISTORY);
        if(!TextUtils.isEmpty(parkingHistoryList)){
            // A stored "A@B" yields two entries; a null or empty stored value leaves the list
            // empty.
            split = parkingHistoryList.split("@");
            for (String s : split) {
                list.add(s);
            }
        }

        activityLpv.setInputListener(this);
        search_paking.setOnClickListener(this);
        delete_history.setOnClickListener(this);
        activityLpv.setKeyboardContainerLayout(mainRlContainer);
        activityLpv.showLastView();
        activityLpv.hideLastView();
        activityLpv.onSetTextColor(R.color.colorAccent);
        hisrory_parking_data.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerAdapter = new EXTRecyclerAdapter<String>(R.layout.item_history_plate) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, String history) {
                holder.setText(R.id.parking_name, history);
            }
        };
        recyclerAdapter.setDatas(list);
        hisrory_parking_data.setAdapter(recyclerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void inputComplete(String carArrary) {
        Toast.makeText(getActivity(), carArrary, Toast.LENGTH_SHORT).show();
        // content is only replaced here; deleteContent leaves it untouched, so the search button
        // uses the last completed plate even after characters are deleted.
        this.content = carArrary;
    }

    @Override
    public void deleteContent() {

    }
    /**
     * Joins the whole list, not only the new plate, and overwrites the stored value: [A, B, C]
     * gives "A@B@C", a single entry gives "A", and an empty list gives "".
     */
    private void saveParkingPlate(String content) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            if (i != list.size()-1) {
                stringBuilder.append("@");
            }
        }
        SPUtils.getInstance(getActivity()).put(Constant.PARKINGHISTORY,stringBuilder.toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_paking:
                if (!TextUtils.isEmpty(content)) {
                    if(TextUtils.isEmpty(payment)){
                        // Appended even if already present, so the history can hold duplicates,
                        // oldest first.
                        list.add(content);
                        recyclerAdapter.notifyDataSetChanged();
                        saveParkingPlate(content);
                        Intent intent = new Intent(activity, SelfServicePaymentActivity.class);
                        intent.putExtra(Constant.PLATENUMBER, content);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra(Constant.PLATENUMBER, content);
                        // Returns the plate under Constant.PLATENUMBER with result code
                        // PLATENUMBERCODE and closes the activity; in this branch the history is
                        // left unchanged.
                        activity.setResult(Constant.PLATENUMBERCODE,intent);
                        activity.finish();
                    }
                } else {
                    Toast.makeText(getActivity(), "请输入车牌号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.delete_history:
                list.clear();
                // The stored value becomes the empty string, which initView reads as no history.
                SPUtils.getInstance(getActivity()).put(Constant.PARKINGHISTORY,"");
                recyclerAdapter.setDatas(list);
                recyclerAdapter.notifyDataSetChanged();
                break;
        }
    }
    public boolean getKeyDownVisible(){
        return activityLpv.getKeyDownVisible();
    }
    public void hidleOnkeyDown(){
        activityLpv.hildeKeyDown();
    }

    public void setPayMent(String payment) {
        this.payment=payment;
    }
}
