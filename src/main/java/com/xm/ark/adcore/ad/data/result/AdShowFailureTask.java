/*
 * Runnable that reports a failed ad display to the NativeAd's listener and passes the error
 * details on only when the listener's type can take them.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * @Description: 显示失败回调
 */
public final class AdShowFailureTask implements Runnable {

    public final NativeAd nativeAd;
    public final ErrorInfo errorInfo;

    public AdShowFailureTask(final NativeAd nativeAd, final ErrorInfo errorInfo) {
        this.nativeAd = nativeAd;
        this.errorInfo = errorInfo;
    }

    @Override
    public final void run() {
        final NativeAd ad = this.nativeAd;
        final ErrorInfo errorInfo = this.errorInfo;
        // The listener is read when the task runs, not when it is built, so whatever listener the
        // ad holds at that moment is notified; none means no callback.
        IAdListener iAdListener = ad.mAdListener;
        if (iAdListener != null) {
            // IAdListener2 implementations receive the ErrorInfo; a plain IAdListener gets the
            // no-argument onAdShowFailed, and the error details are dropped.
            if (iAdListener instanceof IAdListener2) {
                ((IAdListener2) iAdListener).onAdShowFailed(errorInfo);
            } else {
                iAdListener.onAdShowFailed();
            }
        }
    }
}
