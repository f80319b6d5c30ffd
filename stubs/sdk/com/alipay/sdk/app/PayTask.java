/*
 * Stand-in for the Alipay SDK's PayTask (the SDK can't be had here). It is a billing stand-in:
 * it charges nothing and answers every payment unpaid (resultStatus 6001), unless a test's own call
 * to setPaid() marked the next payment paid (resultStatus 9000). A paid payment is first reported
 * to the order's notify_url, as the provider notifies the merchant's server.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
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

    /** Runs off the main thread, as the SDK asks. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = nextPaid;
        nextPaid = false;
        Map<String, String> result = new HashMap<>();
        // Only resultStatus is set, unlike the Alipay SDK, whose result map also carries result
        // and memo.
        result.put("resultStatus", paid && notifyPaid(orderInfo) ? "9000" : "6001");
        return result;
    }

    private static boolean notifyPaid(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            JSONObject body = new JSONObject();
            body.put("out_trade_no", order.get("out_trade_no"));
            body.put("total_amount", order.get("total_amount"));
            body.put("trade_status", "TRADE_SUCCESS");
            // The notification here is unsigned JSON, unlike Alipay's, which posts signed form
            // fields.
            HttpURLConnection conn = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            return conn.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
