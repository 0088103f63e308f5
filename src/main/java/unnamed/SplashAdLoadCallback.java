/*
 * Receives Kuaishou splash load results for the host adapter. A load error or a null ad moves the
 * adapter on with loadNext and records a load failure. A loaded ad is stored in host.splashAd, its
 * media extra info is passed to the adapter, and adListener.onAdLoaded fires when a listener is
 * set.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

/**
 * 快手开屏广告加载回调
 */
class SplashAdLoadCallback implements KsLoadManager.SplashScreenAdListener {
    final KsSplashAdapter host;

    SplashAdLoadCallback(KsSplashAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onError(int code, String msg) {
        host.getPositionId();
        StringDecoder.decode("");
        host.loadNext();
        // The failure text combines the formatted error code with the SDK's message.
        host.loadFailStat(ErrorFormatter.format("", ErrorFormatter.codeText(code), msg));
    }

    @Override
    public void onRequestResult(int adNumber) {
        StringDecoder.decode("");
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
        if (ad == null) {
            host.loadNext();
            host.loadFailStat(StringDecoder.decode(""));
            return;
        }
        // The ad is stored before the listener is told, so host.splashAd is already set when
        // onAdLoaded runs.
        host.splashAd = ad;
        host.setMediaExtraInfo(ad.getMediaExtraInfo());
        if (host.adListener != null) {
            host.adListener.onAdLoaded();
        }
    }
}
