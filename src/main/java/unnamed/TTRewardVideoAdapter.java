/*
 * Loads a rewarded video through the ad SDK and relays the SDK's playback and reward callbacks to
 * the host ad listener, recording statistics along the way. The ad is requested in onBidLost. A
 * successful load stores the ad and a callback listener in fields, and doShow later reattaches
 * that listener and shows the ad, so a show only works after a load has succeeded. doShow starts a
 * monitor under monitorKey, and the show callback stops it, recording the result.
 * getAdvertisersInformation and getBidToken read from the stored ad and from the SDK's ad manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AppDownloadLogListener;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class TTRewardVideoAdapter extends AbstractBiddingAdLoader {

    /**
     * Set only by a successful load in onBidLost; stays null until then, which makes doShow do
     * nothing.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built at load time; it reads adListener, params and the statistics bean when each callback
     * fires, not when it is created.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    private String monitorKey;
    /**
     * Holds a single decoded entry and is passed along with monitorKey to startMonitor.
     */
    private ArrayList<String> monitorKeys;

    public TTRewardVideoAdapter(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener iAdListener, AdWorkerParams adWorkerParams, String realRequestAdSource) {
        super(context, adPlatformConfig, positionConfigItem, iAdListener, adWorkerParams, realRequestAdSource);
        // The key ends with this instance's hash code, so different adapter instances normally get
        // separate monitor entries.
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(""));
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns without any show-failed callback when nothing has been loaded or no activity was
        // given.
        if (this.rewardVideoAd == null || activity == null) {
            return;
        }
        // Reattaches the listener that was built at load time just before the ad is shown.
        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
        // The monitor is started before the show so that stopMonitor in onAdShow has an entry to
        // stop and report on.
        AdActionControl.getInstance().startMonitor(monitorKey, monitorKeys);
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the ad's internal data object by reflection and asks it for its JSON form
        Field field = this.rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Needed because the field may not be public; any reflection exception reaches the caller,
        // since the method declares Throwable.
        field.setAccessible(true);
        Object adData = field.get(rewardVideoAd);
        Method method = adData.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The method's result must be a JSONObject, or the cast throws ClassCastException.
        JSONObject adInfo = (JSONObject) method.invoke(adData);
        return adInfo;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void onBidLost() {
        AdSlot mAdSlot = buildAdSlot();
        TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadRewardVideoAd(mAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Hands over to the next loader, then logs the SDK's numeric code and message as a
                // load failure.
                loadNext();
                loadFailStat(ErrorFormatter.format("AA==", ErrorFormatter.valueOf(code), message));
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                // A later successful load replaces this ad and the listener below.
                rewardVideoAd = ad;
                recordRequestIds(TTRewardVideoAdapter.this.rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AppDownloadLogListener());
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    //激励视频广告页面展示
                    @Override
                    public void onAdShow() {
                        // The boolean from stopping the monitor is stored as whether the show came
                        // with a view.
                        boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isShowWithView);
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows a floating tip with the params' video tips, or empty text when
                        // params is null; onVideoComplete and onVideoError hide it again.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    //激励视频广告页面点击
                    @Override
                    public void onAdVideoBarClick() {
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                    }

                    //激励视频广告关闭
                    @Override
                    public void onAdClose() {
                        if (adListener != null) {
                            // The reward-finish callback fires before the close callback, and both
                            // fire only when a listener is set.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                    }

                    //视频播放数据回调
                    @Override
                    public void onVideoComplete() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        // Stops the monitor because onAdShow may never run for a failed video.
                        AdActionControl.getInstance().stopMonitor(monitorKey);

                        VideoAdFloatController.getIns(application).hideTip();
                        // An extra decoded suffix is added only when the ad exists and the current
                        // time is past its expiration timestamp.
                        String errMsg = StringDecoder.decode("") + (rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp() ? StringDecoder.decode("") : "");
                        showFailStat(errMsg);
                        // The failure reaches the host with code -500, after the failure statistic
                        // has been recorded.
                        notifyShowFailed(-500, StringDecoder.decode(""));
                    }

                    //视频奖励回调
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // A verified reward goes to onStimulateSuccess; otherwise the listener is
                        // cast to IAdListener2 and receives the SDK's error code and message.
                        if (adListener != null) {
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                            }
                        }
                    }

                    // Left empty, so rewards are reported only through onRewardVerify.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                // The host hears of the load only after the ad and listener fields are set, so a
                // show started from onAdLoaded finds both.
                if (TTRewardVideoAdapter.this.adListener != null) {
                    TTRewardVideoAdapter.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    @Override
    protected String getBidToken() {
        AdSlot mAdSlot = buildAdSlot();
        // The token comes from the SDK's ad manager for a slot freshly built by buildAdSlot, with
        // the true and 7 arguments passed as given.
        return TTAdSdk.getAdManager().getBiddingToken(mAdSlot,true,7);
    }

    private void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            // IAdListener2 listeners receive the code and message in an ErrorInfo; other listeners
            // get the no-argument callback, which carries neither.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
