// Billing stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android). The served SDK's payV2 goes to Alipay's
// servers, which no run here may reach. This one pays nothing: every order ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers as Alipay does for an order that was not paid: resultStatus "4000" (anything but "9000"). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用，订单未支付");
        return result;
    }
}
