/*
 * Network controller for the ad position config endpoint. It has the same shape as
 * GlobalConfigNetController: getNewUrl joins the NetSeverUtils host 3, this controller's
 * getFunName value and the passed URL number through NetSeverUtils.getUrl.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * <pre>
 *   desc   : 为获取广告位配置服务而创建的接口
 * </pre>
 */
public class PositionConfigNetController extends BaseNetController {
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

    public PositionConfigNetController(Context context) {
        super(context);
    }
}
