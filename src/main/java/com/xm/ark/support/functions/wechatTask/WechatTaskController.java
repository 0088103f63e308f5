/*
 * Fetches a WeChat task of a given type from the server and launches the mini program it names.
 * getAndExecWxTask asks WechatTaskNetController for the task. On success it reads the mini program
 * user name and builds a timestamped, signed request-header JSON, then passes it through
 * SecureVerifier. The header text is spliced between two response fields to form the page path,
 * which goes to WechatUtils.launchMiniProgram in release mode. getIns creates one shared instance
 * on its first call.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {
    /**
     * The field is volatile so the double-checked locking in getIns never lets another thread see
     * a partly constructed instance.
     */
    private static volatile WechatTaskController instance;
    private final WechatTaskNetController netController;
    private Context appContext;

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * racing threads from each building one. The context passed on later calls is ignored.
     */
    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }
        WechatTaskController ins = instance;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ins;
    }

    public WechatTaskController(Context context) {
        // Only the application context is kept, so an Activity passed in is not held by the static
        // instance.
        appContext = context.getApplicationContext();
        netController = new WechatTaskNetController(appContext);
    }

    public void getAndExecWxTask(final String type) {
        netController.requestTask(type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString returns an empty string for a missing key. In that case
                // launchMiniProgram returns without launching anything.
                String userName = response.optString(StringDecoder.decode(""));
                try {
                    JSONObject head = NetSeverUtils.getPheadJson(appContext);
                    // The timestamp is added first, so the signature computed next is taken over a
                    // head that already contains it.
                    head.put(StringDecoder.decode(""), System.currentTimeMillis());

                    String dest = EncodeUtils.signFromJson(head);
                    // The signature goes back into the same head, so the serialized text carries
                    // both the timestamp and the signature.
                    head.put(StringDecoder.decode(""), dest);

                    SecureVerifier.SecureVerifyAdHead(head);

                    String headJson = head.toString();

                    // The path is built as the first response field, a constant, the head JSON,
                    // another constant, and then the second response field. Any missing field adds
                    // an empty string.
                    String path = response.optString(StringDecoder.decode("")) +
                            StringDecoder.decode("") + headJson +
                            StringDecoder.decode("") +
                            response.optString(StringDecoder.decode(""));

                    WechatUtils.launchMiniProgram(appContext, userName, path, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
