/*
 * Stand-in for the LianLian payment SDK's MobileSecurePayer (the SDK can't be had here). It is a
 * billing stand-in: it charges nothing and answers every payment unpaid, unless a test's own call
 * to setPaid() marked the next payment paid. A paid payment is first reported to the order's
 * notify_url, as the provider notifies the merchant's server.
 */
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MobileSecurePayer {

    private static boolean nextPaid;

    /**
     * Test hook: the next pay() answers paid; later ones answer unpaid again.
     */
    public static void setPaid(boolean paid) {
        nextPaid = paid;
    }

    /**
     * Answers later on handler with Message{what, obj = the result JSON}, as the SDK does.
     */
    public boolean pay(final String order, final Handler handler, final int what, Activity activity, boolean isTestEnv) {
        // Opens no payment screen and ignores activity and isTestEnv, unlike the SDK, whose pay
        // shows its own payment screens in the given activity.
        final boolean paid = nextPaid;
        nextPaid = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject o = BaseHelper.string2JSON(order);
                boolean ok = paid && notifyPaid(o);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("ret_code", ok ? "0000" : "1006");
                    ret.put("ret_msg", ok ? "交易成功" : "未支付");
                    ret.put("no_order", o.optString("no_order"));
                    ret.put("money_order", o.optString("money_order"));
                    if (ok) ret.put("result_pay", "SUCCESS");
                } catch (JSONException e) {
                    // the keys and values are plain strings
                }
                handler.obtainMessage(what, ret.toString()).sendToTarget();
            }
        }).start();
        return true;
    }

    private static boolean notifyPaid(JSONObject order) {
        try {
            JSONObject body = new JSONObject();
            body.put("no_order", order.optString("no_order"));
            body.put("money_order", order.optString("money_order"));
            body.put("result_pay", "SUCCESS");
            HttpURLConnection conn = (HttpURLConnection) new URL(order.optString("notify_url")).openConnection();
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
