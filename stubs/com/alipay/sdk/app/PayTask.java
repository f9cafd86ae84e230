// Stand-in for the Alipay payment SDK's PayTask. Paying needs Alipay's own service, which is not
// here, so payV2 answers unpaid: resultStatus "4000" (payment failed), not "9000" (paid) and not
// "6001" (cancelled by the user). Only a test may make it answer otherwise, through
// setTestResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "4000";

    /** TEST-ONLY answer; null (the default) keeps the unpaid answer. Never set by app code. */
    private static volatile String testResultStatus;

    /**
     * TEST-ONLY: makes later payV2 calls with an order answer this resultStatus (e.g. "9000" for
     * paid); null restores the unpaid answer. A test that sets it must reset it when done.
     */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    /** Answers at once with resultStatus, memo and result, as the caller's thread asks. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = UNPAID;
        String answer = testResultStatus;
        if (answer != null && !TextUtils.isEmpty(orderInfo)) {
            status = answer;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", UNPAID.equals(status) ? "payment service not available" : "");
        result.put("result", "");
        return result;
    }
}
