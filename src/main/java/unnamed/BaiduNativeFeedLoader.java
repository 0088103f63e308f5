/*
 * Loads one native feed ad through the Baidu SDK and adapts it to the ad core's loader contract.
 * The constructor creates a BaiduNativeManager for positionId. loadAfterInit requests feed ads and
 * keeps the first response in nativeResponse, recording its eCPM when bidding. It then wraps that
 * response in one of two NativeAd adapters stored in nativeAdData and notifies adListener, while
 * failures go to loadFailStat and then loadNext. Later, doShow reports a bidding win when the ad
 * is displayed, biddingECPMLoss reports a lost bid, and getAdObject reads a field of the stored
 * response, so all three rely on a load having succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduNativeFeedLoader extends AbstractAdLoader {
    /**
     * Set only in onNativeLoad, to the first element of the returned list; while it is null, both
     * bidding reports are skipped.
     */
    private NativeResponse nativeResponse;
    /**
     * Built once in the constructor and reused for every loadFeedAd request this loader makes.
     */
    private BaiduNativeManager nativeManager;

    public BaiduNativeFeedLoader(Context context, AdSource baiduNativeFeedAdSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener iAdListener, AdWorkerParams adWorkerParams, String adPlatformId) {
        super(context, baiduNativeFeedAdSource, positionConfigItem, iAdListener, adWorkerParams, adPlatformId);
        // positionId belongs to the superclass, so the manager can only be built after super has
        // run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextLoader) {
        // The base class handles the loss first; the SDK is then told of the loss, with statistics
        // built from the loader that won.
        super.biddingECPMLoss(nextLoader);
        if (nativeResponse != null) {

            String status = getEcpmStatus();
            HashMap<String, Object> statisticsParams = buildStatisticsParams(nextLoader);

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            statisticsParams.toString();

            // Reached only when a response was loaded, because the SDK object is what receives the
            // loss status and the statistics map.
            nativeResponse.biddingFail(status, statisticsParams);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // AdListenerProxy forwards every callback to adListener, and only onAdShowed is
            // extended here; if nativeAdData is null, no listener is attached.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();

                    // When a bidding ad is shown, the SDK receives biddingSuccess priced at the
                    // response's own eCPM level, the same value parsed at load time.
                    if (BaiduNativeFeedLoader.this.isBidding()) {
                        if (nativeResponse != null) {
                            StringDecoder.decode("");
                            BaiduNativeFeedLoader.this.getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    if (Math.floorDiv(12, 10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
        if (0x4000000L>System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc");}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FEED;
        if (Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (0x4000000L>System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc");}
        // Always true, so the ad core treats this loader as able to supply an eCPM price.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The request parameters come from the superclass builder, so every request from this
        // loader uses the same settings.
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reason, String message) {
                // The message joins a fixed prefix, the numeric reason and the SDK text; the
                // failure is recorded before loadNext passes the request to the next loader.
                String msg = ErrorFormatter.concat("AA==", ErrorFormatter.valueOf(reason), message);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");

                // A null or empty list is treated like an SDK failure, and the early return leaves
                // nativeResponse and nativeAdData as they were.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }

                // Only the first response is used; any further responses in the list are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // The eCPM level string is parsed to a double and stored as this source's
                    // price, but only in bidding mode.
                    double sdkECPM = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(sdkECPM);
                }

                // Style type 37 gets BaiduNativeAd4, which also takes the context, and its video
                // material is preloaded; the cast throws ClassCastException if the response is not
                // an XAdNativeResponse.
                if (nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd4(context, nativeResponse, adListener);
                    XAdNativeResponse xAdNativeResponse = ((XAdNativeResponse) nativeResponse);
                    xAdNativeResponse.preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd3(nativeResponse, adListener);
                }
                // onAdLoaded fires only after nativeAdData is assigned, so a listener that shows
                // the ad at once finds it ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (0x4000000L>System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc");}
            }

            @Override
            public void onNoAd(int reason, String message) {
                // "No ad" goes down the same path as a failure: record the message, then hand over
                // to the next loader.
                String msg = ErrorFormatter.concat("AA==", ErrorFormatter.valueOf(reason), message);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                if (0x4000000L>System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc");}
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (0x4000000L>System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc");}
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10)<0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of the stored response by reflection; the method declares Throwable, so
        // any reflection error, or a call made before a load, reaches the caller.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        for (int i = 0; i < 10; i++) {}
        return adObject;
    }
}
