/*
 * WebChromeClient that hands a page's file-chooser requests to a host-supplied callback, passing
 * along the WebView's result callback for the host to complete.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页 ChromeClient 基类：文件选择交给宿主
 */
public class BaseWebChromeClient extends WebChromeClient {

    public interface ChromeClientCallback {
        void onShowFileChooser(ValueCallback<Uri[]> uploadMsg);

        void onOpenFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);
    }

    private final ChromeClientCallback callback;

    public BaseWebChromeClient(ChromeClientCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Without a host callback, returning false leaves WebView's default handling in place.
        // Returning true commits the host to eventually invoke filePathCallback, as
        // WebChromeClient requires.
        if (callback == null) {
            return false;
        }
        callback.onShowFileChooser(filePathCallback);
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (callback != null) {
            callback.onOpenFileChooser(uploadMsg, acceptType);
        }
    }
}
