package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK, which no registry here serves: no payment is made, so every order
 * ends unpaid, as cancelled by the user (resultStatus 6001).
 */
public class PayTask {

    /**
     * For tests only: when true, payV2 answers paid (9000). Main code never sets it.
     */
    public static boolean answerPaidForTests;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerPaidForTests ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", answerPaidForTests ? "" : "user cancelled");
        return result;
    }
}
