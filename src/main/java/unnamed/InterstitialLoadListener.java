/*
 * Receives KsLoadManager interstitial load results on behalf of an AdRequestData and passes them
 * on. A failure, whether reported through onError or as an empty ad list, calls handleLoadFailure
 * and then recordLoadFailure. On success the first ad is stored on the owner with its media extra
 * info. An interaction listener is then created, stored on the owner and attached to the ad, and
 * only after that is the owner's load listener told the ad loaded. Interaction events reach the
 * owner's load listener only when one is set.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

/**
 * 快手插屏广告加载回调
 */
class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    /**
     * The request state that every callback here reads from and writes to.
     */
    final AdRequestData owner;

    InterstitialLoadListener(AdRequestData owner) {
        this.owner = owner;
    }

    /**
     * 广告请求结果
     */
    @Override
    public void onRequestResult(int code) {
        // The result code is ignored; this callback only reads the log tag.
        owner.getLogTag();
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 加载快手广告失败
     */
    @Override
    public void onError(int code, String message) {
        owner.getLogTag();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // handleLoadFailure runs before recordLoadFailure; the recorded text is built by
        // ErrorFormatter.join from the code as a string and the SDK message.
        owner.handleLoadFailure();
        owner.recordLoadFailure(ErrorFormatter.join("", ErrorFormatter.intToString(code), message));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 快手广告加载回调
     */
    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ads) {
        owner.getLogTag();
        String loadMessage = StringDecoder.decode("") + ads;
        // A null or empty list gets the same two failure calls as onError, so the owner cannot
        // tell the two cases apart except by the recorded text.
        if (ads == null || ads.size() == 0) {
            owner.handleLoadFailure();
            owner.recordLoadFailure(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Only the first ad is kept; any further ads in the list are dropped.
        owner.setInterstitialAd(ads.get(0));
        // Read back through the owner's getter, so the extra info comes from the ad stored on the
        // line above.
        owner.setMediaExtraInfo(owner.getInterstitialAd().getMediaExtraInfo());
        // The listener is stored on the owner before it is attached, so the owner holds the same
        // instance the ad reports its events to.
        owner.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                owner.getLogTag();
                StringDecoder.decode("");
                // The owner's load listener is optional, so every forward is guarded; without a
                // listener, clicks are only logged.
                if (owner.getAdLoadListener() != null) {
                    owner.getAdLoadListener().onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Closing is not forwarded from here; the load listener hears onAdClosed from
            // onPageDismiss instead.
            @Override
            public void onAdClosed() {
                owner.getLogTag();
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShow() {
                owner.getLogTag();
                StringDecoder.decode("");
                if (owner.getAdLoadListener() != null) {
                    owner.getAdLoadListener().onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onPageDismiss() {
                owner.getLogTag();
                StringDecoder.decode("");
                if (owner.getAdLoadListener() != null) {
                    owner.getAdLoadListener().onAdClosed();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A skip reaches the load listener as onSkippedVideo.
            @Override
            public void onSkippedAd() {
                owner.getLogTag();
                StringDecoder.decode("");
                if (owner.getAdLoadListener() != null) {
                    owner.getAdLoadListener().onSkippedVideo();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Video end, error and start events are logged only and not forwarded.
            @Override
            public void onVideoPlayEnd() {
                owner.getLogTag();
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                owner.getLogTag();
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoPlayStart() {
                owner.getLogTag();
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // Uses the listener just stored on the owner, so this line must stay after the
        // setAdInteractionListener call above.
        owner.getInterstitialAd().setAdInteractionListener(owner.getAdInteractionListener());
        // onAdLoaded comes last, after the ad and its listener are in place, so a caller that
        // shows the ad from this callback finds it ready.
        if (owner.getAdLoadListener() != null) {
            owner.getAdLoadListener().onAdLoaded();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
