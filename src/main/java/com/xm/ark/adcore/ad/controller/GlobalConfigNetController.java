/*
 * Network controller for the global config endpoint. It supplies the URL for BaseNetController:
 * getNewUrl joins the NetSeverUtils host 3, the getFunName value and the passed URL number through
 * NetSeverUtils.getUrl.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * <pre>
 *   desc   :  全局配置的网络请求控制器
 * </pre>
 */
public class GlobalConfigNetController extends BaseNetController {
    public static final int DEFAULT_VALUE = 0;

    static {
        StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNewUrl(String urlNum) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), urlNum);
    }

    public GlobalConfigNetController(Context context) {
        super(context);
    }
}
