/*
 * WXPayBuilder copies the server's JSON fields into a PayReq, and build wraps that request. pay
 * then sends it through an API created for the given app id. The request is fixed once built, and
 * pay stops with a toast before sending if WeChat is not installed.
 */
package com.parking.carsystem.parkingchargesystem.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Hands the server's WeChat pay parameters to the WeChat SDK.
 */
public class WXPayUtils {
    private final PayReq req;

    private WXPayUtils(PayReq req) {
        this.req = req;
    }

    public void pay(Context context, String appId) {
        // The appId argument is separate from req.appId read from the JSON, and the two are not
        // compared here.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // A false return means the request was not handed over to WeChat. A true return only means
        // it was sent, not that the payment went through.
        if (!api.sendReq(req)) {
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads appid, partnerid, prepayid, package, noncestr, timestamp and sign; a missing field
     * reads as "".
     */
    public static class WXPayBuilder {
        /**
         * Filled once in the constructor, and build passes this same object to WXPayUtils.
         */
        private final PayReq req = new PayReq();

        public WXPayBuilder(JSONObject json) {
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
        }

        public WXPayUtils build() {
            return new WXPayUtils(req);
        }
    }
}
