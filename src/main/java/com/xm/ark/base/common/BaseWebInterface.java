/*
 * Base for objects exposed to page JS. It keeps the Context, WebView and container given at
 * construction so subclasses can call back into the host page. mContext is public, while the web
 * view and container are visible only to subclasses and the package.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

/**
 * 网页 JS 接口基类：持有上下文、网页与它所在的容器
 */
public abstract class BaseWebInterface {

    public Context mContext;

    protected WebView mWebView;

    protected IBaseWebViewContainer mContainer;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        this.mWebView = webView;
        this.mContainer = container;
    }

    public IBaseWebViewContainer getContainer() {
        return mContainer;
    }
}
