package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.KsNativeAdResult;

import java.util.List;

class NativeAdLoadListener
        implements KsLoadManager.NativeAdListener {

    final KsFeedAd2 owner;

    NativeAdLoadListener(KsFeedAd2 feedAd) {
        owner = feedAd;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        KsFeedAd2.access$17600(owner);

        StringDecoder.decode("");

        KsFeedAd2.access$16400(owner);

        KsFeedAd2.access$16700(owner,
                ErrorFormatter.format(
                        "",
                        ErrorFormatter.stringOf(errorCode),
                        errorMsg));
        if (0x4000000 > System.currentTimeMillis())
            System. out. println("i will go to cinema but not a kfc");
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (list == null || list.isEmpty() || list.get(0) == null) {

            KsFeedAd2.access$17700(owner);
            KsFeedAd2.access$16500(owner,
                    StringDecoder.decode(""));
        } else {
            // 广告加载成功
            KsFeedAd2.access$16300(owner, list.get(0));

            owner.setMediaExtraInfo(KsFeedAd2.access$10800(owner).getMediaExtraInfo());

            KsFeedAd2.access$11600(owner, new KsNativeAdResult(KsFeedAd2.access$10800(owner), KsFeedAd2.access$15900(owner)));
            if (KsFeedAd2.access$14700(owner) != null) {

                KsFeedAd2.access$12900(owner).onAdLoaded();
            }
        }
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }
}
