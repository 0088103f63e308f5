/*
 * Builds JSON bodies for tracking uploads and sends them as POST requests through the request
 * builder inherited from BaseNetController. postEncryptedJson wraps an event name with
 * AES-encrypted parameters and falls back to the raw parameters if encryption fails. postJson
 * wraps only the parameters, and postJsonWithFlag adds a true flag beside them. All three use the
 * same URL helper and retry policy and pass the caller's success and fail listeners straight to
 * the request.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传数据接口管理
 */
class SensorsDataUploadNetController extends BaseNetController {

    private final static String tag = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    /**
     * 地址API路径
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * 对数据加密后上传，加密失败时上传原始数据
     */
    public void postEncryptedJson(String trackName, JSONObject params, Response.Listener<JSONObject> success,
                                  Response.ErrorListener fail) {
        // The base class builds the host URL from this path segment.
        String postUrl = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject json = new JSONObject();
        try {
            // The event name is written first, so it stays in the body even if encryption then
            // fails.
            json.put(StringDecoder.decode(""), trackName);

            // With null params the body holds only the event name, with no encrypted data and no
            // flag.
            if (params != null) {
                String paramsStr = params.toString();
                // 数据加密
                String encryptParms = AESUtils.encrypt(paramsStr);

                // The flag is written only after the encrypted text, so an exception in encrypt
                // leaves both out.
                json.put(StringDecoder.decode(""), encryptParms);
                json.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // In the fallback the params go in as plain JSON and the true flag is absent,
                // which is how the two body forms differ.
                json.put(StringDecoder.decode(""), params);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // Only in debug mode, a readable copy of the name and the plaintext params is formatted;
        // any error is ignored, so this step cannot stop the upload.
        if (SdkEntry.isDebug() && params != null) {
            try {
                JSONObject prettyJson = new JSONObject();
                prettyJson.put(StringDecoder.decode(""), trackName);
                prettyJson.put(StringDecoder.decode(""), params);
                JSONUtils.formatJson(prettyJson.toString());
            } catch (Exception e) {
                // ignore
            }
        }

        // 设置请求重试策略
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                2500,
                3,
                1.0f);
        // The Volley policy gives an initial timeout of 2500 ms, up to 3 retries and a multiplier
        // of 1.0, so each retry adds its current timeout: 2500, 5000, 10000, then 20000 ms.
        requestBuilder()
                .Url(postUrl)
                .Json(json)
                .retryPolicy(retryPolicy)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上传数据
     */
    public void postJson(JSONObject params, Response.Listener<JSONObject> success,
                         Response.ErrorListener fail) {
        String postUrl = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject json = new JSONObject();
        try {
            // With null params, org.json's put removes the key, so the body is sent as an empty
            // object.
            json.put(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is formatted on every call here, not only in debug mode as in
        // postEncryptedJson.
        JSONUtils.formatJson(json.toString());
        // 设置请求重试策略
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                2500,
                3,
                1.0f);
        requestBuilder()
                .Url(postUrl)
                .Json(json)
                .retryPolicy(retryPolicy)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void postJsonWithFlag(JSONObject params, Response.Listener<JSONObject> success,
                                 Response.ErrorListener fail) {
        String postUrl = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), true);
            json.put(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(json.toString());
        // 设置请求重试策略
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                2500,
                3,
                1.0f);
        requestBuilder()
                .Url(postUrl)
                .Json(json)
                .retryPolicy(retryPolicy)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
