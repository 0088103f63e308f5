/*
 * Follows page-load progress for a BaseWebViewFragment and, once progress reaches 100, shows
 * either the content or the error layout. It shares the fragment's hasError and pendingReload
 * flags: progress below 100 with no network sets hasError, and a finished load consumes one of the
 * two flags. A finished load also removes the fragment's timeout callback from its handler.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;

class FragmentChromeClient extends WebChromeClient {
    final BaseWebViewFragment fragment;

    FragmentChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String s = fragment.sourceKey;
        StringDecoder.decode("");

        if (newProgress >= 100) {
            // FragmentRefreshTask sets this flag. The first finished load after that only clears
            // it and returns, so the error layout stays and the timeout callback is not removed.
            if (fragment.pendingReload) {
                fragment.pendingReload = false;
                if (67108864L> System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            if (!fragment.hasError) {
                fragment.hideLoadingPage();
                if (fragment.loadingPage != null && fragment.loadingPage.getVisibility() != View.GONE) {
                    fragment.loadingPage.setVisibility(View.GONE);
                }
                if (fragment.webView != null && fragment.webView.getVisibility() != View.VISIBLE) {
                    fragment.webView.setVisibility(View.VISIBLE);
                }
                if (fragment.pullToRefreshWebView != null && fragment.pullToRefreshWebView.getVisibility() != View.VISIBLE) {
                    fragment.pullToRefreshWebView.setVisibility(View.VISIBLE);
                }
            } else {
                if (fragment.loadingPage != null && fragment.loadingPage.getVisibility() != View.VISIBLE) {
                    fragment.loadingPage.setVisibility(View.VISIBLE);
                }
                fragment.hideLoadingPage();
                fragment.hideWebView();
                if (fragment.pullToRefreshWebView != null && fragment.pullToRefreshWebView.getVisibility() != View.INVISIBLE) {
                    fragment.pullToRefreshWebView.setVisibility(View.INVISIBLE);
                }
                fragment.hasError = false;
            }
            // 取消网络超时

            if (fragment.handler != null && fragment.timeoutRunnable != null) {
                fragment.handler.removeCallbacks(fragment.timeoutRunnable);
            }
        } else {
            // The network is checked only below 100 percent, so being offline is recorded during
            // the load and acted on when it finishes.
            if (!Machine.isNetworkOK(fragment.getActivity())) {
                fragment.hasError = true;
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
}
