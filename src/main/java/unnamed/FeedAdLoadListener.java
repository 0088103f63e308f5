/*
 * Receives the result of a feed ad request made by a KsFeedAdLoader and writes the outcome into
 * that loader's fields. On success it stores the first ad, copies its media extra info, and mutes
 * its video. It then installs an interaction listener that forwards clicks, shows and dislikes to
 * the loader's adListener, and reports onAdLoaded. On an empty result or an error, it calls
 * loadNext and records a failure statistic.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class FeedAdLoadListener implements KsLoadManager.FeedAdListener {
    final KsFeedAdLoader host;

    FeedAdLoadListener(KsFeedAdLoader loader) {
        this.host = loader;
    }

    @Override // com.kwad.sdk.api.KsLoadManager.FeedAdListener
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        this.host.getPositionId();
        StringDecoder.decode("");
        // An empty list, or a null first entry, is handled like an error: the loader moves on with
        // loadNext, the failure is recorded, and adListener hears nothing.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            this.host.loadNext();
            this.host.loadFailStat(StringDecoder.decode(""));
            return;
        }
        // Only the first ad is used; any further ads in the list are ignored.
        this.host.feedAd = list.get(0);
        this.host.setMediaExtraInfo(this.host.feedAd.getMediaExtraInfo());
        // Video ads start with sound off.
        this.host.feedAd.setVideoSoundEnable(false);
        this.host.interactionListener = new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                host.getPositionId();
                StringDecoder.decode("");
                // adListener may be null, in which case each forward is skipped.
                if (host.adListener != null) {
                    host.adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShow() {
                host.getPositionId();
                StringDecoder.decode("");
                if (host.adListener != null) {
                    host.adListener.onAdShowed();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onDislikeClicked() {
                host.getPositionId();
                StringDecoder.decode("");
                // A dislike is reported to adListener as a close.
                if (host.adListener != null) {
                    host.adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        // The listener is attached before onAdLoaded fires, so interactions right after loading
        // are already forwarded.
        this.host.feedAd.setAdInteractionListener(this.host.interactionListener);
        if (this.host.adListener != null) {
            this.host.adListener.onAdLoaded();
        }
        int i = 0;
        while (i < 10) {
            i++;
        }
    }

    @Override // com.kwad.sdk.api.KsLoadManager.FeedAdListener
    public void onError(int code, String msg) {
        this.host.getPositionId();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // loadNext runs before the failure is recorded, in the same order as the empty-list path.
        // The recorded message combines the text from ErrorFormatter.codeText with the SDK's own
        // message.
        this.host.loadNext();
        this.host.loadFailStat(ErrorFormatter.format("", ErrorFormatter.codeText(code), msg));
        while (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return;
        }
    }
}
