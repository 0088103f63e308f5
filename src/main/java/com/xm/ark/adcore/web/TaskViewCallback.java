/*
 * Holds the CommonWebViewActivity it reports to, fixed when the object is constructed.
 */
package com.xm.ark.adcore.web;

/**
 * 任务区倒计时的回调：每次计时通知网页页面
 */
public final class TaskViewCallback {
    public final CommonWebViewActivity host;

    public TaskViewCallback(CommonWebViewActivity host) {
        this.host = host;
    }
}
