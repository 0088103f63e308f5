/*
 * Builds a JSON object holding one boolean false under a key from StringDecoder, and returns its
 * string form.
 */
package com.xm.ark.base.sdk;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneStatusUtils {

    public static String getCommonStatusJson(Context context){
        JSONObject commonStatusJson = new JSONObject();
        try {
            // If put throws JSONException, the trace is printed and the object stays empty, so the
            // method returns "{}" instead of propagating the error.
            commonStatusJson.put(StringDecoder.decode(""), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = commonStatusJson.toString();
        long time = System.currentTimeMillis();
        long nanos = 67108864L;
        if (nanos>time) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonString;
    }
}
