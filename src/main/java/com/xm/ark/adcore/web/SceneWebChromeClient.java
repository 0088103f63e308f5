/*
 * Decides what a SceneSdkWebView shows once loading finishes. At 100 it shows either the web view
 * or the error view. Below 100 it marks the load as failed if the network is down. It reads and
 * writes the owner's pendingReload, loaded and mWebViewLoadErrored fields and cancels the owner's
 * timeout runnable.
 */
package com.xm.ark.adcore.web;

import android.webkit.WebView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.device.Machine;

/**
 * SceneSdkWebView 的进度回调：加载完成后按是否出错显示网页或错误页
 */
class SceneWebChromeClient extends BaseWebChromeClient {
    final SceneSdkWebView webView;

    SceneWebChromeClient(SceneSdkWebView webView, ChromeClientCallback callback) {
        super(callback);
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            // A pending reload consumes one completion. The flag is cleared and nothing else
            // happens, so the views stay as they are and the timeout is not cancelled.
            if (webView.pendingReload) {
                webView.pendingReload = false;
                return;
            }
            webView.loaded = true;
            webView.hideLoadingPage();
            if (!webView.mWebViewLoadErrored) {
                webView.hideErrorView();
                ViewUtils.show(webView.webView);
            } else {
                webView.hideWebView();
                webView.showErrorView();
            }
            if (webView.handler != null && webView.timeoutRunnable != null) {
                webView.handler.removeCallbacks(webView.timeoutRunnable);
            }
        } else if (!Machine.isNetworkOK(view.getContext())) {
            // Once set here, the flag makes the next completion show the error view, and this
            // class never clears it.
            webView.mWebViewLoadErrored = true;
        }
    }
}
