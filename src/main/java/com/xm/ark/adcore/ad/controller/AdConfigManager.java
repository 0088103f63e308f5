/*
 * Process-wide holder of one AdConfigFetcher built on the application context; fetchConfig passes
 * both listeners straight through to it.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 配置数据加载的单例入口
 *
 */
public class AdConfigManager {
    private static volatile AdConfigManager instance;
    private final AdConfigFetcher fetcher;

    static {
        StringDecoder.decode("");
    }

    private AdConfigManager(Context context) {
        this.fetcher = new AdConfigFetcher(context.getApplicationContext());
    }

    /**
     * Double-checked locking with a volatile instance; the Context is used only on the first call,
     * and only its application context is passed on.
     */
    public static AdConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager(context);
                }
            }
        }
        return instance;
    }

    public void fetchConfig(Response.Listener<JSONObject> l,
                            Response.ErrorListener errorListener) {
        fetcher.fetchConfig(l, errorListener);
    }

}
