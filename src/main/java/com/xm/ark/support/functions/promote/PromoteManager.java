/*
 * Fetches a promotion link for an item id and either hands it to a callback or opens it. getLink
 * checks the id, then the per-id cache, and only then asks PromoteNetController, caching whatever
 * the response holds. deliverLink turns a stored or fetched string into a success or failure
 * callback. jumpLink builds on getLink, dispatching the wrapped link through LaunchExecutor on
 * success or showing a toast on failure.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchExecutor;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @PackAge com.xm.ark.support.functions.promote
 */
public class PromoteManager {
    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built object.
     */
    private static volatile PromoteManager instance;

    private PromoteNetController netController;
    private Context appContext;
    /**
     * Holds the raw response string per item id, even an empty or rejected one, so a cached
     * failure also skips the network.
     */
    private Map<Integer, String > linkCache = new HashMap<>();

    public PromoteManager(Context context){
        netController = new PromoteNetController(context);
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored once the instance
     * exists.
     */
    public static PromoteManager getInstance(Context context){
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }

    private void deliverLink(String url, IPromoteCallback iPromoteCallback) {
        // An empty url or one equal to the decoded marker counts as failure with a null link.
        if (TextUtils.isEmpty(url) || url.equals(StringDecoder.decode(""))){
            iPromoteCallback.getLinkResult(false, null);
        }else {
            iPromoteCallback.getLinkResult(true, url);
        }
    }

    public void getLink(int itemId, IPromoteCallback iPromoteCallback){
        // Zero or negative ids fail at once without a request.
        if (itemId <= 0){
            iPromoteCallback.getLinkResult(false, null);
            return;
        }

        if (linkCache.containsKey(itemId)) {
            deliverLink(linkCache.get(itemId), iPromoteCallback);
            return;
        }

        netController.getPromoteLink(itemId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString yields an empty string when the field is absent, which deliverLink
                // then reports as failure.
                String jumpLink = response.optString(StringDecoder.decode(""));
                linkCache.put(itemId, jumpLink);
                deliverLink(jumpLink, iPromoteCallback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                iPromoteCallback.getLinkResult(false, null);
            }
        });


    }

    public void jumpLink(int itemId) {
        getLink(itemId, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean ifSuccess, String jumpLink) {
                if (ifSuccess) {
                    // The link is wrapped between two decoded fragments before dispatch, e.g.
                    // prefix + link + suffix.
                    LaunchExecutor.dispatch(appContext, StringDecoder.decode("") + jumpLink + StringDecoder.decode(""));
                }else {
                    ToastUtils.makeText(appContext, StringDecoder.decode(""),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
