/*
 * A Kuaishou interstitial loader built on KuaishouBaseLoader. When the base signals a lost bid, it
 * passes itself to an InterstitialLoader through runIfSdkReady. The package-private accessors
 * below expose to code in this package the stored ad, its interaction listener, the log tag, the
 * load listener and the failure steps. doShow plays the stored ad with video sound off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 快手插屏广告（广告类型 5）；加载回调见 InterstitialLoadListener
 */
public class AdRequestData extends KuaishouBaseLoader {

    private KsInterstitialAd interstitialAd;

    private KsInterstitialAd.AdInteractionListener adInteractionListener;

    public AdRequestData(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void onBidLost() {
        runIfSdkReady(new InterstitialLoader(this));
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing until an ad has been stored with setInterstitialAd, or when no activity is
        // given.
        if (interstitialAd != null && activity != null) {
            interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(false).build());
        }
    }

    @Override
    protected Object getAdvertisersInformation() {
        // This source supplies no advertiser information.
        return null;
    }

    String getLogTag() {
        return AD_LOG_TAG;
    }

    /**
     * Advancing (loadNext) and recording the failure stat (loadFailStat) are separate calls, and
     * neither one does the other.
     */
    void handleLoadFailure() {
        loadNext();
    }

    void recordLoadFailure(String message) {
        loadFailStat(message);
    }

    IAdListener getAdLoadListener() {
        return adListener;
    }

    KsInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    void setInterstitialAd(KsInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    KsInterstitialAd.AdInteractionListener getAdInteractionListener() {
        return adInteractionListener;
    }

    void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
        this.adInteractionListener = listener;
    }
}
