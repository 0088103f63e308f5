/*
 * Holds a JS bridge completion handler and forwards a string result to the web page through it,
 * doing nothing when no handler was given.
 */
package com.xm.ark.base.web;

import wendu.dsbridge.CompletionHandler;

/**
 * 包装 JS 桥的回调，把结果交回网页
 */
public class CompletionHandlerWrapper {

    private final CompletionHandler<String> handler;

    public CompletionHandlerWrapper(CompletionHandler<String> handler) {
        this.handler = handler;
    }

    public void complete(String result) {
        if (handler != null) {
            handler.complete(result);
        }
    }
}
