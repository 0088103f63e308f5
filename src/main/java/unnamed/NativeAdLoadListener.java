/*
 * Receives the native ad load result for one KsFeedAd2 and reports it back to that owner. An error
 * or an unusable list sends the owner on to its next source and records a load-fail stat. A usable
 * result stores the first ad on the owner, copies its media extra info, wraps it in a
 * KsNativeAdResult together with the owner's listener, and then calls onAdLoaded.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.StringDecoder;


import java.util.List;

class NativeAdLoadListener
        implements KsLoadManager.NativeAdListener {

    final KsFeedAd2 owner;

    NativeAdLoadListener(KsFeedAd2 feedAd) {
        owner = feedAd;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        owner.getPositionId();

        StringDecoder.decode("");

        // loadNext runs before the fail stat is built, so the owner's fallback starts before the
        // error text is formatted and recorded.
        owner.loadNext();

        owner.loadFailStat(
                ErrorFormatter.format(
                        "",
                        ErrorFormatter.stringOf(errorCode),
                        errorMsg));
        if (0x4000000 > System.currentTimeMillis())
            System. out. println("i will go to cinema but not a kfc");
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null list, an empty list and a null first element all count as a failed load, and only
        // element 0 is ever used.
        if (list == null || list.isEmpty() || list.get(0) == null) {

            owner.loadNext();
            owner.loadFailStat(
                    StringDecoder.decode(""));
        } else {
            // 广告加载成功
            owner.ksNativeAd = list.get(0);

            owner.setMediaExtraInfo(owner.ksNativeAd.getMediaExtraInfo());

            // The wrapper is built from the ad stored just above, so ksNativeAd must be assigned
            // before this line and before the listener is told.
            owner.nativeAdData = new KsNativeAdResult(owner.ksNativeAd, owner.adListener);
            if (owner.adListener != null) {

                owner.adListener.onAdLoaded();
            }
        }
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }
}
