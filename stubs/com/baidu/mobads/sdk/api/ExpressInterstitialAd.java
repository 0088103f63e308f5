// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk.api.ExpressInterstitialAd: a plain view over the activity, closed once shown.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private final PlainBid bid = new PlainBid();
    private ExpressInterstitialListener listener;
    private RequestParameters parameters;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }
    public void setRequestParameters(RequestParameters parameters) { this.parameters = parameters; }

    public void load() {
        PlainBid.MAIN.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(BaiduNativeManager.NO_AD_PLACE, "ad place id is empty");
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() { return ready; }

    /**
     * Unlike the real SDK, shows no ad content: a blank view is added over the content, then on
     * the next main-looper turn exposure is reported, the view removed and close called.
     */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = new View(activity);
        view.setContentDescription(adPlaceId);
        view.setOnClickListener(v -> listener.onAdClick());
        content.addView(view);
        PlainBid.MAIN.post(() -> {
            listener.onADExposed();
            content.removeView(view);
            listener.onAdClose();
        });
    }

    public String getECPMLevel() { return bid.getECPMLevel(); }
    public void biddingSuccess(String level) { bid.biddingSuccess(level); }
    public void biddingFail(String reason, Map<String, Object> info) { bid.biddingFail(reason, info); }
}
