// Stand-in for the Kuaishou ad SDK com.kwad.sdk.api.KsLoadManager: each load answers with one plain ad.
package com.kwad.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoResult(List<KsRewardVideoAd> list);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);
        void onDrawAdLoad(List<KsDrawAd> list);
    }

    private static final int NO_POS_ID = 40003;

    private final Context context;

    KsLoadManager(Context context) {
        this.context = context;
    }

    private static boolean noPosId(KsScene scene) {
        return scene.getPosId() <= 0;
    }

    /**
     * This stub builds the token in plain text from the pos id and ad count, while the Kuaishou
     * SDK returns an opaque token for server bidding.
     */
    public String getBidRequestToken(KsScene scene) {
        return scene.getPosId() + ":" + scene.getAdNum();
    }

    /**
     * Unlike the Kuaishou SDK, no request goes to a server. After one pass of the main looper, the
     * listener gets one ad whatever scene.getAdNum() asks for, or the error if the pos id is not
     * positive.
     */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        PlainKsAd.MAIN.post(() -> {
            if (noPosId(scene)) {
                listener.onError(NO_POS_ID, "pos id is empty");
                return;
            }
            List<KsRewardVideoAd> list = Collections.singletonList(new KsRewardVideoAd(scene));
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        PlainKsAd.MAIN.post(() -> {
            if (noPosId(scene)) {
                listener.onError(NO_POS_ID, "pos id is empty");
                return;
            }
            List<KsFullScreenVideoAd> list = Collections.singletonList(new KsFullScreenVideoAd(scene));
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        PlainKsAd.MAIN.post(() -> {
            if (noPosId(scene)) {
                listener.onError(NO_POS_ID, "pos id is empty");
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        PlainKsAd.MAIN.post(() -> {
            if (noPosId(scene)) {
                listener.onError(NO_POS_ID, "pos id is empty");
                return;
            }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene)));
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        PlainKsAd.MAIN.post(() -> {
            if (noPosId(scene)) {
                listener.onError(NO_POS_ID, "pos id is empty");
                return;
            }
            listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene)));
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        PlainKsAd.MAIN.post(() -> {
            if (noPosId(scene)) {
                listener.onError(NO_POS_ID, "pos id is empty");
                return;
            }
            listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene)));
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        PlainKsAd.MAIN.post(() -> {
            if (noPosId(scene)) {
                listener.onError(NO_POS_ID, "pos id is empty");
                return;
            }
            listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene)));
        });
    }
}
