/*
 * Lets the user rename one group. initView reads the group record and its list position from the
 * launching intent and prefills the name field. The save button sends a rename only when the
 * trimmed text differs from the current name. A 200 reply hands the new name and the unchanged
 * position back to the caller, then closes the screen.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.GroupListModule;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组-编辑分组名
 */
public class UpdateGroupActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.edittext_group_name)
    EditText edittextGroupName;
    @BindView(R.id.update_paking)
    TextView updatePaking;
    /**
     * Group being edited; it must be in the intent under Constant.GROUP_NAME, because initView
     * reads its name straight away.
     */
    private GroupListModule.DataBean dataBean;
    /**
     * Row index in the caller's list, -1 when absent; it is passed back unchanged so the caller
     * can find the row to update.
     */
    private int position;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update;
    }

    @Override
    public void initView() {
        text.setText("编辑分组名");
        dataBean = getIntent().getParcelableExtra(Constant.GROUP_NAME);
        position = getIntent().getIntExtra(Constant.GROUP_POSITION, -1);
        edittextGroupName.setText(dataBean.groupName);
        back.setVisibility(View.VISIBLE);
        updatePaking.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.update_paking:
                String groupName = edittextGroupName.getText().toString().trim();
                // TextUtils.equals tolerates nulls. Any trimmed text that differs, including an
                // empty one, is sent to the server.
                if (!TextUtils.equals(dataBean.groupName, groupName)) {
                    updateGroup(groupName);
                } else {
                    showToast("请更改组名称");
                }
                break;
        }
    }

    /**
     * 编辑组名称
     *
     * @param groupName
     */
    private void updateGroup(final String groupName) {
        showLoading();
        // Request body is {"id": dataBean.id, "groupName": groupName}.
        HashMap<String, Object> params = new HashMap<>();
        // The group is identified by dataBean.id; only the name changes.
        params.put("id", dataBean.id);
        params.put("groupName", groupName);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post(Constant.url + Constant.GROUPEDIT)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopLoading();
                        try {
                            // Any reply that cannot be parsed as JSON with code and msg is only
                            // logged, so the screen stays open with no message.
                            JSONObject responseJson = new JSONObject(response.body());
                            int code = responseJson.getInt("code");
                            String msg = responseJson.getString("msg");
                            if (code == 200) {
                                Intent intent = new Intent();
                                intent.putExtra(Constant.GROUP_NAME, groupName);
                                intent.putExtra(Constant.GROUP_POSITION, position);
                                // The caller tells this reply apart by the result code
                                // UPDATEGROUPNAME and reads the name and position extras from the
                                // intent.
                                setResult(Constant.UPDATEGROUPNAME, intent);
                                finish();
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
                        // A network failure shows the response message and keeps the screen open
                        // so the user can try again.
                        showToast(response.message());
                    }
                });
    }
}
