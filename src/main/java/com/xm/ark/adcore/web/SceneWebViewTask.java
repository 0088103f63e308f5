/*
 * Puts a SceneSdkWebView into its failed state. It sets pendingReload and loaded, ends any
 * pull-to-refresh animation, hides the web view and loading page, and shows the error view.
 */
package com.xm.ark.adcore.web;

class SceneWebViewTask implements Runnable {
    final SceneSdkWebView webView;

    SceneWebViewTask(SceneSdkWebView sceneSdkWebView) {
        this.webView = sceneSdkWebView;
    }

    @Override
    public void run() {
        webView.pendingReload = true;
        webView.loaded = true;

        if (webView.pullToRefreshWebView != null) {
            webView.pullToRefreshWebView.onRefreshComplete();
        }
        webView.hideWebView();
        webView.hideLoadingPage();
        webView.showErrorView();
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


    }
}
