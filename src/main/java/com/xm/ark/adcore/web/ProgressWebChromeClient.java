/*
 * Drives the activity's loading UI from WebView progress. At 100 percent it decides once per load
 * between showing the page and showing the error view, using the flags that CommonWebViewClient
 * sets. The finished flag keeps repeated 100 reports from redoing the work, and the redirecting
 * flag swallows one completion. Otherwise, a lost network marks the load as failed. Page titles
 * fill the title view and action bar only when the activity has no title of its own.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.utils.device.Machine;

class ProgressWebChromeClient extends BaseWebChromeClient {
    final CommonWebViewActivity activity;

    ProgressWebChromeClient(CommonWebViewActivity activity, ChromeClientCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // When progress is enabled, each progress report cancels the pending timeout check.
        if (CommonWebViewActivity.isProgressEnabled(activity)) {
            CommonWebViewActivity.cancelTimeoutCheck(activity);
            StringDecoder.decode("");
        }
        CommonWebViewActivity.updateProgress(activity, progress);
        // Example: the first report of 100 with finished false enters this branch. Later reports,
        // after finished is set, fall through to the network check below.
        if ((!CommonWebViewActivity.isFinished(activity)) && (progress >= 100)) {
            // A completion during a redirect only clears the redirect flag and returns, so the
            // following 100 does the real work.
            if (CommonWebViewActivity.isRedirecting(activity)) {
                CommonWebViewActivity.setRedirecting(activity, false);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            CommonWebViewActivity.setPageLoading(activity, true);
            if (!CommonWebViewActivity.isLoadError(activity)) {
                CommonWebViewActivity.setFinished(activity, true);
                activity.hideLoadingPage();
                CommonWebViewActivity.hideErrorView(activity);
                // Full-screen mode hides the title bar, guide bar and fade status view. Otherwise
                // the title bar shows only when autoLoad is set and titleBarHidden is not.
                if (activity.fullScreen) {
                    CommonWebViewActivity.hideTitleBar(activity);
                    activity.hideGuideBar();
                    activity.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                } else {
                    if ((activity.autoLoad) && (!activity.titleBarHidden)) {
                        CommonWebViewActivity.showTitleBar(activity);
                    } else {
                        CommonWebViewActivity.hideTitleBar(activity);
                    }
                    if (activity.titleBarHidden) {
                        CommonWebViewActivity.hideStatusBar(activity);
                    } else {
                        activity.hideGuideBar();
                    }
                }
                CommonWebViewActivity.showWebView(activity);
                CommonWebViewActivity.refreshActionButtons(activity);
            } else {
                // On error the WebView is replaced by the error view and load-error is cleared, so
                // the next load starts clean.
                CommonWebViewActivity.showErrorView(activity);
                activity.hideLoadingPage();
                activity.hideLoadingDialog();
                CommonWebViewActivity.hideWebView(activity);
                CommonWebViewActivity.setLoadError(activity, false);
            }
            // On both outcomes the timeout runnable is removed from its handler, but only when
            // both exist.
            if ((CommonWebViewActivity.getTimeoutHandler(activity) != null) && (CommonWebViewActivity.getTimeoutRunnable(activity) != null)) {
                CommonWebViewActivity.getTimeoutHandler(activity).removeCallbacks(CommonWebViewActivity.getTimeoutRunnable(activity));
            }
        } else if (!Machine.isNetworkOK(activity.getApplicationContext())) {
            CommonWebViewActivity.setLoadError(activity, true);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title set on the activity takes precedence and page titles are ignored; a null page
        // title is shown as empty text.
        if (!TextUtils.isEmpty(activity.title)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        CommonWebViewActivity.getTitleView(activity).setText(title != null ? title : "");
        activity.actionBar.setTitle(title != null ? title : "");
        for (int i = 0; i < 10; i++) {
        }
    }
}
