/*
 * Loads and shows a Baidu reward video ad for one position, turning the Baidu SDK callbacks into
 * IAdListener events and into the loader's failure handling. loadAfterInit creates the ad with its
 * callback listener, sets user id, extra data and request parameters, then starts the load.
 * doShow, getAdObject and the bidding hooks all use the ad created there. In bidding, the ECPM
 * level is parsed into this source's price once the video downloads, sent back as the win price on
 * show, and a loss with statistics is reported when another loader wins.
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
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * <p>
 * 激励视频广告请求
 */
public class RewardVideoWorker extends AbstractAdLoader {

    /**
     * Assigned only in loadAfterInit; until then it is null, so doShow or getAdObject called
     * before loading would fail.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String spName) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, spName);
    }

    @Override
    protected void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                StringDecoder.decrypt("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    StringDecoder.decrypt("");
                    getSource().getSourceType();
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                    rewardVideoAd.getECPMLevel();
                    // On show, the ad's own ECPM level is reported back to the SDK as the winning
                    // price.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decrypt("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decrypt("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decrypt("");
                // The failure reason is recorded and loadNext is called so loading does not stop
                // at this source.
                loadFailStat(s);

                loadNext();
            }

            @Override
            public void onAdLoaded() {
                // adListener is not told here; its onAdLoaded waits for the video download, so
                // "loaded" means the video is ready to play.
                StringDecoder.decrypt("");
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decrypt("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decrypt("");
                // A failed video download is handled like a failed load.
                loadFailStat(StringDecoder.decrypt(""));
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decrypt("");
                if (isBidding()) {
                    // The price is set only in bidding mode, before adListener hears of the load,
                    // so the ECPM comparison sees it.
                    double cpmPrice = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(cpmPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decrypt("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // User id, extra data and request parameters must be set before load() so that the request
        // carries them.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.load();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        // Requires a prior loadAfterInit, since rewardVideoAd is read without a null check.
        rewardVideoAd.show();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader highestLevelAdWorker) {
        // The base loss handling runs first; the SDK is told only if an ad object exists, with the
        // ECPM status as reason and statistics built against the winning loader.
        super.biddingECPMLoss(highestLevelAdWorker);
        if (null != rewardVideoAd) {
            String reason = getEcpmStatus();
            HashMap<String, Object> lossMap = buildStatisticsParams(highestLevelAdWorker);
            StringDecoder.decrypt("");
            getSource().getSourceType();
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            lossMap.toString();
            rewardVideoAd.biddingFail(reason, lossMap);
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of a field of the Baidu ad by reflection; if either field is missing the
        // call throws, hence throws Throwable.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decrypt("")).get()).field(StringDecoder.decrypt("")).get();
    }
}
