/*
 * Keeps SceneSdkWebView's loaded and mWebViewLoadErrored flags in step with navigation, and loads
 * followed links itself. A page start resets both flags, a main-frame error marks the page loaded,
 * and SSL errors cancel the request. Links claimed by WebViewUtils.interceptUrl are skipped. Other
 * links are loaded with optional unlock data and optional public-header data, sent through the JS
 * bridge or as HTTP headers, and webLoadListener then gets the URL.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;

import org.json.JSONObject;

class SceneWebViewClient extends WebViewClient {

    final SceneSdkWebView webView;

    SceneWebViewClient(SceneSdkWebView sceneSdkWebView) {
        webView = sceneSdkWebView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Resetting at every page start keeps the previous page's result from carrying over.
        webView.loaded = false;
        webView.mWebViewLoadErrored = false;
        String tagName = webView.tagName;
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // Only main-frame failures count, so a failed image or script leaves loaded unchanged.
        // Here loaded marks the load as over even though it failed.
        if (request.isForMainFrame()) {
            webView.loaded = true;
            String tagName = webView.tagName;
            StringDecoder.decode("");
        }
        if(67108864L> System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(67108864L> System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the page from loading over a connection with a certificate error.
        handler.cancel();
        if(67108864L> System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (WebViewUtils.interceptUrl(webView.getContext(), url)) {
            if (android.os.Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                System.out.println("i am a java");
            }
            return true;
        }
        webView.loaded = false;
        // Any exception while building the data or loading is swallowed. The code after the try
        // block still runs, and true is still returned even if nothing was loaded.
        try {
            JSONObject json = new JSONObject();
            HashMap<String, String> headers = new HashMap<>();

            String unLockJsonStr = "";
            // Each block stores its data twice: as a nested value in json for bridge mode, and as
            // a string in headers for plain loading.
            if (webView.getGoToInfo() != null) {
                JSONObject unLockJson = new JSONObject();
                unLockJson.put(StringDecoder.decode(""), webView.getGoToInfo().getActivityEntrance());
                unLockJson.put(StringDecoder.decode(""), webView.getGoToInfo().getActivitySource());
                json.put(StringDecoder.decode(""), unLockJson);
                unLockJsonStr = unLockJson.toString();
                headers.put(StringDecoder.decode(""), unLockJsonStr);
            }

            String pHeadJsonStr = "";
            if (webView.sendPhead) {
                JSONObject pHeadJO = NetSeverUtils.getPheadJson(webView.getContext());
                json.put(StringDecoder.decode(""), pHeadJO);
                pHeadJsonStr = pHeadJO.toString();
                headers.put(StringDecoder.decode(""), pHeadJsonStr);
                json.put(StringDecoder.decode(""), SdkEntry.buildHeaders());
                headers.put(StringDecoder.decode(""),
                        SdkEntry.buildHeaders().toString());
            }

            // Without jsLoadMode, headers are attached only when the serialized json is non-empty
            // and does not match the decoded comparison string. For example, with no goToInfo and
            // no sendPhead, json is "{}" and headers is empty.
            if (webView.jsLoadMode) {
                WebViewUtils.loadUrlWithBridge(view, url, json);
            } else {
                String data = json.toString();
                if (TextUtils.isEmpty(data) || data.equals(StringDecoder.decode(""))) {
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                } else {
                    view.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url, headers);
                }
            }
        } catch (Exception e) {
        }

        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        if(67108864L> System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        webView.mWebViewLoadErrored = false;
        System.currentTimeMillis();

        if(android.os.Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        // The listener gets the URL after the load is issued, and also when the try block failed.
        if (webView.webLoadListener != null) {
            webView.webLoadListener.onResult(url);
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        // Returning true tells the WebView this navigation was handled, so it does not load the
        // URL a second time.
        return true;
    }
}
