/*
 * Supplies the function name and URL for the ad auto-strategy request on top of BaseNetController.
 * getNewUrl joins host3, getFunName() and the appended string through NetSeverUtils.getUrl.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * @desc: 广告自动策略网络请求
 */
public class AdAutoStrategyNetController extends BaseNetController {

    /**
     * The constructor is protected, so only same-package code or subclasses create it, as
     * AdAutoStrategyManager does.
     */
    protected AdAutoStrategyNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String s = com.quavafen.callshow.StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    @Override
    protected String getNewUrl(String urlAppendStr) {
        String host = NetSeverUtils.getHost3();
        String url = NetSeverUtils.getUrl(host, getFunName(), urlAppendStr);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return url;
    }
}
