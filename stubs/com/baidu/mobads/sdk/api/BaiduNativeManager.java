// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk.api.BaiduNativeManager: loads one plain native or express ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);
        void onNativeFail(int code, String msg);
        void onNoAd(int code, String msg);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);
        void onNativeFail(int code, String msg);
        void onNoAd(int code, String msg);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }

    static final int NO_AD_PLACE = 3040;

    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * Ignores the parameters and makes no network request, unlike the real SDK: on the main looper
     * it answers one plain ad, or no ad with code 3040 when the place id is empty.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        PlainBid.MAIN.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(NO_AD_PLACE, "ad place id is empty");
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(adPlaceId)));
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        PlainBid.MAIN.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(NO_AD_PLACE, "ad place id is empty");
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId)));
        });
    }
}
