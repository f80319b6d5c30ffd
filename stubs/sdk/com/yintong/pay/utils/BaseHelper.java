/*
 * Stand-in for the LianLian payment SDK's BaseHelper (the SDK can't be had here): the two JSON
 * helpers the app calls.
 */
package com.yintong.pay.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHelper {

    /**
     * Parses a JSON text; a null or malformed one gives an empty object.
     */
    public static JSONObject string2JSON(String str) {
        if (str != null) {
            try {
                return new JSONObject(str);
            } catch (JSONException e) {
                // falls through to the empty object
            }
        }
        return new JSONObject();
    }

    /**
     * Serialises an order object by its field names.
     */
    public static String toJSONString(Object obj) {
        return new Gson().toJson(obj);
    }
}
