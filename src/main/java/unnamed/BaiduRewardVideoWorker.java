/*
 * Adapts a Baidu reward-video ad to the shared loader lifecycle inherited from AbstractAdLoader.
 * loadAfterInit creates and loads a RewardVideoAd, and the SDK's listener callbacks are forwarded
 * to the mediation IAdListener. The rewardVideoAd field is the shared state: doShow,
 * biddingECPMLoss, getAdObject and the show callback all read it, so loadAfterInit must run before
 * them. In bidding mode the price is stored when the video finishes downloading, a win is reported
 * to the SDK when the ad shows, and a loss is reported through biddingECPMLoss. Either load
 * failure records stats and hands over to the next source through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduRewardVideoWorker extends AbstractAdLoader {
    
    /**
     * Stays null until loadAfterInit runs, which is why the loss report and the show callback
     * check it before use.
     */
    private RewardVideoAd rewardVideoAd;
    
    public BaiduRewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams loader, String positionId) {
        super(context, adSource, positionConfigItem, adListener, loader, positionId);
    }
    
    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        // The base handling runs first. The SDK is then told of the loss only if an ad was
        // created, using the status from getEcpmStatus and statistics built for the winning
        // loader.
        super.biddingECPMLoss(loader);
        if (rewardVideoAd != null) {
            String errorCode = getEcpmStatus();
    
            HashMap<String, Object> map = buildStatisticsParams(loader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            map.toString();
            
            rewardVideoAd.biddingFail(errorCode,map);
        }
    }
    
    @Override
    protected void doShow(Activity activity) {
        // There is no null check here, so showing before loadAfterInit has created the ad throws
        // NullPointerException.
        rewardVideoAd.show();
    }
    
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
    
    @Override
    protected boolean isVideo() {
        return true;
    }
    
    @Override
    protected void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId,
                new RewardVideoAd.RewardVideoAdListener() {
                    
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        
                        if (rewardVideoAd != null) {
                            StringDecoder.decode("");
                            getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            rewardVideoAd.getECPMLevel();
                            // Reports the win with the same ECPM level string the SDK supplied, so
                            // the success notice goes out at display time rather than at load.
                            rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                        }
                    }
                    
                    @Override
                    public void onVideoDownloadSuccess() {
                        StringDecoder.decode("");
                        // In bidding mode the ECPM level is parsed and stored before onAdLoaded
                        // fires, so the price is already set when listeners learn that the load
                        // finished.
                        if (isBidding()) {
                            double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpm);
                        }
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        
                    }
                    
                    @Override
                    public void playCompletion() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                    
                    @Override
                    public void onAdClose(float v) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                    
                    @Override
                    public void onAdFailed(String s) {
                        StringDecoder.decode("");
                        loadFailStat(s);
                        loadNext();
                    }
                    
                    @Override
                    public void onAdLoaded() {
                        StringDecoder.decode("");
                    }
                    
                    @Override
                    public void onAdClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                    
                    @Override
                    public void onVideoDownloadFailed() {
                        StringDecoder.decode("");
                        loadFailStat(StringDecoder.decode(""));
                        loadNext();
                    }
                    
                    @Override
                    public void onRewardVerify(boolean b) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // onRewardFinish fires whether or not verification passed. On failure
                            // the listener must be an IAdListener2, or the cast throws
                            // ClassCastException, and it receives an ErrorInfo with code -500.
                            adListener.onRewardFinish();
                            if (b) {
                                StringDecoder.decode("");
                                adListener.onStimulateSuccess();
                            } else {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                        }
                    }
                    
                    @Override
                    public void onAdSkip(float v) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                }, false);
            rewardVideoAd.setDownloadAppConfirmPolicy(3);
            rewardVideoAd.setUserId(makeRewardCallbackUserid()); // 用户id,标识广告激励发放对象
            rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
            
            // All setters run before load(), so the user id, extra data and request parameters
            // apply to this request.
            rewardVideoAd.setRequestParameters(buildRequestParameters().build());
            rewardVideoAd.load();
    }
    
    // Reaches the SDK's inner ad object through two nested private fields.
    @Override
    protected Object getAdObject() throws Throwable {
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode("")).get()
        ).field(StringDecoder.decode("")).get();
    }
    
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
