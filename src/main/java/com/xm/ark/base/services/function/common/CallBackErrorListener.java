/*
 * Failure callback that receives a CommonResp with a code and a message.
 */
package com.xm.ark.base.services.function.common;

/**
 * 功能接口的失败回调
 */
public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
