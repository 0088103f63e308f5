// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk.api.XAdNativeResponse: a plain native ad (text only, no pictures or video).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class XAdNativeResponse implements NativeResponse {
    private final String adPlaceId;
    private final PlainBid bid = new PlainBid();
    private AdInteractionListener listener;
    private boolean impressionRecorded;

    XAdNativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void preloadVideoMaterial() {
    }

    @Override public String getTitle() { return adPlaceId; }
    @Override public String getDesc() { return adPlaceId; }
    @Override public String getIconUrl() { return ""; }
    @Override public String getImageUrl() { return ""; }
    @Override public List<String> getMultiPicUrls() { return Collections.emptyList(); }
    @Override public String getBaiduLogoUrl() { return ""; }
    @Override public String getBrandName() { return adPlaceId; }
    @Override public int getAdActionType() { return 1; }
    @Override public String getVideoUrl() { return ""; }
    @Override public int getDuration() { return 0; }
    @Override public int getStyleType() { return 0; }
    @Override public String getECPMLevel() { return bid.getECPMLevel(); }
    @Override public void biddingSuccess(String level) { bid.biddingSuccess(level); }
    @Override public void biddingFail(String reason, Map<String, Object> info) { bid.biddingFail(reason, info); }

    /**
     * Unlike the real SDK, which waits for the ad to be seen, exposure is reported on the
     * container's next post whatever its visibility; creativeViews get no click handling.
     */
    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener l) {
        listener = l;
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> l.onAdClick());
            }
        }
        container.post(l::onADExposed);
    }

    @Override
    public void recordImpression(View view) {
        impressionRecorded = true;
    }

    public boolean isImpressionRecorded() {
        return impressionRecorded;
    }
}
