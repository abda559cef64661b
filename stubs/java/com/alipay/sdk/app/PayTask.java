// Stands in for the Alipay SDK's PayTask (payment through the Alipay app or its web cashier), which
// can't run here: there is no Alipay app and no cashier to pay in, so every payment ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Alipay's result status for an order that was not paid. */
    public static final String STATUS_NOT_PAID = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the payment of the signed order string and returns Alipay's result map
     * (resultStatus, memo, result). Nothing here can take the payment, so the order stays unpaid.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("memo", orderInfo == null || orderInfo.isEmpty()
                ? "order information missing" : "payment not completed: Alipay is not available");
        result.put("result", "");
        return result;
    }
}
