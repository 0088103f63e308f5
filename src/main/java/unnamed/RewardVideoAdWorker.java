/*
 * Wraps one rewarded-video placement from the Tencent ad SDK as a bidding loader and turns the
 * SDK's callbacks into calls on the shared ad listener and statistics bean. onBidLost builds the
 * RewardVideoAD with a callback object, sets server-side reward verification and starts loading. A
 * first onADLoad records the eCPM and the placement request id and marks the load as succeeded.
 * doShow then starts an action monitor keyed by this worker and calls showAD. onADShow or a later
 * onError stops that monitor. The adLoaded and showing flags are shared by these steps and decide
 * whether an error counts as a load failure or a show failure.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWorker extends BaseBiddingLoader {
    /**
     * Null until onBidLost runs, so each method that uses it checks for null first.
     */
    private RewardVideoAD rewardVideoAd;
    private String monitorKey;
    /**
     * Set by the first onADLoad; onError reads it to tell a failed show from a failed load.
     */
    private boolean adLoaded = false;
    /**
     * Set just before showAD so that a second doShow call does nothing while the first show is
     * under way.
     */
    private boolean showing = false;
    private ArrayList<String> monitorTags;

    public RewardVideoAdWorker(Context ctx, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams params, String adId) {
        super(ctx, ad, positionConfigItem, adListener, params, adId);
        // The hashCode suffix gives each worker instance its own monitor key, even when two
        // workers share the same position type.
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(""));
        monitorTags.add(StringDecoder.decode(""));
        monitorTags.add(StringDecoder.decode(""));
        monitorTags.add(StringDecoder.decode(""));
    }

    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    public boolean isShow() {
        // Reports true as soon as doShow has started a show, even before the SDK's own hasShown
        // turns true.
        boolean show = showing || (rewardVideoAd != null && rewardVideoAd.hasShown());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return show;
    }

    @Override
    protected void doShow(Activity activity) {
        if (showing) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // With no ad built yet, or one the SDK says it has already shown, no monitor is started
        // and showAD is not called.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.hasShown()) {
                StringDecoder.decode("");
            } else {
                showing = true;
                // 开始检测
                AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
                rewardVideoAd.showAD();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void reportWin() {
        if (rewardVideoAd != null) {
            // Sends this worker's own bid price in cents as the winning price.
            rewardVideoAd.sendWinNotification(bidEcpmCents);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void reportLoss(String winnerAdaptersClass, int winnerScoreECPM) {
        if (rewardVideoAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Passes the winner's eCPM, a fixed reason code of 1 and the winner's adapter class
            // name to the SDK.
            rewardVideoAd.sendLossNotification(winnerScoreECPM, 1, winnerAdaptersClass);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCache() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void onBidLost() {
        // All callbacks capture this worker, so they read and write its flags, its statistics bean
        // and its current ad instance.
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The SDK may call onADLoad more than once; only the first call records the price
                // and notifies the listener.
                if (adLoaded) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                adLoaded = true;
                // The eCPM and its level are read here because they are only known once the ad has
                // loaded.
                updateEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                // Stores the placement request id taken from the SDK's extra info; onADShow later
                // reads it back from the statistics bean.
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoCached() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoComplete() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onError(AdError adError) {
                int errCode = 500;
                String errMsg = "";
                if (adError != null) {
                    errCode = adError.getErrorCode();
                    errMsg = adError.getErrorMsg();
                }

                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (adError != null) {
                    // An error after a load is treated as a show failure: the monitor is stopped
                    // and the listener hears of it. An error before a load logs a load failure and
                    // moves on to the next source through loadNext.
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyShowFailed(errCode, errMsg);
                    } else {
                        sendTrackingRequest("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADShow() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // 停止检测
                boolean isActionNormal = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isActionNormal);
                boolean saveState = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(saveState);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADExpose() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // The click-same state is recorded before the listener hears of the click, and
                    // only when a listener is set.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADClose() {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                if (adListener != null) {
                    // The reward-finish event is sent before the close event, and the click-same
                    // state is recorded between the two.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                Object info = map.get(StringDecoder.decode(""));
                String rewardInfo = RewardVideoAdWorker.this.toString() + info;
                if (adListener != null) {
                    // Only the listener is told of the reward; the value looked up in the reward
                    // map is not passed on.
                    adListener.onStimulateSuccess();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };

        Application application = RewardVideoAdWorker.this.application;
        String trueSid = RewardVideoAdWorker.this.requestId;
        // mutedConfig 0 leaves sound to the SDK default, 1 gives volumeOn false, and any other
        // value gives true. For example, a mutedConfig of 2 builds the ad with sound on.
        Boolean volumeOn = mutedConfig == 0 ? null : (mutedConfig != 1);
        // Without a request id the constructors that take no id are used. With one, the id is
        // passed, and true stands in for the volume flag when mutedConfig is 0.
        if (TextUtils.isEmpty(trueSid)) {
            if (volumeOn == null) {
                rewardVideoAd = new RewardVideoAD(application, positionId, listener);
            } else {
                rewardVideoAd = new RewardVideoAD(application, positionId, listener, volumeOn);
            }
        } else {
            if (volumeOn == null) {
                rewardVideoAd = new RewardVideoAD(application, positionId, listener, true, trueSid);
            } else {
                rewardVideoAd = new RewardVideoAD(application, positionId, listener, volumeOn, trueSid);
            }
        }
        // Verification options must be set before loadAD so that the reward callback carries the
        // user id and custom data built by the base loader.
        rewardVideoAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build());
        rewardVideoAd.loadAD();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射获取广告主信息
        Object delegate = FieldHelp.getField(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        // Walks three more private fields, one object at a time. The first field is read from the
        // ad's grandparent class and the last from its holder's superclass, so these class levels
        // must match the SDK's internal layout.
        Object pos = FieldHelp.getField(delegate, delegate.getClass(), StringDecoder.decode(""));
        Object ad = FieldHelp.getField(pos, pos.getClass(), StringDecoder.decode(""));
        Object adInfo = FieldHelp.getField(ad, ad.getClass().getSuperclass(), StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // If any step yields null, the next getClass call throws, and a value that is not a
        // JSONObject fails the cast. Either exception reaches the caller through the throws
        // clause.
        return (JSONObject) adInfo;
    }
}
