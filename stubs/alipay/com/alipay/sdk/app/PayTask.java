// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask). Billing stand-in: no payment
// can be made here, so every order comes back unpaid, as if the user had cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "The Alipay app is not available here; the order was not paid.");
        return result;
    }
}
