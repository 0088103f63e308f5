/*
 * Reports progress as an int, completion, failure with a message, and a result URL.
 */
package com.xm.ark.adcore.web;

public interface WebViewCallback {
    void onComplete();

    void onProgress(int progress);

    void onFailure(String msg);

    void onResult(String url);
}
