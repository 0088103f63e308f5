/*
 * Click listener that reloads the page through SceneSdkWebView.loadPage and then reports the click
 * to SensorsDataAutoTrackHelper.
 */
package com.xm.ark.adcore.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 描述: 点击重新加载网页
 */
public final class WebViewClickListener implements View.OnClickListener {
    public final SceneSdkWebView webView;

    public WebViewClickListener(SceneSdkWebView sceneSdkWebView) {
        webView = sceneSdkWebView;
    }

    @Override
    public final void onClick(View view) {
        webView.loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
