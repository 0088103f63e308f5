/*
 * Connects the pull-to-refresh layout to the activity: each refresh gesture calls
 * CommonWebViewActivity.refreshWebView.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

class WebRefreshListener implements OnRefreshListener {
    final CommonWebViewActivity activity;

    WebRefreshListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshListener) {
        CommonWebViewActivity.refreshWebView(activity);
        for (int i = 0; i < 10; i++) {
        }
    }
}
