/*
 * Sends an ad statistics event as a JSON POST through the shared Volley queue. execUpload takes
 * the common header and the Android ID from the scene-ad service, adds a true flag to the caller's
 * params, and copies one header field into params when a header is present. It nests params and
 * the ad id in a header object and wraps that with two zero fields. getUrl picks the test or the
 * official address from the service's isTest flag.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

public class QzxStatistics extends BaseThirdPartyStatistics {
    /** 测试地址 */
    private static final String TEST_URL = StringDecoder.decode("");

    /** 正式地址 */
    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String adId, JSONObject params) {
        IModuleSceneAdService sceneAdService = getService();
        // Exceptions, including one from a null service, are caught and ignored, so nothing tells
        // the caller the upload failed.
        try {
            JSONObject requestBody = new JSONObject();

            JSONObject header = new JSONObject();
            JSONObject common = sceneAdService.getRequestHeader();
            header.put(StringDecoder.decode(""), common);
            // Unlike the sibling uploaders, the device value here is the Android ID alone, with no
            // product id prefix.
            header.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            // These puts modify the caller's params object itself.
            params.put(StringDecoder.decode(""), true);
            if (common != null) {
                params.put(StringDecoder.decode(""), common.optString(StringDecoder.decode("")));
            }

            header.put(StringDecoder.decode(""), params);
            header.put(StringDecoder.decode(""), adId);
            requestBody.put(StringDecoder.decode(""), header);

            requestBody.put(StringDecoder.decode(""), 0);
            requestBody.put(StringDecoder.decode(""), 0);
            RequestQueue queue = NetWorker.getRequestQueue(context);
            JsonObjectRequest request =
                    new JsonObjectRequest(Request.Method.POST, getUrl(), requestBody, null, null);
            queue.add(request);
        } catch (Exception e) {
            // hidden exception
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getUrl() {
        boolean test = getService().isTest();
        int i = 0;
        if (test) {
            String url = TEST_URL;
            for (; i < 10; i++) {}
            return url;
        } else {
            String url = OFFICIAL_URL;
            for (; i < 10; i++) {}
            return url;
        }
    }
}
