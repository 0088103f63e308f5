/*
 * Puts a BaseWebViewFragment into its error layout. It sets pendingReload and hasError, ends the
 * pull-to-refresh animation, hides the web view and loading page, and shows the loading-page
 * container. FragmentChromeClient's next 100 percent progress then sees pendingReload and leaves
 * this layout as it is.
 */
package com.xm.ark.adcore.web;

import android.view.View;

class FragmentRefreshTask implements Runnable {
    final BaseWebViewFragment fragment;

    FragmentRefreshTask(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pendingReload = true;
        fragment.hasError = true;
        if (fragment.pullToRefreshWebView != null) {
            fragment.pullToRefreshWebView.onRefreshComplete();
        }
        fragment.hideWebView();
        fragment.hideLoadingPage();
        if (fragment.loadingPage != null && fragment.loadingPage.getVisibility() != View.VISIBLE) {
            fragment.loadingPage.setVisibility(View.VISIBLE);
        }
        if(android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
