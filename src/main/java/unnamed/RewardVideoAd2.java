/*
 * Wraps a full-screen unified interstitial ad from the SDK as a bidding source that the mediation
 * layer treats as a reward video. onBidLost builds the SDK ad with a listener, applies the mute
 * setting and starts the load. The listener then records the price, marks the load as done and
 * forwards exposure, click, video-finish and close events to adListener. doShow, reportWin,
 * reportLoss, getAdvertisersInformation and destroy all act on the one interstitialAd field that
 * onBidLost creates, so they only have an effect after it has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

//腾讯插屏广告
public class RewardVideoAd2 extends BaseBiddingLoader {
    /**
     * Stays null until onBidLost gets an Activity and builds the ad. Every method except
     * getAdvertisersInformation checks it for null first.
     */
    private UnifiedInterstitialAD interstitialAd;

    public RewardVideoAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public void destroy() {
        // The base class is torn down before the SDK ad is released. The null check makes destroy
        // harmless when no ad was ever built.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows full screen on the given activity. If onBidLost has not built the ad, nothing
        // happens and no callback fires.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // An interstitial is reported as a reward video. This matches isVideo returning true and
        // onADClosed sending onRewardFinish.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // 通过反射逐层读取 SDK 内部字段，取得广告主信息 JSON
        Object schedule = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object bidAd = FieldHelp.getField(schedule, schedule.getClass(), StringDecoder.decode(""));
        Object adData = FieldHelp.getField(bidAd, bidAd.getClass(), StringDecoder.decode(""));
        Object ad = FieldHelp.getField(adData, adData.getClass(), StringDecoder.decode(""));
        JSONObject data = (JSONObject) FieldHelp.getField(ad, ad.getClass().getSuperclass(), StringDecoder.decode(""));
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return data;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void onBidLost() {
        Activity activity = getActivity();
        // Without an Activity the SDK ad cannot be built. The request moves on to the next source
        // and a failure is recorded, a toast appears only in debug mode, and interstitialAd stays
        // null.
        if (activity == null) {
            String adError = StringDecoder.decode("");
            loadNext();
            loadFailStat(adError);
            if (SdkEntry.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + adError, Toast.LENGTH_SHORT).show();
            }
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        // The SDK drives this listener after loadFullScreenAD. Exactly one of onADReceive or
        // onNoAD ends the load step, and the other callbacks follow during display.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // Price and request id are stored before onAdLoaded, so anything that reacts to
                // the load already sees the ECPM and its level.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // loadSucceed is set before listeners are told. The media listener is attached
                // only after a successful receive.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                //视频监听
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        if(67108864L>System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        StringDecoder.decode("");
                        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if(Math.floorDiv(12, 10)<0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        if(67108864L>System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        if(67108864L>System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringDecoder.decode("");
                        if (adError != null) {
                            String errMsg = StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode();
                        }
                        for (int i = 0; i < 10; i++) {

                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        if(67108864L>System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {

                        }
                    }
                });
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAD(final AdError adError) {
                // On no fill, the tracking request is sent first, then the next source is tried
                // and the failure is logged as the error code, a separator and the message. With
                // code 1 and message m, the stat reads "1", separator, "m". adError is
                // dereferenced here, so it must be non-null.
                sendTrackingRequest("", 0, 3);
                StringDecoder.decode("");
                adError.getErrorMsg();
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }


            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onRenderSuccess() {
                if(Math.floorDiv(12, 10)<0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRenderFail() {
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                // Exposure is the only event that becomes onAdShowed, so showing without an SDK
                // exposure reports nothing.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if(67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onADLeftApplication() {
                if(67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                // Every close sends onRewardFinish followed by onAdClosed. Nothing checks whether
                // onVideoComplete ran first, so a reward is signalled even for a skipped video.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if(67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        //<editor-fold desc="初始化、视频监听以及配置">
        Activity def = getActivity();
        // An empty or null requestId uses the three-argument constructor. Otherwise requestId goes
        // to the five-argument overload with null as its fourth argument.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAd = new UnifiedInterstitialAD(def, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(def, positionId, interstitialListener, null, requestId);
        }
        if (interstitialAd != null) {
            // mutedConfig 0 leaves the SDK's default sound settings. 1 mutes both autoplay and the
            // detail page. Any other non-zero value, such as 2, gives mute false and plays both
            // with sound.
            if (mutedConfig != 0) {
                boolean mute = mutedConfig == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(mute)
                        .setDetailPageMuted(mute)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        //</editor-fold>

        interstitialAd.loadFullScreenAD();
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void reportWin() {
        if (interstitialAd != null) {
            // Sends the inherited bidEcpmCents field as the winning price. reportLoss instead uses
            // its parameter of the same name.
            interstitialAd.sendWinNotification(bidEcpmCents);
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    protected void reportLoss(String url, int bidEcpmCents) {
        if (interstitialAd != null) {
            StringDecoder.decode("");
            String sourceType = getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            interstitialAd.sendLossNotification(bidEcpmCents, 1, url);
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
