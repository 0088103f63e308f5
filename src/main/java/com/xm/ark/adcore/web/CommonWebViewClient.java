/*
 * Links the activity's WebView callbacks to the loading flags and timeout check of
 * CommonWebViewActivity. A link the page follows is either claimed by WebViewUtils.interceptUrl or
 * reloaded by this client itself. On reload, SDK header data and the activity's extra JSON go
 * through the bridge or out as HTTP headers. Page start, errors and page finish set or clear the
 * finished, load-error and loading flags, which ProgressWebChromeClient reads when progress
 * reaches 100. Every callback except the SSL handler cancels the pending timeout check.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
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
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

/**
 * Keeps the owning activity so each callback can reach its package-level fields and static
 * helpers.
 */
class CommonWebViewClient extends WebViewClient {
    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        CommonWebViewActivity.cancelTimeoutCheck(activity);
        StringDecoder.decode("");
        // onTaskPageFinished is told about each navigation before the URL is checked for
        // interception, so it runs for intercepted links too.
        CommonWebViewActivity.onTaskPageFinished(activity, webView, url);
        // When interceptUrl claims the URL the method returns true without loading anything, so
        // the WebView stays on the current page.
        if (WebViewUtils.interceptUrl(activity, url)) {
            for (int i = 0; i < 10; i++) {
            }
            return true;
        }
        // Clearing finished and load-error before the new load lets the progress callback treat
        // the next 100 percent as a fresh completion.
        CommonWebViewActivity.setFinished(activity, false);
        CommonWebViewActivity.setLoadError(activity, false);
        try {
            JSONObject paramObject = new JSONObject();
            HashMap<String, String> headerMap = new HashMap<>();
            // With includeHeaders set, the phead JSON (with the logout style added) and the SDK
            // headers are written twice: into paramObject as JSON for bridge mode, and into
            // headerMap as strings for plain loads.
            if (this.activity.includeHeaders) {
                JSONObject pheadJson = NetSeverUtils.getPheadJson(activity.getApplicationContext());
                pheadJson.put(StringDecoder.decode(""), SdkEntry.getLogoutStyle().toString());
                paramObject.put(StringDecoder.decode(""), pheadJson);
                headerMap.put(StringDecoder.decode(""), pheadJson.toString());
                paramObject.put(StringDecoder.decode(""), SdkEntry.buildHeaders());
                headerMap.put(StringDecoder.decode(""), SdkEntry.buildHeaders().toString());
                StringDecoder.decode("");
                headerMap.get(StringDecoder.decode(""));
            }
            // A non-empty extraJson is parsed and each key is copied into paramObject, overwriting
            // a key of the same name; none of it goes into headerMap.
            if ((activity.extraJson != null) && (!TextUtils.isEmpty(activity.extraJson))) {
                JSONObject extraJobj = new JSONObject(this.activity.extraJson);
                Iterator<String> gjit = extraJobj.keys();
                while (gjit.hasNext()) {
                    String key = gjit.next();
                    paramObject.put(key, extraJobj.get(key));
                }
            }
            if (this.activity.jsBridgeMode) {
                WebViewUtils.loadUrlWithBridge(webView, url, paramObject);
            } else {
                String params = paramObject.toString();
                // A plain load sends no headers when params is empty or equals the decoded
                // comparison string. Otherwise it sends headerMap, which is empty when
                // includeHeaders is off and only extraJson filled paramObject.
                if ((TextUtils.isEmpty(params)) || (params.equals(StringDecoder.decode("")))) {
                    webView.loadUrl(url);
                    // Each loadUrl is paired with SensorsDataAutoTrackHelper.loadUrl2 using the
                    // same arguments, so the analytics helper records the same load.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, headerMap);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, headerMap);
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // This also runs after a JSON or parse failure, which is only printed. The loading flag is
        // still cleared and true is returned, so in that case the URL is never loaded.
        CommonWebViewActivity.setPageLoading(activity, false);
        System.currentTimeMillis();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always returns true, because the client has already started or skipped the load itself.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the request instead of proceeding; unlike the other callbacks, the
        // timeout check is left running.
        handler.cancel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Starting a page clears load-error, finished and loading and stops the timeout check, so
        // state from a previous load does not carry over.
        CommonWebViewActivity.setLoadError(activity, false);
        CommonWebViewActivity.setFinished(activity, false);
        CommonWebViewActivity.setPageLoading(activity, false);
        CommonWebViewActivity.cancelTimeoutCheck(activity);
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * This overload takes the request and error objects and is limited to API 23 (M) and above.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        CommonWebViewActivity.cancelTimeoutCheck(activity);
        StringDecoder.decode("");
        // Only main-frame failures set load-error; a failing subresource such as an image leaves
        // the flag alone, so the page can still finish normally.
        if (request.isForMainFrame())
            CommonWebViewActivity.setLoadError(activity, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The older overload only cancels the timeout check and never sets load-error.
        super.onReceivedError(webView, errorCode, description, failingUrl);
        CommonWebViewActivity.cancelTimeoutCheck(activity);
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (!TextUtils.isEmpty(activity.sourceTag)) {
            // Builds a script from the SDK headers and the source tag and runs it in the page
            url = ErrorFormatter.concat("",
                    ErrorFormatter.newBuilder(ErrorFormatter.concat("",
                    ErrorFormatter.newBuilder(ErrorFormatter.newBuilder(ErrorFormatter.concat("",
                    ErrorFormatter.newBuilder(StringDecoder.decode("")
                    + SdkEntry.buildHeaders().toString()
                    .replace(StringDecoder.decode(""), StringDecoder.decode(""))
                    + StringDecoder.decode(""))))
                    .append(StringDecoder.decode("")).append(activity.sourceTag)
                    .append(StringDecoder.decode("")).toString()))));
            // The string passed to loadUrl is a decoded prefix followed by the script built above,
            // so it runs inside the page that just finished.
            String loadUrl = StringDecoder.decode("") + url;
            webView.loadUrl(loadUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
        }
        // The timeout check is cancelled after every finish, whether or not sourceTag triggered a
        // script.
        CommonWebViewActivity.cancelTimeoutCheck(activity);
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
