// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk.TTAdNative: each load answers with one plain ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private static final int NO_CODE_ID = 40006;

    /**
     * Unlike the real SDK, this stub makes no request and cannot fail for lack of fill: with a
     * non-empty code id, the posted reply always holds one locally built ad.
     */
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        PlainAd.MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(NO_CODE_ID, "code id is empty");
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot)));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        PlainAd.MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(NO_CODE_ID, "code id is empty");
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        PlainAd.MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(NO_CODE_ID, "code id is empty");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(context, slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * The timeout is ignored here, while the real SDK uses it to bound the splash load.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        PlainAd.MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(NO_CODE_ID, "code id is empty"));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context, slot));
        });
    }
}
