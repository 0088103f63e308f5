/*
 * Receives the Kuaishou full-screen video load result for a KsFullScreenVideoSource and writes it
 * back into that source. A failure or an empty result makes the source try its next ad and record
 * a load failure. A loaded ad is stored on the source before the source's listener hears
 * onAdLoaded.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

/**
 * 快手全屏视频广告加载回调
 */
class FullScreenAdCallback implements KsLoadManager.FullScreenVideoAdListener {
    final KsFullScreenVideoSource host;

    FullScreenAdCallback(KsFullScreenVideoSource source) {
        this.host = source;
    }

    @Override
    public void onError(int code, String msg) {
        host.getPositionId();
        StringDecoder.decode("");
        host.loadNext();
        host.loadFailStat(ErrorFormatter.format("", ErrorFormatter.codeText(code), msg));
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // A null list, an empty list and a null first item all count as a failed load; only the
        // first ad is ever used.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            host.loadNext();
            host.loadFailStat(StringDecoder.decode(""));
            return;
        }
        host.fullScreenVideoAd = list.get(0);
        host.setMediaExtraInfo(host.fullScreenVideoAd.getMediaExtraInfo());
        if (host.adListener != null) {
            host.adListener.onAdLoaded();
        }
    }
}
