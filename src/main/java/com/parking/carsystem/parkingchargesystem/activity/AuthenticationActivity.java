/*
 * Real-name verification screen. On start it loads the user's info through
 * BaseActivity.getUserInfo, whose reply arrives in updateData and picks one of two panels. The
 * input form shows when either the name or the ID number is empty; otherwise the stored name and
 * ID number show. Submitting checks the inputs locally, posts them as JSON, and closes the screen
 * only when the server answers with code 200.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.UserInfoModel;
import com.parking.carsystem.parkingchargesystem.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.inpu_name)
    EditText inpuName;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.id_card)
    EditText idCard;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.search_paking)
    TextView searchPaking;
    @BindView(R.id.no_authentication)
    RelativeLayout noAuthentication;
    @BindView(R.id.medal_image)
    ImageView medalImage;
    @BindView(R.id.medal_status)
    TextView medalStatus;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.idcard)
    TextView idcard;
    @BindView(R.id.authentication)
    RelativeLayout authentication;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;

    @Override
    public void initView() {
        text.setText("实名认证");
        searchPaking.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // The reply is delivered to updateData below, not returned here.
        getUserInfo();
    }

    //提交实名认证
    private void submitRealNameAuth() {
        // Neither value is trimmed, so a name made of spaces passes the emptiness check and is
        // sent as typed.
        String realName = inpuName.getText().toString();
        String idCardNo = idCard.getText().toString();
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNo)) {
            showToast("请输入正确的信息");
            return;
        }
        // The ID number must also pass Utils.isIDcard before any request is made.
        if (!Utils.isIDcard(idCardNo)) {
            showToast("请输入正确的身份证号码");
            return;
        }
        // Loading starts only after both checks pass, so the early returns never leave a dialog
        // open.
        showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realName", realName);
            jsonObject.put("idCardNo", idCardNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> postRequest = OkGo.<String>post(Constant.url + Constant.USERREALNAMEAUTH)
                .upJson(jsonObject.toString());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                stopLoading();
                // parseJson already toasts the server's msg on a non-200 code, so only success
                // needs a toast here.
                if (parseJson(response.body())) {
                    showToast("认证成功");
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error only hides the dialog; no message is shown and the form stays
                // open.
                stopLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_paking:
                submitRealNameAuth();
                break;
        }
    }

    @Override
    public void updateData(UserInfoModel info) {
        // Requires info and info.data to be non-null. If either the ID number or the name is
        // empty, the user counts as unverified and the input form is shown.
        if (TextUtils.isEmpty(info.data.idCardNo) || TextUtils.isEmpty(info.data.realName)) {
            noAuthentication.setVisibility(View.VISIBLE);
            authentication.setVisibility(View.GONE);
        } else {
            name.setText(info.data.realName);
            idcard.setText(info.data.idCardNo);
            noAuthentication.setVisibility(View.GONE);
            authentication.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication;
    }
}
