/*
 * Base for the app's screens. onCreate sets the subclass layout, binds views with ButterKnife,
 * then calls initView and initData in that order, so both can use the bound views. It also
 * supplies shared helpers: toasts, one lazily built loading dialog, permission requests, a check
 * of the server's code/msg reply, a user-info fetch that hands its result to the updateData hook,
 * and three payment paths keyed by order number. The Alipay path runs the SDK on a worker thread
 * and posts the result back through handler, which forwards it to handleMessageMeathed. Subclasses
 * can pass that message to payResponse to turn it into success or failure.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.BillMessage;
import com.parking.carsystem.parkingchargesystem.module.PayResult;
import com.parking.carsystem.parkingchargesystem.module.UserInfoModel;
import com.parking.carsystem.parkingchargesystem.module.WxResultmodel;
import com.parking.carsystem.parkingchargesystem.utils.WXPayUtils;
import com.parking.carsystem.parkingchargesystem.view.IosLoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Guards requestPermission, so the system prompt is requested at most once per activity
     * instance.
     */
    private boolean isPermissionRequested;
    /**
     * Built on the first showLoading call and reused after that; it is null until then.
     */
    private IosLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Binding must come after setContentView, so the views exist, and before initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    protected abstract int getContentViewId();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * msg here is a string resource id, not text.
     */
    public void showToast(int msg) {
        Toast.makeText(this, getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // The dialog cannot be cancelled by the user, so each showLoading must be matched by
        // stopLoading on every callback path.
        if (mLoadingDialog == null) {
            IosLoadingDialog.Builder builder = new IosLoadingDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.please_wait))
                    .setCancelable(false);
            builder.setShowMessage(true);
            mLoadingDialog = builder.create();
        }
        mLoadingDialog.show();

    }

    public void stopLoading() {
        // Does nothing if the dialog was never built or is already hidden, so extra calls do no
        // harm.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * EasyPermissions calls this method again once request code RC_READ_LOCATION_PERM is granted,
     * so the annotation and the request must use the same code.
     */
    @AfterPermissionGranted(Constant.RC_READ_LOCATION_PERM)
    public void startLocationTask() {
        String perms = Manifest.permission.ACCESS_FINE_LOCATION;
        // Requests the permission only when it is missing. After a grant, EasyPermissions calls
        // this method again, which then finds the permission and does nothing.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.read_location), Constant.RC_READ_LOCATION_PERM, perms);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    public void requestPermission() {
        // Runtime permission checks exist only from Android 6.0 (M); earlier versions grant at
        // install time, so nothing is done there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermissionRequested) {
            isPermissionRequested = true;
            ArrayList<String> permissionsList = new ArrayList<>();
            String[] permissions = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_WIFI_STATE};
            for (String perm : permissions) {
                if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(perm);
                    // 进入到这里代表没有权限.
                }
            }
            // Only the missing permissions are requested, with request code 0; if all are already
            // held, no dialog appears.
            if (!permissionsList.isEmpty()) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 0);
            }
        }
    }

    /**
     * Returns true only for a JSON body whose code is 200. A different code toasts msg and returns
     * false. A body that is not JSON, or lacks code or msg, is logged and returns false, with no
     * toast. msg is required even on success: a 200 reply without it returns false.
     */
    public boolean parseJson(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            if (code == 200) {
                return true;
            } else {
                showToast(msg);
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Asks the server for WeChat payment parameters for the order. On code 200, the reply's
     * prepayid field is itself parsed as a JSON object and passed with appid to WXPayUtils to
     * start payment. Any other code toasts a failure; network errors show nothing, and no loading
     * dialog is used.
     */
    public void payWeiXin(String parkingOrder) {
        GetRequest<String> getRequest =
                OkGo.<String>get(Constant.url + Constant.WXAPPPAY)
                        .params("outTradeNo", parkingOrder);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                WxResultmodel resultmodel = gson.fromJson(response.body(), WxResultmodel.class);
                if (resultmodel.code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultmodel.data.prepayid);
                        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder(jsonObject);
                        builder.build().pay(BaseActivity.this, resultmodel.data.appid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("支付失败");
                }

            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Asks the server for an Alipay order string for the order and, on code 200, hands data to
     * payMoney. Any other code toasts a failure, and network errors are silent.
     */
    public void payAli(String parkingOrder) {
        GetRequest<String> getRequest =
                OkGo.<String>get(Constant.url + Constant.ALIAPPPAY)
                        .params("outTradeNo", parkingOrder);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                BillMessage message = gson.fromJson(response.body(), BillMessage.class);
                if (message.code == 200) {
                    payMoney(message.data);
                } else {
                    showToast("支付失败");
                }

            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * PayTask.payV2 blocks until the user finishes in the Alipay interface, so it runs on a new
     * thread. The result map returns to the main thread through handler as a Message with what set
     * to SDK_PAY_FLAG.
     */
    public void payMoney(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BaseActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = Constant.SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 支付宝支付返回
     */
    public boolean payResponse(Message msg) {
        switch (msg.what) {
            case Constant.SDK_PAY_FLAG:
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功");
                    return true;
                } else {
                    showToast("支付失败" + payResult);
                }
                break;
        }
        return false;
    }


    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleMessageMeathed(msg);
        }

    };

    /**
     * Empty hook. Subclasses override it to receive payment results and any other messages posted
     * to handler.
     */
    public void handleMessageMeathed(Message msg) {

    }

    //余额支付
    public void accountPay(String parkingOrder) {
        // Pays the order from the account balance while the loading dialog shows. Code 200 toasts
        // success and closes the screen; any other code, or a network error, toasts failure. A
        // reply that is not JSON is only logged.
        showLoading();
        GetRequest<String> getRequest =
                OkGo.<String>get(Constant.url + Constant.ACCOUNT_PAY)
                        .params("outTradeNo", parkingOrder);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                stopLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        showToast("支付成功");
                        finish();
                    } else {
                        showToast("支付失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                stopLoading();
                showToast("支付失败");
            }
        });
    }


    //获取信息
    public void getUserInfo() {
        // Fetches the current user while the loading dialog shows and passes the parsed model to
        // updateData. On a network error, updateData is not called.
        showLoading();
        OkGo.<String>get(Constant.url + Constant.GETUSERINFO)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopLoading();
                        Gson gson = new Gson();
                        UserInfoModel module = gson.fromJson(response.body(), UserInfoModel.class);
                        // updateData runs whatever code the server returns, so overrides also see
                        // error replies.
                        updateData(module);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        stopLoading();
                    }
                });
    }

    /**
     * Empty hook that receives getUserInfo results; AuthenticationActivity overrides it to choose
     * which panel to show.
     */
    public void updateData(UserInfoModel module) {

    }
}
