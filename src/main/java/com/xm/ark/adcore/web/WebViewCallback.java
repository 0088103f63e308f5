package com.xm.ark.adcore.web;

public interface WebViewCallback {
    void onComplete();

    void onProgress(int i);

    void onFailure(String str);

    void onResult(String str);
}
