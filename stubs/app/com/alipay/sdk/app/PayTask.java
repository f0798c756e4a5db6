// Stand-in for Alipay's PayTask (com.alipay.sdk.app; billing: the real one pays through the Alipay app or server).
// No payment can be made here: payV2 answers resultStatus "6001" (not paid, cancelled). Only test code may set
// testResultStatus, which the next payV2 answers once instead.
package com.alipay.sdk.app;

import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Test hook, set only by tests: the resultStatus of the next payV2 call, then cleared. */
    @VisibleForTesting
    public static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = testResultStatus;
            testResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status != null ? status : "6001");
        result.put("result", "");
        result.put("memo", status != null ? "" : "payment not available");
        return result;
    }
}
