/*
 * Screen for adding a plate group. On start it fetches the existing groups from the server and
 * lists them. The add button posts a new group name and, on a 200 reply, appends that name to the
 * same list locally without refetching. The field beanList is shared by both network callbacks and
 * the adapter, and either callback may create or replace it, so whichever reply lands last decides
 * what the adapter holds. Leaving by the back arrow or the back key sets a fixed result code
 * before finishing, so the calling screen can react.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.GroupListModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ttyy.com.recyclerexts.base.EXTRecyclerAdapter;
import ttyy.com.recyclerexts.base.EXTViewHolder;

public class AddParkingPlateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.edittext_group_name)
    EditText edittextGroupName;
    @BindView(R.id.line_one)
    TextView lineOne;
    @BindView(R.id.already_existing_group)
    TextView alreadyExistingGroup;
    @BindView(R.id.group_parking_data)
    RecyclerView groupParkingData;
    @BindView(R.id.line_two)
    TextView lineTwo;
    @BindView(R.id.add_paking)
    TextView addPaking;
    @BindView(R.id.card_view)
    CardView cardView;

    /**
     * Groups shown in the list. It stays null until the group list reply arrives or a group is
     * created first.
     */
    private List<GroupListModule.DataBean> beanList;
    private EXTRecyclerAdapter<GroupListModule.DataBean> recyclerAdapter;
    private ArrayList<String> list;

    @Override
    public void initView() {
        // Shows the back arrow and routes both it and the add button to onClick.
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        addPaking.setOnClickListener(this);
    }

    @Override
    public void initData() {
        text.setText("新增车牌分组");
        groupParkingData.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds only the group name into the item layout.
        recyclerAdapter = new EXTRecyclerAdapter<GroupListModule.DataBean>(R.layout.item_plate_group) {
            @Override
            public void onBindViewHolder(EXTViewHolder holder, int position, GroupListModule.DataBean bean) {
                holder.setText(R.id.parking_name, bean.groupName);
            }
        };
        // beanList has not been filled at this point; getGroupList supplies it asynchronously and
        // refreshes the adapter.
        recyclerAdapter.setDatas(beanList);
        groupParkingData.setAdapter(recyclerAdapter);
        getGroupList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                exitFinish();
                break;
            case R.id.add_paking:
                // The name is trimmed so that one made only of spaces counts as empty and triggers
                // the prompt instead of a request.
                String groupName = edittextGroupName.getText().toString().trim();
                if (!TextUtils.isEmpty(groupName)) {
                    createGroup(groupName);
                } else {
                    showToast("请输入添加的分组名字");
                }
                break;
        }
    }

    /**
     * Posts {"groupName": name} as JSON while the loading dialog shows, and both callbacks stop
     * the dialog. On code 200 the name is appended locally and the input cleared; any other code
     * toasts the server's msg. A reply that is not valid JSON, or lacks code or msg, is only
     * logged, with no toast.
     */
    private void createGroup(final String groupName) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("groupName", groupName);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> postRequest = OkGo.<String>post(Constant.url + Constant.GROUPADD)
                .upJson(jsonObject.toString());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                stopLoading();
                try {
                    JSONObject reply = new JSONObject(response.body());
                    int code = reply.getInt("code");
                    String msg = reply.getString("msg");
                    if (code == 200) {
                        GroupListModule.DataBean dataBean = new GroupListModule.DataBean();
                        dataBean.groupName = groupName;
                        // the group list may not have been loaded yet
                        if (beanList == null) {
                            beanList = new ArrayList<>();
                        }
                        // Only the name is filled in; the new bean's other fields keep their
                        // defaults.
                        beanList.add(dataBean);
                        recyclerAdapter.setDatas(beanList);
                        recyclerAdapter.notifyDataSetChanged();
                        // The input is cleared only on success, so a rejected name stays editable.
                        edittextGroupName.setText("");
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
                showToast(response.message());
            }
        });
    }

    //分組列表
    private void getGroupList() {
        // Fetches the groups without the loading dialog. On code 200 it replaces beanList with the
        // reply's data. Any other code, or a network error, leaves the list unchanged and shows
        // nothing.
        OkGo.<String>get(Constant.url + Constant.GROUP_LIST_DATA)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        GroupListModule module = gson.fromJson(response.body(), GroupListModule.class);
                        if (module.code == 200) {
                            beanList = module.data;
                            recyclerAdapter.setDatas(beanList);
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }


    private void exitFinish() {
        // Both exits set the same result code, whether or not a group was added.
        setResult(Constant.ADDPARKINGGROUPRESULTCODE);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that it goes through exitFinish and sets the result, the
        // same as the arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_parking_plate;
    }
}
