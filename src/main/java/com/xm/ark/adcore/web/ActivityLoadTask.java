/*
 * Puts a CommonWebViewActivity into its failed state. It stops any load in progress, marks the
 * page as errored and finished, hides the web view, loading page and dialog, and then shows the
 * error view.
 */
package com.xm.ark.adcore.web;

import com.quavafen.callshow.StringDecoder;

class ActivityLoadTask implements Runnable {
    final CommonWebViewActivity activity;

    ActivityLoadTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The null check lets this run even when there is no web view; the flags and views below
        // still change.
        if (activity.webView != null) {
            activity.webView.stopLoading();
            StringDecoder.decode("");
        }

        CommonWebViewActivity.setLoadError(activity, true);
        CommonWebViewActivity.setFinished(activity, true);

        CommonWebViewActivity.hideWebView(activity);

        activity.hideLoadingPage();
        activity.hideLoadingDialog();

        CommonWebViewActivity.showErrorView(activity);
        if(67108864L> System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
