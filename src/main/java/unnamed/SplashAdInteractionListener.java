/*
 * Maps Kuaishou splash-ad display callbacks onto the host adapter's adListener. Click, show start
 * and show error map to onAdClicked, onAdShowed and onAdShowFailed, while both the end of display
 * and a skip map to onAdClosed. Each forward is skipped while host.adListener is null, and the
 * three download-tip dialog callbacks do nothing.
 */
package unnamed;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

/**
 * 快手开屏广告展示回调
 */
class SplashAdInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    final KsSplashAdapter host;

    SplashAdInteractionListener(KsSplashAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onAdClicked() {
        StringDecoder.decode("");
        if (host.adListener != null) {
            host.adListener.onAdClicked();
        }
    }

    @Override
    public void onAdShowError(int code, String extra) {
        // The error code and extra text are not passed on; the listener only learns that showing
        // failed.
        StringDecoder.decode("");
        if (host.adListener != null) {
            host.adListener.onAdShowFailed();
        }
    }

    @Override
    public void onAdShowEnd() {
        StringDecoder.decode("");
        if (host.adListener != null) {
            host.adListener.onAdClosed();
        }
    }

    @Override
    public void onAdShowStart() {
        StringDecoder.decode("");
        if (host.adListener != null) {
            host.adListener.onAdShowed();
        }
    }

    @Override
    public void onSkippedAd() {
        // A skip is reported as a close, the same as onAdShowEnd.
        StringDecoder.decode("");
        if (host.adListener != null) {
            host.adListener.onAdClosed();
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }
}
