/*
 * Loads a Baidu native feed ad through BaiduNativeManager, keeps the first returned response, and
 * wraps it as the native ad that the base loader renders. A failure or an empty result records a
 * failure statistic and hands control to the next ad source through loadNext. In bidding mode, the
 * response's eCPM level becomes the source price on load, is reported as a win when the ad is
 * shown, and is reported as a loss with statistics when another loader wins. doShow relies on
 * loadAfterInit having already stored nativeResponse and nativeAdData.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends AbstractAdLoader {

    /**
     * Built once in the constructor from the context and the positionId inherited from the base
     * class, so every request from this loader goes through the same manager.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Set only in onNativeLoad and stays null after any failure, which is why the show callback
     * and biddingECPMLoss check it before reporting bidding results.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams adWorkerParams, String sourceId) {
        super(context, ad, positionConfigItem, requestListener, adWorkerParams, sourceId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int code, String msg) {
                // The message joins a fixed prefix, the code formatted by ErrorFormatter and the
                // SDK's own message, the same way as in onNoAd.
                String errorMessage = ErrorFormatter.format(
                        "AA==",
                        ErrorFormatter.formatCode(code),
                        msg
                );
                StringDecoder.decode("");

                loadFailStat(errorMessage);
                // 加载失败，则继续加载下一个广告源
                loadNext();
            }
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure: it is recorded, the next source is
                // tried, and the method returns before nativeResponse is touched.
                if (list == null || list.size() == 0) {
                    String errorMessage = StringDecoder.decode("");
                    loadFailStat(errorMessage);
                    loadNext();
                    return;
                }
                // Only the first response is used and any others in the list are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // The price is parsed from the SDK's eCPM level string, so this source is
                    // compared with the others at that value.
                    setCurADSourceEcpmPrice(parseEcpm(nativeResponse.getECPMLevel()));
                }
                // nativeAdData must be set before onAdLoaded fires, so that a show request made
                // afterwards has an ad to render.
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                String errorMessage = ErrorFormatter.format(
                        "AA==",
                        ErrorFormatter.formatCode(code),
                        msg
                );
                StringDecoder.decode("");

                loadFailStat(errorMessage);

                // 加载失败，则继续加载下一个广告源
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                // Closing the landing page is passed on to the listener as an ad close.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of the stored response by reflection; a null response or a missing field
        // throws, and the throws clause passes that to the caller.
        return ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(""))
                .get();
    }

    @Override
    protected void doShow(Activity activity) {
        NativeAd nativeAdData = this.nativeAdData;
        if (nativeAdData != null) {
            // The proxy forwards callbacks to adListener and, on show, also reports the bidding
            // win using the response's own eCPM level.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBidding()) {
                        if (nativeResponse != null) {
                            StringDecoder.decode("");
                            getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        // 百度广告的type是2
        adStyle = 2;
        // Rendering is called even when nativeAdData is null, with adStyle already set to the
        // Baidu value.
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Declares that this source can supply an eCPM, matching the price set in onNativeLoad.
        return true;
    }

    @Override
    protected void biddingECPMLoss(final AdLoader winner) {
        // The base handling runs first; then, only if an ad was loaded, the loss is reported to
        // Baidu with the current eCPM status and statistics built from the winning loader.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            String ecpm = getEcpmStatus();
            HashMap<String, Object> extras = buildStatisticsParams(winner);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            extras.toString();
            nativeResponse.biddingFail(ecpm, extras);
        }
    }

}
