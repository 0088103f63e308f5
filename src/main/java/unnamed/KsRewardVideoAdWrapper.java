/*
 * Wraps a loaded Kuaishou reward-video ad so the app's generic ad listener can drive and observe
 * it. doShow installs an interaction listener that turns each SDK callback into IAdListener calls
 * and statistics updates. It then builds a portrait play config that honours mutedConfig, starts
 * an AdActionControl monitor under monitorTag and shows the ad. The monitor is stopped when
 * playback starts or fails. rewardVideoAd must be assigned before doShow or
 * getAdvertisersInformation is used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.AdPlaceholderBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * @DESC: 快手激励广告加载器
 */
public class KsRewardVideoAdWrapper extends KuaishouBaseLoader {
    /**
     * Package-private ad handle read by doShow and getAdvertisersInformation; doShow does nothing
     * at all while it is null.
     */
    KsRewardVideoAd rewardVideoAd;

    /**
     * Resource ids passed to AdActionControl.startMonitor in doShow; the constructor fills it with
     * exactly one decoded entry.
     */
    private ArrayList<String> resourceIds;
    /**
     * Key shared by startMonitor in doShow and stopMonitor in onVideoPlayStart and
     * onVideoPlayError, so all three calls must use this same string.
     */
    private String monitorTag;

    public KsRewardVideoAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sdkConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceTag) {
        super(context, adSource, sdkConfig, adListener, adWorkerParams, sourceTag);

        // Appends the position type and this object's hashCode to a decoded prefix, so wrappers of
        // the same position type usually get different tags and do not stop each other's monitors.
        monitorTag = StringDecoder.decode("") + sdkConfig.getAdPositionType() + hashCode();

        resourceIds = new ArrayList<>();
        resourceIds.add(StringDecoder.decode(""));
    }

    /**
     * Always reports this loader as a video ad.
     */
    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return true;
    }

    /**
     * Always reports eCPM calculation as supported, whatever the loaded ad.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return true;
    }

    /**
     * Reads a private field of the ad's runtime class through reflection and returns it as AdInfo.
     * It throws NullPointerException if rewardVideoAd is unset, NoSuchFieldException if the field
     * is missing and ClassCastException if the value is not an AdInfo; the Throwable clause passes
     * all of these to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Class mAdClass = rewardVideoAd.getClass();
        // getDeclaredField only sees fields declared on the concrete class, not inherited ones, so
        // the lookup depends on the exact implementation class the SDK returns.
        Field mAdField = mAdClass.getDeclaredField(StringDecoder.decode(""));
        mAdField.setAccessible(true);
        AdInfo adInfo = (AdInfo) mAdField.get(rewardVideoAd);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken"); }
        return adInfo;
    }

    /**
     * Shows the ad only when it exists, reports itself enabled and an Activity is given. Otherwise
     * it returns without showing anything and without calling notifyShowFailed.
     */
    @Override
    protected void doShow(Activity activity) {
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            if (activity != null) {
                // The listener is attached before showRewardVideoAd so no callback raised by the
                // show is lost.
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                        if (adListener != null) {
                            if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                            // The click-same flag is written into the statistics bean before the
                            // listener hears of the click, so anything the listener triggers sees
                            // the updated value.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                            adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                    }

                    /**
                     * 额外奖励验证回调，类型为 1 时通知监听器
                     */
                    @Override
                    public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                        StringDecoder.decode("");
                        if (extraRewardType == 1) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken"); }
                            if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                            // Only IAdListener2 implementations can receive the extra reward; a
                            // plain IAdListener gets nothing. Each call passes a new empty
                            // placeholder bean.
                            if (adListener != null&& adListener instanceof IAdListener2) {
                                for (int i = 0; i < 10; i++) {}
                                ((IAdListener2) adListener).onAdExtraReward(new AdPlaceholderBean());
                            }
                        } else {
                            for (int i = 0; i < 10; i++) {}
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                    }

                    @Override
                    public void onPageDismiss() {
                        // On dismissal the click-same flag is refreshed, then onRewardFinish is
                        // sent, then onAdClosed, always in that order and only when a listener
                        // exists.
                        for (int i = 0; i < 10; i++) {}
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken"); }
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                            adListener.onRewardFinish();
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken"); }
                            adListener.onAdClosed();
                        }
                        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                    }

                    @Override
                    public void onRewardStepVerify(int taskType, int currentTaskStep) {
                        // Step-wise reward progress is not forwarded to the listener.
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
                    }

                    @Override
                    public void onRewardVerify() {
                        for (int i = 0; i < 10; i++) {}
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                        // Reward verification is reported as onStimulateSuccess; it is separate
                        // from onRewardFinish, which is only sent on dismissal.
                        if (adListener != null) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken"); }
                            adListener.onStimulateSuccess();
                        }
                        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                        // Natural end of playback maps to onVideoFinish; a skip goes to
                        // onSkippedVideo instead.
                        if (adListener != null) {
                            if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                            adListener.onVideoFinish();
                        }
                        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                        // Stopping the monitor first means a failed playback does not leave it
                        // running, just as onVideoPlayStart stops it on success.
                        AdActionControl.getInstance().stopMonitor(monitorTag);
                        for (int i = 0; i < 10; i++) {}
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // The statistics message puts the SDK code first, then a decoded
                        // separator, then the extra code.
                        String error = ErrorFormatter.startBuilder(code).append(StringDecoder.decode(""))
                                .append(extra).toString();
                        showFailStat(error);
                        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                        for (int i = 0; i < 10; i++) {}
                        // The listener gets the numeric code on its own, plus a message made of a
                        // decoded prefix and the extra code.
                        notifyShowFailed(code, StringDecoder.decode("") + extra);
                        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        for (int i = 0; i < 10; i++) {}
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                        // stopMonitor's boolean result is recorded as whether the show happened
                        // with a view.
                        boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorTag);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
                        mStatisticsAdBean.setIsShowWithView(isShowWithView);
                        for (int i = 0; i < 10; i++) {}
                        // Stores whether AdActionControl treats the decoded resource id for this
                        // placement request as the same resource.
                        boolean isSunResourece = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""),
                                mStatisticsAdBean.getPlacementRequestId());
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
                        mStatisticsAdBean.setIsSameResource(isSunResourece);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken"); }
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
                            // onAdShowed is sent when playback actually starts, not when
                            // showRewardVideoAd is called, and only after both statistics flags
                            // are set.
                            adListener.onAdShowed();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken"); }
                    }

                    @Override
                    public void onVideoSkipToEnd(long playDuration) {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                        if (adListener != null) {
                            if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                            // A skip is forwarded as onSkippedVideo, and the reported play
                            // duration is not passed on.
                            adListener.onSkippedVideo();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken"); }
                    }
                });

                // Playback is always forced to portrait.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // 0: keep the SDK default, 1: muted
                if (mutedConfig != 0) {
                    // mutedConfig 0 keeps the SDK default and 1 disables sound. Any other value
                    // enables sound; for example, 2 gives setVideoSoundEnable(true).
                    config.setVideoSoundEnable(mutedConfig != 1);
                }
                // The monitor starts just before the show, so it covers the span until playback
                // starts or fails.
                AdActionControl.getInstance().startMonitor(monitorTag, resourceIds);
                rewardVideoAd.showRewardVideoAd(activity, config);
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken"); }
    }

    @Override
    protected void onBidLost() {
        // Losing a bid hands a task built from this wrapper to runIfSdkReady.
        runIfSdkReady(new KsRewardVideoTask(this));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken"); }
    }

    /**
     * Reports a show failure in the richest form the listener supports. IAdListener2 receives an
     * ErrorInfo with the code and message, a plain IAdListener receives the no-argument call, and
     * a null listener is skipped.
     */
    protected void notifyShowFailed(int errorCode, String error) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, error));
            } else {
                adListener.onAdShowFailed();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
    }
}
