/*
 * Loads a native feed ad through BaiduNativeManager, keeps the first response it returns, and
 * wraps it as nativeAdData so the base loader can show it. loadAfterInit builds the request
 * parameters, adding the banner container's width when it is known. The feed callback then either
 * stores the ad and calls onAdLoaded, or records a failure and moves on with loadNext. While
 * bidding, the response's ECPM level sets this source's price, doShow reports a bidding win once
 * the ad is shown, and biddingECPMLoss reports a loss with statistics built from the winning
 * loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告 SDK 加载器
 */
public class BaiduNativeAdLoader extends AbstractAdLoader {


    /**
     * Set from the first item of a successful load and null until then, so the bidding and
     * reflection paths rely on a load having succeeded first.
     */
    private NativeResponse nativeResponse;

    private BaiduNativeManager nativeManager;

    public BaiduNativeAdLoader(Context context, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);

        // Created once per loader from the positionId inherited from the base loader, which is
        // read right after the super constructor returns.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Declares that this source supplies its own price, which onNativeLoad passes in through
        // setCurADSourceEcpmPrice while bidding.
        return true;
    }

    /**
     * 发送竞败ecpm
     *
     * @param winNotifyInfo 回传的竞价信息
     */
    @Override
    protected void biddingECPMLoss(AdLoader winNotifyInfo) {
        super.biddingECPMLoss(winNotifyInfo);
        // Only a loaded response can be told it lost. Without one, only the superclass handling
        // runs.
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> statisticsParams = buildStatisticsParams(winNotifyInfo);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            statisticsParams.toString();
            // Passes the loss status from getEcpmStatus and the winner's statistics map to the SDK
            // response.
            nativeResponse.biddingFail(ecpmStatus, statisticsParams);
        }
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = buildRequestParameters();

        ViewGroup bannerContainer = null;
        // Zero leaves the request width unset.
        int adContainerWidth = 0;

        if (params != null) {
            bannerContainer = params.getBannerContainer();
        }

        if (bannerContainer != null) {
            // A container that has not been laid out yet reports a width of 0, which the check
            // below treats as unknown.
            adContainerWidth = bannerContainer.getWidth();
        }
        if (adContainerWidth > 0) {
            builder.setWidth(adContainerWidth);
        }

        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like onNoAd: the failure is recorded and the
                // next source is tried.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                // Only the first response is used and any extra items are dropped.
                nativeResponse = list.get(0);

                if (isBidding()) {
                    // Converts the reported ECPM level into the double price used for the bidding
                    // comparison.
                    double ecpmLevel = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }

                // style type of video feed ads
                if (nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    // Style 37 responses get the context-aware wrapper. The cast below requires
                    // every such response to be an XAdNativeResponse.
                    nativeAdData = new BaiduNativeAd4(context, nativeResponse, adListener);
                    //加载资源
                    XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                    // Preloads the video material right after the load rather than at show time.
                    xAdNativeResponse.preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    // All other style types use the plain wrapper, which takes no context.
                    nativeAdData = new BaiduNativeAd3(nativeResponse, adListener);
                }

                // onAdLoaded fires only after nativeAdData is set, so a listener can show the ad
                // straight away.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // The failure text joins a fixed prefix, the numeric error code and the SDK
                // message.
                String errorInfo = ErrorFormatter.concat(
                        "AA==", ErrorFormatter.fromInt(errorCode), message);
                StringDecoder.decode("");
                loadFailStat(errorInfo);
                loadNext();
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                String errorInfo = ErrorFormatter.concat(
                        "AA==", ErrorFormatter.fromInt(errorCode), message);
                StringDecoder.decode("");
                // Handled exactly like onNoAd, so both SDK failure paths end in loadNext.
                loadFailStat(errorInfo);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Download and landing-page events change no loader state.
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }
        });
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a named field out of the SDK response by reflection. Any reflection failure
        // propagates as the declared Throwable.
        return ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(""))
                .get();
    }

    @Override
    protected void doShow(Activity activity) {
        // Without ad data nothing is wrapped, but rendering below is still attempted.
        if (nativeAdData != null) {
            // The proxy runs the normal showed callback first and then adds the bidding win
            // report.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported only for bidding loads, and only after the ad has actually
                    // been shown.
                    if (BaiduNativeAdLoader.this.isBidding() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduNativeAdLoader.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        //反馈竞价成功
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs after the listener is replaced, so the show callback goes through the proxy.
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // FEED tells the base loader which ad form this source provides.
        return AdSourceType.FEED;
    }
}
