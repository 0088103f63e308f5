/*
 * Pull-to-refresh listener bound to one SceneSdkWebView: each pull calls that view's reload.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * SceneSdkWebView 下拉刷新：重新加载网页
 */
class PullRefreshCallback implements OnRefreshListener {
    final SceneSdkWebView webView;

    PullRefreshCallback(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        webView.reload();
    }
}
