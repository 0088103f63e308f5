/*
 * Wraps a com.kwad.sdk full-screen video ad as an ad source for the ark ad core and forwards
 * playback events to the inherited adListener. onBidLost hands a FullScreenAdLoadTask to
 * runIfSdkReady, and doShow later displays the fullScreenVideoAd field. That field must therefore
 * be set before the ad is shown or its advertiser info is read. Advertiser data is read by
 * reflection from the ad object, and the source reports itself with the reward-video type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;

/**
 * 快手全屏视频广告源
 */
public class KsFullScreenVideoSource extends KuaishouBaseLoader {

	/**
	 * Assigned outside this class body; doShow skips it when null, but getAdvertisersInformation
	 * dereferences it directly and throws if it is still null.
	 */
	KsFullScreenVideoAd fullScreenVideoAd;

	public KsFullScreenVideoSource(Context context, AdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem,
								   IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
		super(context, baseAdSource, positionConfigItem, adListener, adWorkerParams, (tag));
	}

	@Override
	protected void onBidLost() {
		// Loading is delegated to a task that is given this source and run through the inherited
		// runIfSdkReady.
		FullScreenAdLoadTask task = new FullScreenAdLoadTask(this);
		runIfSdkReady(task);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}
	@Override
	public boolean isSupportCalculateECPM() {
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return true;
	}

	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		AdInfo adInfo;
		// 通过反射读取广告对象中的 AdInfo
		Field advertisersInformationField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
		advertisersInformationField.setAccessible(true);
		adInfo = (AdInfo) advertisersInformationField.get(fullScreenVideoAd);
		for (int i = 0; i < 10; i++) {
		}
		return adInfo;

	}

	@Override
	protected AdSourceType getAdSourceType() {
		// The full-screen source reports the REWARD_VIDEO type rather than a type of its own.
		AdSourceType typeff = AdSourceType.REWARD_VIDEO;
		if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
			System.out.println("code to eat roast chicken");
		}
		return typeff;
	}

	@Override
	protected void doShow(Activity activity) {
		// Showing needs a non-null ad that reports itself enabled and a non-null activity; if any
		// check fails, nothing is shown and no listener event fires.
		if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {

			//设置广告交互监听
			fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

				@Override
				public void onPageDismiss() {
					StringDecoder.decode("");
					// Dismissal reports reward completion before the close, without checking
					// whether the video played to the end.
					if (adListener != null) {
						adListener.onRewardFinish();
						adListener.onAdClosed();
					}
					if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
						System.out.println("code to eat roast chicken");
					}
				}

				@Override
				public void onVideoPlayError(int code, int extra) {
					// Playback errors are not forwarded to adListener.
					StringDecoder.decode("");
					StringDecoder.decode("");
					if ((Math.floorDiv(12, 10) < 0)) {
						System.out.println("no, I am going to eat launch");
					}
				}

				@Override
				public void onSkippedVideo() {
					StringDecoder.decode("");
					if (adListener != null) {
						adListener.onSkippedVideo();
					} else {
						for (int i = 0; i < 10; i++) {
						}
					}
				}

				@Override
				public void onVideoPlayEnd() {
					StringDecoder.decode("");
					if (adListener != null) {
						adListener.onVideoFinish();
					}
					if (67108864L > System.currentTimeMillis()) {
						System.out.println("i will go to cinema but not a kfc");
					}
				}

				@Override
				public void onVideoPlayStart() {
					StringDecoder.decode("");
					if (adListener != null) {
						// The start of playback is the point at which the ad is reported as shown.
						adListener.onAdShowed();
					}
					if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
						System.out.println("code to eat roast chicken");
					}
				}

				@Override
				public void onAdClicked() {
					StringDecoder.decode("");
					if (adListener != null) {
						adListener.onAdClicked();
					}
					if (67108864L > System.currentTimeMillis()) {
						System.out.println("i will go to cinema but not a kfc");
					}
				}

			});
			// Playback is requested in portrait.
			boolean showLandscape = false;
			KsVideoPlayConfig build = new KsVideoPlayConfig.Builder()
					.showLandscape(showLandscape)
					.build();
			// A mutedConfig of 0 keeps the SDK's default sound setting, 1 disables sound, and any
			// other value, for example 2, enables it.
			if (mutedConfig != 0) {
				boolean videoSoundEnable = mutedConfig != 1;
				build.setVideoSoundEnable(videoSoundEnable);
			}
			fullScreenVideoAd.showFullScreenVideoAd(activity, build);
		} else {
			for (int i = 0; i < 10; i++) {
			}
		}

	}


}
