package com.xm.ark.adcore.web;

import com.quavafen.callshow.StringDecoder;

class ActivityLoadTask implements Runnable {
    final CommonWebViewActivity activity;

    ActivityLoadTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CommonWebViewActivity.access$18300(activity)) {
            CommonWebViewActivity.access$11600(activity);
            StringDecoder.decode("");
        }

        CommonWebViewActivity.access$18400(activity, true);
        CommonWebViewActivity.access$18900(activity, true);

        CommonWebViewActivity.hideWebView(activity);

        activity.hideLoadingPage();
        activity.hideLoadingDialog();

        CommonWebViewActivity.showErrorView(activity);
        if(67108864L> System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
