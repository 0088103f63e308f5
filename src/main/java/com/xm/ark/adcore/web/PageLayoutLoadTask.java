/*
 * Sends the container's size in dp to the page as JSON, waiting until the container has a height.
 * run adds a fixed value and the width to params. With a measured height it loads a script
 * carrying params into the WebView. With no height yet it registers a WebViewLayoutListener built
 * from the same arguments to retry on layout. The container's tag holds the current retry
 * listener, so repeated runs replace the listener rather than stack them.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.utils.PxUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageLayoutLoadTask implements Runnable {
    public final int widthPx;
    public final ViewGroup container;
    public final String key;
    public final WebView webView;
    public final JSONObject params;
    public final SceneSdkBaseWebInterface.WebInterfaceListener listener;

    public PageLayoutLoadTask(SceneSdkBaseWebInterface.WebInterfaceListener listener, JSONObject params, int widthPx, ViewGroup container, String key, WebView webView) {
        this.listener = listener;
        this.params = params;
        this.widthPx = widthPx;
        this.container = container;
        this.key = key;
        this.webView = webView;
    }

    @Override
    public final void run() {
        SceneSdkBaseWebInterface.WebInterfaceListener listener = this.listener;
        JSONObject params = this.params;
        int paramInt = this.widthPx;
        ViewGroup container = this.container;
        String key = this.key;
        WebView webView = this.webView;
        // If any put throws JSONException, run ends quietly: nothing is sent to the page and no
        // listener is registered.
        try {
            params.put(StringDecoder.decode(""), 9);
            // widthPx is in pixels; px2dip converts it to dp before it is stored.
            params.put(StringDecoder.decode(""), PxUtils.px2dip(paramInt));
            int height = container.getHeight();
            if (height <= 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The container has not been measured yet; retry once its layout changes
                WebViewLayoutListener webViewLayoutListener = new WebViewLayoutListener(listener, paramInt, params, key, webView, container);
                // The tag remembers the listener added on an earlier run. Removing that one first
                // leaves at most one retry listener on the container.
                Object tag = container.getTag();
                if ((tag instanceof View.OnLayoutChangeListener)) {
                    container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                }
                container.setTag(webViewLayoutListener);
                container.addOnLayoutChangeListener(webViewLayoutListener);
            } else {
                // The measured height is also stored in dp, so the page receives width and height
                // in the same unit.
                params.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // A null webView skips the script, but params has already been filled with the
                // size.
                if (webView != null) {
                    String script = StringDecoder.decode("") + params.toString() + StringDecoder.decode("");
                    webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                }
            }
        } catch (JSONException localJSONException) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
