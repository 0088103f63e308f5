/*
 * Runnable that hides a CommonWebViewActivity's progress bar through ViewUtils.hide; it changes no
 * other state of the activity.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

class HideViewTask implements Runnable {
    final CommonWebViewActivity activity;

    HideViewTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewUtils.hide(activity.progressBar);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
