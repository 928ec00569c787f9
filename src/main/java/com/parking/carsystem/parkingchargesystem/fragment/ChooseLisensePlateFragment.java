/*
 * Shows the user's vehicle groups as one flat swipeable list inside ChooseLisencePlateActivity and
 * lets the user pick a single plate. getGroupList fetches the groups and flattens each one into a
 * header row, its plate rows and an add-plate row, all kept in the vehicles list given to the
 * adapter. Tapping a plate toggles it as the only chosen row and records it in vehicleModule, and
 * swiping a plate offers delete. The search button then opens SelfServicePaymentActivity with the
 * plate. Once setPayMent has set a non-empty value, it instead hands the plate and its color back
 * to the host activity as its result.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.activity.ChooseLisencePlateActivity;
import com.parking.carsystem.parkingchargesystem.activity.LicensePlateAddActivity;
import com.parking.carsystem.parkingchargesystem.activity.SelfServicePaymentActivity;
import com.parking.carsystem.parkingchargesystem.adapter.ParkingPlateAdapter;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.GroupListModule;
import com.parking.carsystem.parkingchargesystem.view.OnItemClickListener;
import com.parking.carsystem.parkingchargesystem.view.OnItemMenuClickListener;
import com.parking.carsystem.parkingchargesystem.view.SwipeMenu;
import com.parking.carsystem.parkingchargesystem.view.SwipeMenuBridge;
import com.parking.carsystem.parkingchargesystem.view.SwipeMenuCreator;
import com.parking.carsystem.parkingchargesystem.view.SwipeMenuItem;
import com.parking.carsystem.parkingchargesystem.view.SwipeRecyclerView;

import java.util.ArrayList;

public class ChooseLisensePlateFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.me_car_message)
    SwipeRecyclerView meCarMessage;

    @BindView(R.id.search_paking)
    TextView searchPaking;
    /**
     * Flat row list in display order: itemType "2" marks a group header, "3" a plate and "1" an
     * add-plate row. The click and menu listeners index it by adapter position, so it must stay in
     * the adapter's order.
     */
    ArrayList<GroupListModule.DataBean.VehiclesBean> vehicles;
    Unbinder unbinder;
    private ParkingPlateAdapter parkingPlateAdapter;
    /**
     * Host activity, cast in initView, so the fragment only works inside
     * ChooseLisencePlateActivity. Every request reports its loading state, toasts and results
     * through it.
     */
    private ChooseLisencePlateActivity activity;
    /**
     * Empty or null keeps the search button in payment mode; any other value makes it return the
     * chosen plate instead.
     */
    private String payment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_lisence_plate, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must run first, because initData passes activity to the adapter and
        // getGroupList calls activity.showLoading.
        initView();
        initData();
        return view;
    }

    private void initData() {
        meCarMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This is only null on the first view; a re-created view keeps the old list, which
        // getGroupList then clears.
        if (this.vehicles == null) {
            this.vehicles = new ArrayList<>();
        }
        parkingPlateAdapter = new ParkingPlateAdapter(vehicles ,activity);
        meCarMessage.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();

                // The row is read before it is removed below, since position no longer points at
                // it afterwards.
                GroupListModule.DataBean.VehiclesBean vehiclesBean = vehicles.get(position);
                // 左侧还是右侧菜单：
                int direction = menuBridge.getDirection();
                // 菜单在Item中的Position：
                int menuPosition = menuBridge.getPosition();

                // -1 为右侧菜单，1 为左侧菜单
                if (direction == -1) {
                    Toast.makeText(getActivity(), "list第" + position + "; 右侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
                    // The row is removed locally before the delete request is sent, and a deleted
                    // plate is no longer chosen. A refused or failed delete is only reported, so the
                    // list matches the server again only on the next getGroupList.
                    vehicles.remove(vehiclesBean);
                    vehiclesBean.chooseItem = false;
                    parkingPlateAdapter.setDatas(vehicles);
                    deleteParkingPlate(vehiclesBean);
                } else if (direction == 1) {
                    Toast.makeText(getActivity(), "list第" + position + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
                }

            }
        });
        meCarMessage.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                int height = getResources().getDimensionPixelSize(R.dimen.dp_62);

                // Only rows of view type 3 get a delete item, so the delete branch above runs only
                // for those rows.
                int viewType = parkingPlateAdapter.getItemViewType(position);
                // 仅车牌条目可删除
                if (viewType == 3) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                            .setBackground(R.drawable.parking_plate_red)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setWidth(width)
                            .setHeight(height);
                    rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
                }
            }
        });
        meCarMessage.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                GroupListModule.DataBean.VehiclesBean vehiclesBean = vehicles.get(adapterPosition);
                Log.d("parking","第" + adapterPosition + "个");
                // Every row built by getGroupList has itemType set, so equals is never called on
                // null. Tapping a header row ("2") does nothing.
                if (vehiclesBean.itemType.equals("1")) {
                    Intent intent = new Intent(getActivity() , LicensePlateAddActivity.class);
                    startActivityForResult(intent , Constant.ADDPARKINGCODE);
                } else if (vehiclesBean.itemType.equals("3")) {
                    // Clears the previous choice when it is a different object from the tapped
                    // row.
                    if (vehicleModule != null && vehicleModule != vehiclesBean) {
                        vehicleModule.chooseItem = false;
                    }
                    // Refreshes an adapter recorded by an earlier tap if it is not this one, so
                    // that list also drops its old mark.
                    if (parkingPlateAdapterData != null && parkingPlateAdapterData != parkingPlateAdapter) {
                        parkingPlateAdapterData.notifyDataSetChanged();
                    }
                    // Matches rows by id, toggles the tapped row and clears all others. Example:
                    // plates with ids 7 and 9, with 7 chosen. Tapping 9 leaves only 9 chosen.
                    // Tapping 9 again unchooses it while vehicleModule still points to it, so
                    // search then shows the prompt.
                    for (GroupListModule.DataBean.VehiclesBean row : vehicles) {
                            if (row.id == vehiclesBean.id) {
                                if (row.chooseItem) {
                                    row.chooseItem = false;
                                }else {
                                    row.chooseItem = true;
                                }
                                vehicleModule = row;
                            }else {
                                row.chooseItem = false;
                            }
                    }
                    parkingPlateAdapterData = parkingPlateAdapter;
                    parkingPlateAdapter.notifyDataSetChanged();
                }
            }
        });
        meCarMessage.setAdapter(parkingPlateAdapter);
        getGroupList();
    }

    private void deleteParkingPlate(GroupListModule.DataBean.VehiclesBean vehiclesBean) {
        // The group id goes in the path and the plate goes by number as a parameter: a plate in
        // group 4 is deleted via url + "/bussiness/group/removeVehicle/4".
        DeleteRequest<String> delete = OkGo.<String>delete(Constant.url + Constant.DELETEPARKING + vehiclesBean.parentId);
        delete.params("plateNumber", vehiclesBean.plateNumber);
        delete.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                activity.parseJson(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                activity.showToast(response.message());
            }
        });
    }

    private void initView() {
        activity = (ChooseLisencePlateActivity) getActivity();
        searchPaking.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_paking:
                // A plate must be both recorded and still chosen; a plate unchosen by a second tap
                // or by deletion fails this test.
                if (vehicleModule != null && vehicleModule.chooseItem) {
                    if (TextUtils.isEmpty(payment)) {
                        Intent intent = new Intent(activity, SelfServicePaymentActivity.class);
                        intent.putExtra(Constant.PLATENUMBER, vehicleModule.plateNumber);
                        startActivity(intent);
                    }else {
                        // Return mode: the plate number and color go back with result code
                        // PLATENUMBERCODE (103), and the host activity closes.
                        Intent intent = new Intent();
                        intent.putExtra(Constant.PLATENUMBER, vehicleModule.plateNumber);
                        intent.putExtra(Constant.PLATECOLOR, vehicleModule.plateColor);
                        activity.setResult(Constant.PLATENUMBERCODE,intent);
                        activity.finish();
                    }
                }else {
                    activity.showToast("请选择你要查询的车牌");
                }
                break;
        }
    }

    public void getGroupList() {
        // Paired with stopLoading in both callbacks; a non-200 reply still stops it first.
        activity.showLoading();
        GetRequest<String> stringGetRequest = OkGo.<String>get(Constant.url + Constant.GROUP_LIST_DATA);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                activity.stopLoading();
                String body = response.body();
                Gson gson = new Gson();
                GroupListModule groupListModule = gson.fromJson(body, GroupListModule.class);
                // Any code other than 200 shows the server message and leaves the current rows
                // untouched.
                if (groupListModule.code == 200) {
                    // Cleared first so a reload does not duplicate rows. The adapter holds this
                    // same list object. The new rows start unchosen, and so does the search.
                    vehicles.clear();
                    vehicleModule = null;
                        for (GroupListModule.DataBean dataBean : groupListModule.data) {
                            // Example: group "A" with id 4 and plates P1 and P2 yields header A
                            // (type 2, parentId 4), then P1 and P2 (type 3, parentId 4), then an
                            // add row. Every group repeats this pattern.
                            GroupListModule.DataBean.VehiclesBean vehiclesBean = new GroupListModule.DataBean.VehiclesBean();
                            // The header reuses plateNumber to carry the group name for display.
                            vehiclesBean.plateNumber = dataBean.groupName;
                            vehiclesBean.itemType = "2";
                            vehiclesBean.parentId = dataBean.id;
                            vehicles.add(vehiclesBean);
                            // parentId lets a plate find its group when deleted.
                            for (GroupListModule.DataBean.VehiclesBean plate : dataBean.vehicles) {
                                plate.parentId = dataBean.id;
                                plate.itemType = "3";
                                vehicles.add(plate);
                            }
                            // The add row has no parentId, and tapping it opens
                            // LicensePlateAddActivity with no extras, so every group's add row
                            // behaves the same.
                            GroupListModule.DataBean.VehiclesBean addRow = new GroupListModule.DataBean.VehiclesBean();
                            addRow.plateNumber = "添加车牌";
                            addRow.itemType = "1";
                            vehicles.add(addRow);
                        }
                    parkingPlateAdapter.setDatas(vehicles);
                } else {
                    activity.showToast(groupListModule.msg);
                }

            }
            @Override
            public void onError(Response<String> response) {
                activity.showToast(response.message());
                activity.stopLoading();
            }
        });
    }
    /**
     * The last plate tapped; it is null until the first tap and after every successful reload.
     * Search reads its chooseItem, not just its presence.
     */
    public GroupListModule.DataBean.VehiclesBean vehicleModule;
    /**
     * The adapter of the most recent selection, compared by identity on each plate tap.
     */
    public ParkingPlateAdapter parkingPlateAdapterData;
    /**
     * Call this before the search button is pressed; the value is only tested for emptiness.
     */
    public void setPayMent(String payMent) {
        this.payment = payMent;
    }
}
