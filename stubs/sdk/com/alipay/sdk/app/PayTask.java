// Stand-in for the Alipay SDK's PayTask (not served here): a billing stand-in, no payment is made.
// payV2 answers unpaid (resultStatus 6001, cancelled) unless a test called setNextPaid first.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests: the next payV2 answers paid (resultStatus 9000). One call only.
     */
    public static void setNextPaid() {
        nextPaid = true;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextPaid ? "9000" : "6001");
        nextPaid = false;
        return result;
    }
}
