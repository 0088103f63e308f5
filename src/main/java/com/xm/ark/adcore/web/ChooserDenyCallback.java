/*
 * Runnable that delegates to CommonWebViewActivity's static cancelFileChooser for the activity it
 * was built with.
 */
package com.xm.ark.adcore.web;

/**
 * 未获存储权限：取消网页的文件选择
 */
final class ChooserDenyCallback implements Runnable {
    final CommonWebViewActivity activity;

    ChooserDenyCallback(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonWebViewActivity.cancelFileChooser(activity);
    }
}
