/*
 * Static helpers shared by the SDK web pages. They set up a WebView, run or build JS calls, load a
 * URL with extra headers, hand other schemes to the system, post page notifications on the default
 * EventBus and tear a WebView down. Each helper that takes a WebView returns early when it is
 * null, so callers need no guard.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import unnamed.WebNotifyEvent;

/**
 * SDK 网页的公共操作：设置、调 JS、按协议拦截链接、销毁
 */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void setup(Context context, WebView webView, boolean cacheEnabled) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // When cacheEnabled is false, every load bypasses the cache. When it is true, the default
        // cache policy applies.
        settings.setCacheMode(cacheEnabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }

    /** 执行一段 JS */
    public static void callJs(WebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        // A string starting with javascript: goes through loadUrl. Anything else is evaluated
        // directly, with no result callback.
        if (js.startsWith("javascript:")) {
            webView.loadUrl(js);
        } else {
            webView.evaluateJavascript(js, null);
        }
    }

    /** 拼出 JS 函数调用：method('arg1','arg2') */
    public static String buildJsCall(String method, String... args) {
        StringBuilder sb = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            // Each argument is JSON-quoted and a null becomes an empty string. For example,
            // buildJsCall("cb", "x", null) yields cb("x",""), and quotes or backslashes inside an
            // argument are escaped.
            sb.append(JSONObject.quote(args[i] == null ? "" : args[i]));
        }
        return sb.append(')').toString();
    }

    /** 带上参数加载链接：参数也作为请求头送出 */
    public static void loadUrlWithBridge(WebView webView, String url, JSONObject params) {
        if (webView == null) {
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Empty keys are skipped. Values are turned into text, so a JSON null value is
                // sent as the text null.
                if (!TextUtils.isEmpty(key)) {
                    headers.put(key, String.valueOf(params.opt(key)));
                }
            }
        }
        // With no usable params the plain loadUrl is used instead of passing an empty header map.
        if (headers.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    /** 非 http(s) 链接交给系统打开 */
    public static boolean interceptUrl(Context context, String url) {
        // Empty, http, https, file and javascript: URLs return false so the WebView handles them
        // itself.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("file://") || url.startsWith("javascript:")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-Activity context start the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        // True is returned even when no activity could open the URL, because that exception is
        // ignored.
        return true;
    }

    /** 通知页面（同一页面以 uniqueFlag 识别） */
    public static void postNotify(int what, String data) {
        // Receivers subscribe to WebNotifyEvent on the default EventBus.
        EventBus.getDefault().post(new WebNotifyEvent(what, data));
    }

    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        // The view is detached from its parent before it is stopped, cleared and destroyed, so no
        // layout keeps a destroyed view.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
