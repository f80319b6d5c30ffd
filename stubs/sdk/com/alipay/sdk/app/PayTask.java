/*
 * Stand-in for the Alipay SDK's PayTask (the SDK can't be had here). It is a billing stand-in:
 * it charges nothing and answers every payment unpaid (resultStatus 6001), unless a test's own call
 * to setPaid() marked the next payment paid (resultStatus 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the next payV2() answers paid; later ones answer unpaid again.
     */
    public static void setPaid(boolean paid) {
        nextPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextPaid ? "9000" : "6001");
        nextPaid = false;
        return result;
    }
}
