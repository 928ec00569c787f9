/*
 * Runs phone-number login in two modes that the login_meathed link switches between: SMS
 * verification code and password. The codeLogin flag picks the validation message, the endpoint
 * (LOGIN or PWLOGIN) and whether the phone and password digest are stored. In code mode, the
 * verification_code view requests a code and then starts a 120-second countdown. The countdown
 * posts delayed message 100 to the inherited handler, handleMessageMeathed treats each one as a
 * tick, and resetCountdown stops it. A successful login response passes to startMainActivity,
 * which installs the returned token as a shared Authorization header and opens MainActivity.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.common.CarApp;
import com.parking.carsystem.parkingchargesystem.utils.SPUtils;
import com.parking.carsystem.parkingchargesystem.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.login_text)
            TextView loginText;
    @BindView(R.id.big_login_text)
    RelativeLayout bigLoginText;
    @BindView(R.id.tips_text)
            TextView tipsText;
    @BindView(R.id.id_act_username)  //用户名
            EditText idActUsername;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.verification_code) //验证码
            TextView verificationCode;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.password) //密码
            EditText password;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.input)
    RelativeLayout input;
    @BindView(R.id.login) //登录
            TextView login;
    @BindView(R.id.login_meathed) //切换登录方式
            TextView loginMeathed;
    /**
     * False by default, so the screen starts in password mode; only the login_meathed click flips
     * it.
     */
    boolean codeLogin;
    /**
     * phone and credential are captured when login is tapped, so the asynchronous success path
     * stores exactly what was sent, even if the fields are edited meanwhile.
     */
    private String phone;
    private String credential;
    /**
     * Set on each verification_code tap and read by getVerificationCode.
     */
    private String phoneName;

    /**
     * Reduced by one per countdown tick; resetCountdown puts it back to 120.
     */
    private int time = 120; //获取验证码等待时间（秒）
    /**
     * False while a countdown is running, so further code requests are ignored until
     * resetCountdown.
     */
    private boolean canRequestCode = true; //验证码点击状态


    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        //添加默认事件
        verificationCode.setOnClickListener(this);
        login.setOnClickListener(this);
        loginMeathed.setOnClickListener(this); //切换登录方式

        // 设置密码变化监听
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // phone is only set by a login tap, so before the first login attempt, editing
                // this field never cancels a running countdown.
                if (codeLogin && !TextUtils.isEmpty(phone)) {
                    resetCountdown();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        login.setOnClickListener(this);
    }

    @Override
    public void initData() {
        //加载用户手机号
        final String userName = SPUtils.getInstance(this).getString(Constant.USERNAME);
        //加载密码摘要（不保存密码明文）
        final String passwordDigest = SPUtils.getInstance(this).getString("passwordDigest");
        //初始化
        idActUsername.setText(userName);
        // Prefills the stored digest rather than a password only in password mode; the login path
        // later recognises this unchanged value and sends it without hashing it again.
        if (!codeLogin)
            password.setText(passwordDigest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification_code: //获取验证码
                phoneName = idActUsername.getText().toString().trim();
                // While the countdown runs, taps still update phoneName but send no request.
                if (canRequestCode) {
                    getVerificationCode();
                }
                break;
            case R.id.login: //登录
                final String phoneName = idActUsername.getText().toString().trim();
                final String secret = password.getText().toString().trim();
                // The number must be non-empty and pass Utils.isHandset before any request is
                // made.
                if (TextUtils.isEmpty(phoneName)
                        || !Utils.isHandset(phoneName)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // Both modes require a non-empty secret; only the prompt differs.
                if (codeLogin) {
                    if (TextUtils.isEmpty(secret)) {
                        showToast("请输入验证码");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(secret)) {
                        showToast("请输入密码");
                        return;
                    }
                }
                phone = idActUsername.getText().toString().trim();
                credential = password.getText().toString().trim();
                showLoading();

                HashMap<String, String> params = new HashMap<>();

                // Code mode posts a JSON body of phone and captcha; the response goes to
                // startMainActivity.
                if (codeLogin) {
                    params.put("phone", phone);
                    params.put("captcha", credential);
                    JSONObject jsonObject = new JSONObject(params);
                    OkGo.<String>post(Constant.url + Constant.LOGIN)//
                            .upJson(jsonObject.toString())//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    stopLoading();
                                    startMainActivity(response);
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // A transport failure only shows the response message and
                                    // hides loading; no stored state changes.
                                    showToast(response.message());
                                    stopLoading();
                                }
                            });
                } else {
                    params.put("phone", phone);
                    // 未改动的预填内容已是密码摘要，原样发送
                    if (!credential.equals(SPUtils.getInstance(LoginActivity.this).getString("passwordDigest"))) {
                        credential = Utils.digest(credential);
                    }
                    // credential now holds the digest, so startMainActivity stores the same value
                    // that was sent.
                    params.put("password", credential);
                    JSONObject jsonObject = new JSONObject(params);
                    OkGo.<String>post(Constant.url + Constant.PWLOGIN)//
                            .upJson(jsonObject.toString())//
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    stopLoading();
                                    startMainActivity(response);
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    showToast(response.message());
                                    stopLoading();
                                }
                            });
                }
                break;
            case R.id.login_meathed: //验证码登录，和密码登陆切换
                // Leaving code mode cancels any countdown, masks the input again and hides the
                // code button. Entering code mode shows the text plainly with a phone keypad. The
                // field's contents are kept either way.
                if (codeLogin) {
                    resetCountdown();
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    codeLogin = false;
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    verificationCode.setVisibility(View.GONE);
                    loginMeathed.setText("使用验证码登录");
                    password.setHint(getResources().getString(R.string.password));
                } else {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password.setInputType(InputType.TYPE_CLASS_PHONE);
                    codeLogin = true;
                    verificationCode.setVisibility(View.VISIBLE);
                    loginMeathed.setText("使用密码登录");
                    password.setHint(getResources().getString(R.string.verification_code));
                }
                break;
        }
    }

    private void getVerificationCode() {
        // An empty phone only shows a toast; no request is made and the countdown does not start.
        if (!TextUtils.isEmpty(phoneName)) {
            showLoading();
            OkGo.<String>get(Constant.url + Constant.CAPTCHAPHONE)
                    .params("phone", phoneName)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            stopLoading();
                            // The canRequestCode check stops a second response from starting a
                            // second chain of ticks; the first tick arrives one second later.
                            if (canRequestCode) { //获取验证码成功，开始倒计时
                                canRequestCode = false;
                                handler.sendEmptyMessageDelayed(100, 1000);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            stopLoading();
                            if (canRequestCode) {
                                canRequestCode = false;
                                handler.sendEmptyMessageDelayed(100, 1000);
                            }
                        }
                    });
        } else {
            showToast("请输入手机号");
        }
    }

    //跳转主界面，登录成功
    private void startMainActivity(Response<String> response) {
        try {
            // The body must be JSON with an int code; a missing key or a non-JSON body throws
            // JSONException, which is only logged, leaving the user on this screen.
            JSONObject jsonObject = new JSONObject(response.body());
            int code = jsonObject.getInt("code");

            if (code == 200) {
                // Only password logins persist the phone and digest; code logins leave whatever
                // was stored before.
                if (!codeLogin) {
                    SPUtils.getInstance(LoginActivity.this).put(Constant.USERNAME, phone);
                    SPUtils.getInstance(LoginActivity.this).put(Constant.PASSWORD, ""); //清掉旧版本保存的密码明文
                    SPUtils.getInstance(LoginActivity.this).put("passwordDigest", credential);
                }
                String token = jsonObject.getString("data"); //登录成功保存token
                // The header is added to the shared OkGo instance, so later requests carry
                // Authorization: Bearer plus the token.
                CarApp.okGo.addCommonHeaders(new HttpHeaders("Authorization", "Bearer " + token));
                //跳转主页面
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing removes the login screen, so back from MainActivity does not return
                // here.
                finish();
            } else {
                showToast(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessageMeathed(Message msg) {
        if (msg.what == 100) {
            // Each tick decrements before displaying, so the first tick shows 119. After 120 ticks
            // time is 0, and the next tick resets the button instead of rescheduling.
            if (time > 0) {
                time--;
                verificationCode.setText("倒计时" + time + "秒");
                handler.sendEmptyMessageDelayed(100, 1000);
            } else {
                resetCountdown();
            }
        }
    }

    private void resetCountdown() {
        // Clearing every pending message on the handler is what stops the tick chain; it also
        // drops any other queued messages.
        handler.removeCallbacksAndMessages(null);
        canRequestCode = true;
        time = 120;
        verificationCode.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks stops handleMessageMeathed from touching views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions so its callbacks on this activity are invoked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
