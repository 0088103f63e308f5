package com.zx.network;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The module's HTTP client and the headers every request carries.
 */
public final class ClientApi {
    public static HttpClient httpClient = new HttpClient();

    private ClientApi() {
    }

    /** Builds the client once the session is loaded; logs traffic while debug logging is on. */
    public static void initialize() {
        HttpClient client = new HttpClient();
        if (Log2.debugEnabled) {
            client.interceptors.add(new LoggingInterceptor(new LogPrinter(Printer.LOGCAT), 0));
        }
        httpClient = client;
        BaseSdkTask.keyMaterial = AppSession.packageHash == null ? new byte[0] : AppSession.packageHash.getBytes();
        BaseSdkTask.secretKey = CryptoUtils.deriveKey(BaseSdkTask.keyMaterial, AppSession.firstPart(AppSession.identityToken));
    }

    public static HashMap<String, String> buildHeaders(HashMap<String, String> params) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("appKey", AppSession.packageHash == null ? "" : AppSession.packageHash);
        headers.put("token", AppSession.firstPart(AppSession.identityToken));
        headers.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (params != null) {
            headers.putAll(params);
        }
        return headers;
    }

    public static HashMap<String, String> buildHeaders(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", context == null ? "" : context.getPackageName());
        return buildHeaders(params);
    }

    public static HashMap<String, String> buildHeaders(String appKey) {
        HashMap<String, String> headers = buildHeaders((HashMap<String, String>) null);
        headers.put("appKey", appKey == null ? "" : appKey);
        return headers;
    }

    public static JSONObject buildCommonParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("packageName", AppSession.packageName);
            params.put("channel", AppSession.channelId);
            params.put("brand", DeviceInfo.getBrand());
            params.put("model", Build.MODEL);
            params.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return params;
    }
}
