package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import unnamed.OnRefreshListener;
import unnamed.RefreshListener;

class WebRefreshListener implements OnRefreshListener {
    final CommonWebViewActivity activity;

    WebRefreshListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshListener refreshListener) {
        CommonWebViewActivity.refreshWebView(activity);
        for (int i = 0; i < 10; i++) {
        }
    }
}
