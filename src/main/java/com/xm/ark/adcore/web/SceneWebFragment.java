/*
 * Web tab whose setUrl loads the new URL at once only when the web view already exists.
 */
package com.xm.ark.adcore.web;

/**
 * 主页面里的网页标签页
 */
public class SceneWebFragment extends BaseWebViewFragment {

    public void setUrl(String url) {
        this.url = url;
        if (webView != null) {
            loadPage();
        }
    }
}
