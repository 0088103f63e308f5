/*
 * Forwards every scroll change of the ObservableWebView, with new and old offsets, unchanged to
 * the activity's onScrollChanged.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.view.ObservableWebView;

public final class ObservableWebViewListener implements ObservableWebView.ScrollListener {
    public final CommonWebViewActivity activity;

    public ObservableWebViewListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        activity.onScrollChanged(left, top, oldLeft, oldTop);
    }
}
