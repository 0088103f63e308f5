/*
 * Keeps one ad manager per process, built from the application context and an AdRequestHelper.
 * fetchAd asks the helper for an ad and parses one field of the JSON reply into an HdAdBean with
 * fastjson. It then hands the listener either the bean through SuccessRunnable or a reason string
 * through deliverResult and FailRunnable, each posted with ThreadUtils.runInUIThread. reportUrl
 * sends a GET through the shared Volley queue from NetWorker and ignores the reply. Requests are
 * asynchronous, so both public methods return before any callback runs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.HdAdBean;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 广告管理类
 *
 */
public class AdManager2 {

    // 广告请求
    private final AdRequestHelper store;
    // 上下文
    private Context appContext;

    /**
     * Private, so instances come only from getInstance. The application context is stored instead
     * of the caller's, so the singleton does not keep an Activity reachable, and the request
     * helper gets that same context.
     */
    private AdManager2(Context context) {
        this.appContext = context.getApplicationContext();
        store = new AdRequestHelper(appContext);
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * threads that skip the lock.
     */
    private static volatile AdManager2 instance;

    static {
        StringDecoder.decode("");
    }

    // 单例模式
    public static AdManager2 getInstance(Context context) {

        // The first check runs without the lock for the common case. The second check, inside the
        // lock, stops two racing threads from each building a manager. If the constructor throws,
        // the error is rethrown and instance stays null, so the next call tries again. Contexts
        // passed after the first successful call are ignored.
        if (instance == null) {
            synchronized (AdManager2.class) {
                try {
                    if (instance == null) {
                        instance = new AdManager2(context);
                    }
                } catch (Throwable e) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");

                    }
                    throw e;
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    /**
     * 请求指定URL
     *
     * @param url 请求地址
     */
    public void reportUrl(String url) {
        // A null or empty URL returns without sending anything.
        if (TextUtils.isEmpty(url)) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                    
                }
            }
            return;
        }

        RequestQueue queue = NetWorker.getRequestQueue(appContext);
        // Both listeners discard their argument, so the caller learns nothing about success or
        // failure.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (ErrorFormatter.compare("", "") < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                            
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                            
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                error.getMessage();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");

                }
            }
        });
        // add only queues the request; it runs on Volley's threads after this method returns.
        queue.add(request);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            
        }
    }

    /**
     * Each path ends in at most one listener call. A parsed ad with a jump protocol goes to
     * SuccessRunnable. A missing bean, an empty jump protocol or a network error goes through
     * deliverResult. With a null listener nothing is delivered.
     */
    public void fetchAd(String pid, AdResultListener listener) {
        store.requestAd(pid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString returns an empty string when the field is absent, so a reply without
                // it reaches the parser instead of throwing.
                String adJson = response.optString(StringDecoder.decode(""));
                HdAdBean result = JSON.parseObject(adJson, HdAdBean.class);
                // A bean that did not parse is reported as a failure, not passed on.
                if (result == null) {
                    deliverResult(AdManager2.this, listener, StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                        
                    }
                } else {
                    // Only an ad whose jump protocol is non-empty counts as a success.
                    if (TextUtils.isEmpty(result.getJumpProtocol())) {
                        deliverResult(AdManager2.this, listener, StringDecoder.decode(""));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                            
                        }
                    } else {
                        if (listener != null) {
                            ThreadUtils.runInUIThread(new SuccessRunnable(listener, result));
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                    
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The message may be null; it is passed on unchanged as the failure reason.
                deliverResult(AdManager2.this, listener, error.getMessage());
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                        
                    }
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            
        }
    }

    /**
     * 结果回调
     *
     * @param reason 错误原因
     */
    static void deliverResult(AdManager2 adManager, final AdResultListener listener, final String reason) {
        // Throws NullPointerException for a null adManager, before the listener is checked.
        Objects.requireNonNull(adManager);
        if (listener == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
                
            }
        } else {
            // 确保在主线程中执行回调
            ThreadUtils.runInUIThread(new FailRunnable(adManager, listener, reason));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");

            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            
        }
    }
}
