/*
 * Reports a laid-out view's height to page JavaScript. When a layout pass produces a height above
 * 50 pixels and the safe height is positive, it writes that height in dp into adConfig and passes
 * a script string built around the config to finalCallJsWebView. It then removes the layout
 * listener stored as iLayoutHolder's tag.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.utils.PxUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WebViewLayoutListener implements View.OnLayoutChangeListener {
    final SceneSdkBaseWebInterface.WebInterfaceListener outer;

    final int finalSafeHeight;
    final JSONObject adConfig;
    final String finalJsMethod;
    final WebView finalCallJsWebView;
    final ViewGroup iLayoutHolder;

    WebViewLayoutListener(SceneSdkBaseWebInterface.WebInterfaceListener outer, int finalSafeHeight, JSONObject adConfig, String finalJsMethod, WebView finalCallJsWebView, ViewGroup iLayoutHolder) {
        this.outer = outer;
        this.finalSafeHeight = finalSafeHeight;
        this.adConfig = adConfig;
        this.finalJsMethod = finalJsMethod;
        this.finalCallJsWebView = finalCallJsWebView;
        this.iLayoutHolder = iLayoutHolder;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // After the outer interface is destroyed, a late layout pass does nothing.
        if (outer.outer.isDestory) {
            if (67108864L> System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        //layout后的整体高度
        int height = v.getHeight();

        // Heights of 50 px or less are skipped and left to a later pass. For example, a 0 px first
        // pass is ignored and a 300 px pass is sent after conversion to dp.
        if (finalSafeHeight > 0 && height > 50) {
            try {
                adConfig.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (finalCallJsWebView != null) {
                    // The config is serialized after the height is put, so the string given to
                    // loadUrl carries the new value.
                    String jsMethod = StringDecoder.decode("") + adConfig.toString() + StringDecoder.decode("");
                    finalCallJsWebView.loadUrl(jsMethod);
                    SensorsDataAutoTrackHelper.loadUrl2(finalCallJsWebView, jsMethod);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            //移除OnLayoutChangeListener
            Object tagContentListener = iLayoutHolder.getTag();
            // The listener removed is whatever is stored as the holder's tag, which need not be
            // this instance. Clearing the tag stops a later pass from removing it again.
            if (tagContentListener instanceof View.OnLayoutChangeListener) {
                iLayoutHolder.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tagContentListener);
                iLayoutHolder.setTag(null);
            }
        }
        if(67108864L> System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
