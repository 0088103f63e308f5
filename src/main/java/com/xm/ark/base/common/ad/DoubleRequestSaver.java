/*
 * Static slot for the prize dialog's double request; peek returns the held request without
 * clearing it, or null when nothing is held.
 */
package com.xm.ark.base.common.ad;

/**
 * 保存中奖弹窗的翻倍请求，弹窗打开时取出
 */
public class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest sRequest;

    public static IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}
