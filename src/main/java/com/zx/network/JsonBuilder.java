/*
 * Builds a JSON string with two fields, a numeric code and a message. A put that fails is ignored,
 * so that field may be missing from the result.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class JsonBuilder {


    public static String build(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), msg);
        } catch (Exception e) {
        }
        return json.toString();
    }
}
