/*
 * Activity dialog made non-cancelable, so back presses and outside taps do not dismiss it.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;

/**
 * 承载自渲染插屏广告的弹窗
 */
public class NativeInteractionDialog extends Dialog {

    public NativeInteractionDialog(Activity activity) {
        super(activity);
        setCancelable(false);
    }
}
