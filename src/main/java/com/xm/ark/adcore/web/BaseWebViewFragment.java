/*
 * Fragment that shows one URL in a pull-to-refresh web view with a loading page, a 30-second
 * timeout and an error view with a retry button. onViewCreated wires the views, web clients and
 * timeout, then calls loadPage. Each loadPage hides the error view, shows the loading page,
 * restarts the timeout and loads url. The package-private hideLoadingPage and hideWebView are for
 * callers in this package. onDestroyView cancels pending callbacks and destroys the web view.
 */
package com.xm.ark.adcore.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.core.SdkEntry;

/**
 * 承载一个 SDK 网页的 Fragment：加载中、超时与错误页
 */
public class BaseWebViewFragment extends Fragment {
    protected String sourceKey = getClass().getSimpleName();
    /**
     * Null until assigned; loadPage returns early while it is null, including on the first call
     * from onViewCreated.
     */
    protected String url;
    ObservableWebView webView;
    CommonPullToRefreshWebView pullToRefreshWebView;
    CommonPageLoading loadingPage;
    CommonErrorView errorView;
    Handler handler;
    Runnable timeoutRunnable;
    boolean hasError;
    boolean pendingReload;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scenesdk_fragment_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingPage = view.findViewById(R.id.page_loading);
        errorView = view.findViewById(R.id.no_data_view);
        pullToRefreshWebView = view.findViewById(R.id.share_order_webView);
        // Refresh and load-more are switched off, so the wrapper only hosts the web view.
        pullToRefreshWebView.setEnableRefresh(false);
        pullToRefreshWebView.setEnableLoadMore(false);
        webView = pullToRefreshWebView.getRefreshableView();
        WebViewUtils.setup(getContext(), webView, SdkEntry.isDebug());
        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.setWebChromeClient(new FragmentChromeClient(this));
        errorView.setRefrshBtClickListner(v -> loadPage());
        // A main-looper handler, so the timeout task runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new FragmentRefreshTask(this);
        // Must be the last step: loadPage uses handler and timeoutRunnable, so both have to exist
        // first.
        loadPage();
    }

    protected void loadPage() {
        if (webView == null || url == null) {
            return;
        }
        hasError = false;
        ViewUtils.hide(errorView);
        ViewUtils.show(loadingPage);
        // Removing first keeps at most one timeout pending. A retry at 20 seconds restarts the
        // full 30-second window instead of leaving the old timeout to fire 10 seconds later.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 30 * 1000);
        webView.loadUrl(url);
    }

    void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    void hideWebView() {
        ViewUtils.hide(webView);
        ViewUtils.show(errorView);
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Clears every pending callback, including the timeout, so nothing fires against a
            // destroyed view.
            handler.removeCallbacksAndMessages(null);
        }
        WebViewUtils.destroy(webView);
        // Nulling the field makes any later loadPage return at its first check.
        webView = null;
        super.onDestroyView();
    }
}
