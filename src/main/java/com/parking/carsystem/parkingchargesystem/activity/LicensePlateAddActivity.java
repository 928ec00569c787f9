/*
 * Lets the user enter a license plate, pick a plate color and a vehicle group, and register the
 * plate with the server under that group. Groups are fetched over HTTP into beanList and shown in
 * a selectable list. They can be created or renamed through one bottom name dialog, or deleted per
 * row, while the edit and delete buttons open UpdateOrDeleteGroupActivity and a matching result
 * reloads the list. Entered plates are kept as an '@'-joined history string in SPUtils and shown
 * as a three-column grid. Submitting needs content, colorType and dataBean to be set, and a
 * successful add closes the screen through exitFinish, which picks the result code.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.AbsenceData;
import com.parking.carsystem.parkingchargesystem.module.GroupListModule;
import com.parking.carsystem.parkingchargesystem.utils.SPUtils;
import com.parking.carsystem.parkingchargesystem.view.BottomDialog;
import com.parking.carsystem.parkingchargesystem.view.LicensePlateView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

public class LicensePlateAddActivity extends BaseActivity implements LicensePlateView.InputListener, View.OnClickListener, BottomDialog.ChooseTextLisenter {
    /**
     * Plate text last reported by the plate input view through inputComplete. It stays null until
     * then, which blocks submitting and makes exitFinish return a null name.
     */
    private String content;
    /**
     * Raw history string read from SPUtils in initView, for example "A@B". An empty or null value
     * means there is no history.
     */
    private String parkingHistoryList;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.plate_style)
    LinearLayout plateStyle;
    @BindView(R.id.remind_input_plate)
    TextView remindInputPlate;
    @BindView(R.id.activity_lpv)
    LicensePlateView activityLpv;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.update_group)
    TextView updateGroup;
    @BindView(R.id.hisrory_parking_text)
    TextView hisroryParkingText;
    @BindView(R.id.hisrory_parking_data)
    RecyclerView hisroryParkingData;
    @BindView(R.id.delete_history)
    ImageView deleteHistory;
    @BindView(R.id.add_paking)
    TextView addPaking;
    @BindView(R.id.main_rl_container)
    RelativeLayout mainRlContainer;
    @BindView(R.id.blue_parking_style)
    TextView blueParkingStyle;
    @BindView(R.id.yellow_parking_style)
    TextView yellowParkingStyle;
    @BindView(R.id.other_parking_style)
    TextView otherParkingStyle;
    @BindView(R.id.delete_group)
    TextView deleteGroup;
    @BindView(R.id.add_group)
    TextView addGroup;
    @BindView(R.id.update_group_msg)
    RelativeLayout updateGroupMsg;
    private String[] split;
    /**
     * Chosen plate color, sent as plateColor. -1 means none has been picked and blocks submitting;
     * 0, 1 and 2 are set by the blue, yellow and other buttons.
     */
    private int colorType = -1;
    private EXTRecyclerAdapter<String> recyclerAdapter;
    private EXTRecyclerAdapter<GroupListModule.DataBean> groupRecyclerAdapter;
    /**
     * Intent extra. When it is non-empty, exitFinish hands the plate text back under
     * MONTHLYSUBSCRIPTION_NAME instead of the plain add result.
     */
    private String monthlySubscription;
    /**
     * In-memory plate history. It is the data of recyclerAdapter and is written back by
     * saveParkingPlate. Duplicates are kept.
     */
    ArrayList<String> historyList = new ArrayList<>();
    /**
     * Group chosen for the new plate. The selection handler keeps only this group's chooseStatus
     * true, and deleting its row resets this field to null.
     */
    private GroupListModule.DataBean dataBean;
    /**
     * Groups from the last successful getGroupList call. The same list is passed to
     * UpdateOrDeleteGroupActivity as a parcelable list.
     */
    private ArrayList<GroupListModule.DataBean> beanList;
    /**
     * Group being renamed. When it is null the name dialog creates a new group; when it is set,
     * chooseText renames this group.
     */
    private GroupListModule.DataBean tempDataBean;
    private BottomDialog groupNameDialog;

    @Override
    public void initView() {
        activityLpv.setInputListener(this);
        deleteHistory.setOnClickListener(this);
        back.setOnClickListener(this);
        addPaking.setOnClickListener(this);
        addGroup.setOnClickListener(this);
        deleteGroup.setOnClickListener(this);
        updateGroup.setOnClickListener(this);
        blueParkingStyle.setOnClickListener(this);
        yellowParkingStyle.setOnClickListener(this);
        otherParkingStyle.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        text.setText("添加车牌");
        activityLpv.setKeyboardContainerLayout(mainRlContainer);
        activityLpv.showLastView();
        activityLpv.hideLastView();
        activityLpv.onSetTextColor(R.color.colorAccent);
        monthlySubscription = getIntent().getStringExtra(Constant.MONTHLYSUBSCRIPTION);
        historyList.clear();
        parkingHistoryList = SPUtils.getInstance(this).getString(Constant.PARKINGADDHISTORY);
        if (!TextUtils.isEmpty(parkingHistoryList)) {
            // Splitting "A@B@C" gives three history entries. saveParkingPlate writes the same
            // separator, so the stored string round-trips.
            split = parkingHistoryList.split("@");
            for (String s : split) {
                historyList.add(s);
            }
        }
        // One dialog is reused for adding and renaming. Only its title and tempDataBean tell the
        // two cases apart.
        groupNameDialog = new BottomDialog(0, this, 2);
        groupNameDialog.setChooseTextLisenter(this);
    }

    @Override
    public void initData() {
        // The request is asynchronous. The adapter below is first given beanList as it is now, and
        // onSuccess hands the list over again once the server answers.
        getGroupList();
        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupRecyclerAdapter = new EXTRecyclerAdapter<GroupListModule.DataBean>(R.layout.item_parking_plate_list) {
            @Override
            public void onBindViewHolder(EXTViewHolder exViewHolder, int i, GroupListModule.DataBean module) {
                ImageView image = exViewHolder.findViewById(R.id.image);
                ImageView edit = exViewHolder.findViewById(R.id.edit);
                ImageView delete = exViewHolder.findViewById(R.id.delete);
                TextView parkingName = exViewHolder.findViewById(R.id.parking_name);
                TextView parkingCount = exViewHolder.findViewById(R.id.parking_count);
                // The icon mirrors chooseStatus, which the click handler below changes.
                if (module.chooseStatus) {
                    image.setImageResource(R.mipmap.selected);
                } else {
                    image.setImageResource(R.mipmap.unselected);
                }

                parkingName.setText(module.groupName);
                // The count comes from the size of the group's vehicles list, so three vehicles
                // show as "3辆车".
                parkingCount.setText(module.vehicles.size() + "辆车");
                // Only one group can be selected at a time
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking a group that is already chosen only redraws the list. Clicking
                        // it again does not unselect it.
                        if (!module.chooseStatus) {
                            if (dataBean != null) {
                                dataBean.chooseStatus = false;
                            }
                            module.chooseStatus = true;
                            dataBean = module;
                        }
                        groupRecyclerAdapter.notifyDataSetChanged();
                    }
                });

                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Remembering the row here makes chooseText rename this group instead of
                        // creating a new one.
                        tempDataBean = module;
                        groupNameDialog.setTitle("修改分组");
                        groupNameDialog.show();
                    }
                });


                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row disappears locally before the server answers, and it is not
                        // restored if the delete fails. A deleted group is no longer chosen.
                        beanList.remove(module);
                        if (dataBean == module) {
                            dataBean = null;
                        }
                        groupRecyclerAdapter.notifyDataSetChanged();
                        deleteGroup(module.id);
                    }
                });
            }
        };
        groupRecyclerAdapter.setDatas(beanList);
        groupList.setAdapter(groupRecyclerAdapter);

        // History plates are laid out three per row.
        hisroryParkingData.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerAdapter = new EXTRecyclerAdapter<String>(R.layout.item_history_plate) {
            @Override
            public void onBindViewHolder(EXTViewHolder exViewHolder, int i, String item) {
                exViewHolder.setText(R.id.parking_name, item);
            }
        };
        recyclerAdapter.setDatas(historyList);
        hisroryParkingData.setAdapter(recyclerAdapter);
    }

    private void getGroupList() {
        showLoading();
        // Shows a loading indicator until either callback stops it.
        OkGo.<String>get(Constant.url + Constant.GROUP_LIST_DATA).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                stopLoading();
                GroupListModule groupListModule = new Gson().fromJson(response.body(), GroupListModule.class);
                // Only a code of 200 replaces beanList. Any other code, or a network error, leaves
                // the old list and the adapter as they were.
                if (groupListModule.code == 200) {
                    beanList = (ArrayList<GroupListModule.DataBean>) groupListModule.data;
                    groupRecyclerAdapter.setDatas(beanList);
                    groupRecyclerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                stopLoading();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lisense_plate_add;
    }

    @Override
    public void inputComplete(String str) {
        // The completed plate is shown as a toast and stored for the add button.
        showToast(str);
        content = str;
    }

    @Override
    public void deleteContent() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                exitFinish();
                break;
            case R.id.add_paking:
                // All four are required: plate text, a color (colorType is not -1), a chosen
                // group, and that group's id.
                if (TextUtils.isEmpty(content) || colorType == -1 || dataBean == null || TextUtils.isEmpty(dataBean.id)) {
                    showToast("请填写车牌或者选择车牌颜色或分组");
                } else {
                    // The plate is added to history and saved before the server request, so it
                    // stays in history even if the add fails.
                    historyList.add(content);
                    recyclerAdapter.notifyDataSetChanged();
                    saveParkingPlate(content);
                    addParkingPlate();
                }
                break;
            case R.id.delete_history:
                // Clears both the in-memory list and the stored string, so the next initView
                // starts with no history.
                historyList.clear();
                SPUtils.getInstance(this).put(Constant.PARKINGADDHISTORY, "");
                recyclerAdapter.setDatas(historyList);
                recyclerAdapter.notifyDataSetChanged();
                break;
            case R.id.blue_parking_style:
                // Each color button sets colorType, shows itself with a highlighted background and
                // white text, and greys out the other two.
                colorType = 0;
                blueParkingStyle.setBackgroundResource(R.drawable.parking_choose_blue);
                yellowParkingStyle.setBackgroundResource(R.drawable.parking_choose_radue_gray);
                otherParkingStyle.setBackgroundResource(R.drawable.parking_choose_right_radue_gray);
                blueParkingStyle.setTextColor(getResources().getColor(R.color.white));
                yellowParkingStyle.setTextColor(getResources().getColor(R.color.diff_text_color));
                otherParkingStyle.setTextColor(getResources().getColor(R.color.diff_text_color));
                break;
            case R.id.yellow_parking_style:
                colorType = 1;
                blueParkingStyle.setBackgroundResource(R.drawable.parking_choose_gray);
                yellowParkingStyle.setBackgroundResource(R.drawable.parking_choose_radue_blue);
                otherParkingStyle.setBackgroundResource(R.drawable.parking_choose_right_radue_gray);
                blueParkingStyle.setTextColor(getResources().getColor(R.color.diff_text_color));
                yellowParkingStyle.setTextColor(getResources().getColor(R.color.white));
                otherParkingStyle.setTextColor(getResources().getColor(R.color.diff_text_color));
                break;
            case R.id.other_parking_style:
                colorType = 2;
                blueParkingStyle.setBackgroundResource(R.drawable.parking_choose_gray);
                yellowParkingStyle.setBackgroundResource(R.drawable.parking_choose_radue_gray);
                otherParkingStyle.setBackgroundResource(R.drawable.parking_choose_right_radue_blue);
                blueParkingStyle.setTextColor(getResources().getColor(R.color.diff_text_color));
                yellowParkingStyle.setTextColor(getResources().getColor(R.color.diff_text_color));
                otherParkingStyle.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.update_group:
                Intent newIntent = new Intent(this, UpdateOrDeleteGroupActivity.class);
                newIntent.putExtra(Constant.TITLE, "编辑分组");
                newIntent.putParcelableArrayListExtra(Constant.GROUP_LIST, beanList);
                // Request code 0 is never checked. onActivityResult reacts only to
                // ADDPARKINGGROUPRESULTCODE.
                startActivityForResult(newIntent, 0);
                break;

            case R.id.delete_group:
                Intent intentDelete = new Intent(this, UpdateOrDeleteGroupActivity.class);
                intentDelete.putExtra(Constant.TITLE, "删除分组");
                intentDelete.putParcelableArrayListExtra(Constant.GROUP_LIST, beanList);
                startActivityForResult(intentDelete, 0);
                break;
            case R.id.add_group:
                tempDataBean = null;
                groupNameDialog.setTitle("添加分组");
                groupNameDialog.show();
                break;
        }
    }

    /**
     * Sets the result before finish so that the caller receives it. A monthly-subscription caller
     * gets the plate text under MONTHLYSUBSCRIPTION_NAME with code MONTHLYSUBSCRIPTIONPARKING; any
     * other caller gets only ADDPARKINGRESULTCODE. This runs on the back button, on the back key
     * when the plate keyboard is hidden, and after a successful add.
     */
    private void exitFinish() {
        if (!TextUtils.isEmpty(monthlySubscription)) {
            Intent monthlySubscriptionIntent = new Intent();
            monthlySubscriptionIntent.putExtra(Constant.MONTHLYSUBSCRIPTION_NAME, content);
            setResult(Constant.MONTHLYSUBSCRIPTIONPARKING, monthlySubscriptionIntent);
        } else {
            setResult(Constant.ADDPARKINGRESULTCODE);
        }
        finish();
    }

    /**
     * Posts JSON such as {"plateColor":"0","plateNumber":...} to the add-vehicle endpoint, with
     * the chosen group's id appended to the path. It relies on the checks in onClick having set
     * content, colorType and dataBean.
     */
    private void addParkingPlate() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("plateColor", colorType + "");
        map.put("plateNumber", content);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(Constant.url + Constant.ADDVEHICLE + dataBean.id).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                stopLoading();
                try {
                    JSONObject reply = new JSONObject(response.body());
                    // The reply must carry both code and msg. If either is missing or the body is
                    // not JSON, the exception is only printed and the screen stays open.
                    int code = reply.getInt("code");
                    String msg = reply.getString("msg");
                    if (code == 200) {
                        exitFinish();
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                stopLoading();
            }
        });
    }

    /**
     * The back key first closes the plate keyboard if it is open, and only a later press leaves
     * the screen. Both cases return true, so the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activityLpv.getKeyDownVisible()) {
                activityLpv.hildeKeyDown();
            } else {
                exitFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, including a cancel, keeps the current group list.
        if (resultCode == Constant.ADDPARKINGGROUPRESULTCODE) {
            getGroupList();
        }
    }

    // Persists the plate history as one string joined with '@'
    private void saveParkingPlate(String content) {
        // For the history ["A","B","C"] the loop writes "A@B@C". An empty list writes "", which
        // initView reads as no history.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < historyList.size(); i++) {
            stringBuilder.append(historyList.get(i));
            if (i != (historyList.size() - 1)) {
                stringBuilder.append("@");
            }
        }
        SPUtils.getInstance(this).put(Constant.PARKINGADDHISTORY, stringBuilder.toString());
    }

    /**
     * Sends the delete for a row that the row's delete handler has already removed locally. The
     * reply body goes to parseJson, and a network error is shown as a toast.
     */
    private void deleteGroup(String id) {
        OkGo.<String>delete(Constant.url + Constant.DELETEGROUPSREMOVE + id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                parseJson(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                showToast(response.message());
            }
        });
    }

    @Override
    public void chooseText(AbsenceData absenceData) {
        if (tempDataBean != null) {
            updateGroup(absenceData.text);
        } else {
            createGroup(absenceData.text);
        }
    }

    /**
     * Posts {"id","groupName"} to the edit endpoint. The local name changes only after a 200
     * reply, and tempDataBean is cleared only then; on any other reply it keeps pointing at the
     * edited group.
     */
    private void updateGroup(String newText) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", tempDataBean.id);
        map.put("groupName", newText);
        JSONObject jsonObject = new JSONObject(map);

        OkGo.<String>post(Constant.url + Constant.GROUPEDIT).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject reply = new JSONObject(response.body());
                    int code = reply.getInt("code");
                    String msg = reply.getString("msg");
                    if (code == 200) {
                        tempDataBean.groupName = newText;
                        groupRecyclerAdapter.notifyDataSetChanged();
                        tempDataBean = null;
                    } else {
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast(response.message());
            }
        });
    }


    /**
     * Creates a group. On success the whole list is fetched again rather than
     * inserting a row.
     */
    private void createGroup(String groupName) {
        // The body carries only groupName, so the new group's id is known only after the list is
        // fetched again.
        HashMap<String, String> map = new HashMap<>();
        map.put("groupName", groupName);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(Constant.url + Constant.GROUPADD).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject reply = new JSONObject(response.body());
                    int code = reply.getInt("code");
                    String msg = reply.getString("msg");
                    if (code == 200) {
                        getGroupList();
                    } else {
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast(response.message());
            }
        });
    }
}
