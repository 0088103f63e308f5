/*
 * Posts an ad statistics event as JSON to either a test or a production endpoint. execUpload reads
 * the common header, product id and Android ID from the scene-ad service and marks the caller's
 * params with a true flag. When the common header exists, it also copies one field from that
 * header into params. Params and the ad id go into a header object, which is placed in the body
 * beside two zero fields. The body is then posted through the shared Volley queue to the URL that
 * getUrl chooses at that moment.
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

public class QwncStatistics extends BaseThirdPartyStatistics {
    /** 测试地址 */
    private static final String TEST_URL = StringDecoder.decode("");

    /** 正式地址 */
    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String adId, JSONObject params) {
        IModuleSceneAdService sceneAdService = getService();
        // Every exception in building or sending is swallowed, and this includes a null service,
        // so a failed upload is silent.
        try {
            JSONObject requestBody = new JSONObject();

            JSONObject header = new JSONObject();
            JSONObject common = sceneAdService.getRequestHeader();
            header.put(StringDecoder.decode(""), common);
            header.put(StringDecoder.decode(""), sceneAdService.getPrdId() + StringDecoder.decode("") + Machine.getAndroidId(context));
            // Mutates the caller's params; reusing the same object for another upload carries
            // these keys over.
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
        // The choice depends only on the service's isTest flag at call time.
        if (getService().isTest()) {
            String url = TEST_URL;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return url;
        } else {
            String url = OFFICIAL_URL;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return url;
        }
    }
}
