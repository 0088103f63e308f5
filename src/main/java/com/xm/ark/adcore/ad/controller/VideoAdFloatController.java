/*
 * Lazily created singleton whose constructor ignores the Context and whose showTip and hideTip do
 * nothing, so calls to it have no effect.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

/**
 * 视频广告悬浮窗提示的控制类，已废弃，提示方法均为空实现
 */
@Deprecated
public class VideoAdFloatController {
    private static volatile VideoAdFloatController sIns;

    private VideoAdFloatController(Context context) {

    }

    /**
     * Double-checked locking over the volatile sIns; every caller gets the same instance whatever
     * Context it passes.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                if (sIns == null) {
                    sIns = new VideoAdFloatController(context);
                }
            }
        }
        return sIns;
    }

    public void showTip(String tip) {

    }

    public void hideTip() {

    }
}
