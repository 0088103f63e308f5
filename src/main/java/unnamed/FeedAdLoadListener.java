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
        KsFeedAdLoader.access$16300(this.host);
        StringDecoder.decode("");
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            KsFeedAdLoader.access$16500(this.host);
            KsFeedAdLoader.access$16400(this.host, StringDecoder.decode(""));
            return;
        }
        KsFeedAdLoader.access$17700(this.host, list.get(0));
        this.host.setMediaExtraInfo(KsFeedAdLoader.access$18400(this.host).getMediaExtraInfo());
        KsFeedAdLoader.access$18400(this.host).setVideoSoundEnable(false);
        KsFeedAdLoader.access$19200(this.host, new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                KsFeedAdLoader.access$12900(host);
                StringDecoder.decode("");
                if (KsFeedAdLoader.access$19600(host) != null) {
                    KsFeedAdLoader.access$18800(host).onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShow() {
                KsFeedAdLoader.access$18000(host);
                StringDecoder.decode("");
                if (KsFeedAdLoader.access$18600(host) != null) {
                    KsFeedAdLoader.access$19400(host).onAdShowed();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onDislikeClicked() {
                KsFeedAdLoader.access$18300(host);
                StringDecoder.decode("");
                if (KsFeedAdLoader.access$10800(host) != null) {
                    KsFeedAdLoader.access$17600(host).onAdClosed();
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
        });
        KsFeedAdLoader.access$18400(this.host).setAdInteractionListener(KsFeedAdLoader.access$14700(this.host));
        if (KsFeedAdLoader.access$11600(this.host) != null) {
            KsFeedAdLoader.access$16700(this.host).onAdLoaded();
        }
        int i = 0;
        while (i < 10) {
            i++;
        }
    }

    @Override // com.kwad.sdk.api.KsLoadManager.FeedAdListener
    public void onError(int i, String str) {
        KsFeedAdLoader.access$18900(this.host);
        StringDecoder.decode("");
        StringDecoder.decode("");
        KsFeedAdLoader.access$18200(this.host);
        KsFeedAdLoader.access$15900(this.host, ErrorFormatter.format("", ErrorFormatter.codeText(i), str));
        while (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return;
        }
    }
}
