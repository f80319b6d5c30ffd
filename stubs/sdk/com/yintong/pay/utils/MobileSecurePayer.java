/*
 * Stand-in for the LianLian payment SDK's MobileSecurePayer (the SDK can't be had here). It is a
 * billing stand-in: it charges nothing and answers every payment unpaid, unless a test's own call
 * to setPaid() marked the next payment paid.
 */
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {

    private static boolean nextPaid;

    /**
     * The order passed to the last pay() call, for tests.
     */
    public static String lastOrder;

    /**
     * Test hook: the next pay() answers paid; later ones answer unpaid again.
     */
    public static void setPaid(boolean paid) {
        nextPaid = paid;
    }

    /**
     * Answers on handler with Message{what, obj = the result JSON}, as the SDK does.
     */
    public boolean pay(String order, Handler handler, int what, Activity activity, boolean isTestEnv) {
        lastOrder = order;
        boolean paid = nextPaid;
        nextPaid = false;
        JSONObject ret = new JSONObject();
        try {
            JSONObject o = BaseHelper.string2JSON(order);
            ret.put("ret_code", paid ? "0000" : "1006");
            ret.put("ret_msg", paid ? "交易成功" : "未支付");
            ret.put("no_order", o.optString("no_order"));
            ret.put("money_order", o.optString("money_order"));
            if (paid) ret.put("result_pay", "SUCCESS");
        } catch (JSONException e) {
            return false;
        }
        handler.obtainMessage(what, ret.toString()).sendToTarget();
        return true;
    }
}
