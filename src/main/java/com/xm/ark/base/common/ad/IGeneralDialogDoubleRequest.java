/*
 * Double request for the prize dialog, which reports its result through the IDoubleListener passed
 * to doRequest.
 */
package com.xm.ark.base.common.ad;

/**
 * 中奖弹窗的翻倍请求
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
