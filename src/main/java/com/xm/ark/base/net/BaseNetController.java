/*
 * Base for feature controllers. It keeps the application context and a shared RequestQueue, and
 * builds request URLs as host, service name and path through NetSeverUtils. Subclasses supply the
 * service name. getNewUrl and getHostCommerceNew produce the same URL on the commerce host, while
 * getHostXmsensors uses the sensors host.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 网络控制器基类：服务名 + 接口路径拼出请求地址，请求走 {@link NetRequest}
 */
public abstract class BaseNetController {

    protected final Context mContext;

    protected final RequestQueue mRequestQueue;

    protected BaseNetController(Context context) {
        // The application context keeps a controller from holding an Activity; a null context
        // stays null and is passed on to NetWorker.
        this.mContext = context == null ? null : context.getApplicationContext();
        this.mRequestQueue = NetWorker.getRequestQueue(this.mContext);
    }

    /**
     * 服务名（地址中的一段）
     */
    protected abstract String getFunName();

    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String path) {
        // Uses the subclass's getFunName; the two-argument form lets a path be sent to another
        // service.
        return getUrl(getFunName(), path);
    }

    protected String getUrl(String funName, String path) {
        return NetSeverUtils.getUrl(getHost(), funName, path);
    }

    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    protected String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
