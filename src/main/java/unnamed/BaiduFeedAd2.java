/*
 * Loads a Baidu feed ad sized to the app's screen width at a 16:9 ratio, keeps the first response,
 * and later shows it in the banner container taken from the worker params. The constructor creates
 * the native manager for this loader's position. loadAfterInit requests the ad, and on success it
 * stores the response, records the bidding price when bidding is on, and wraps the response in a
 * BaiduNativeAd4 before reporting the ad as loaded. Every failure path records a load-fail
 * statistic and moves on through loadNext. doShow, getAdObject and biddingECPMLoss all read the
 * response stored by the load callback, so they depend on a successful load first.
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
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduFeedAd2 extends AbstractAdLoader {
    /**
     * Created once in the constructor for this loader's positionId and reused by loadAfterInit.
     */
    private final BaiduNativeManager nativeManager;

    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * The eCPM itself is set in onNativeLoad from the response's ECPM level, and only when bidding
     * is on.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (64l * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        if (64l * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    /**
     * After the base handling, tells the stored Baidu response that the bid was lost, passing the
     * eCPM status and the statistics map built from downLoader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader downLoader) {
        super.biddingECPMLoss(downLoader);
        // nativeResponse is only assigned in onNativeLoad, so with no loaded ad nothing is
        // reported to Baidu.
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> adInfoMap = buildStatisticsParams(downLoader);
            String auctionId = StringDecoder.decode("");
            getSource().getSourceType();
            String adId = StringDecoder.decode("");
            String adSource = StringDecoder.decode("");
            String referrer = StringDecoder.decode("");
            String infoString = adInfoMap.toString();
            nativeResponse.biddingFail(ecpmStatus, adInfoMap);
        }
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Takes the same arguments as the base loader and passes them all straight through.
     */
    public BaiduFeedAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positonConfigItem, IAdListener adLoadListener, AdWorkerParams adWorkerParams, String adPositionId) {
        super(context, adSource, positonConfigItem, adLoadListener, adWorkerParams, adPositionId);
        // positionId is read after super, so the base constructor must already have set it; the
        // third argument is passed as true.
        nativeManager = new BaiduNativeManager(context, this.positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        int appWidth = ScreenUtils.getAppScreenWidth();
        // Height is the width divided by 16/9 and truncated, so a width of 1080 gives 607.49… and
        // is stored as 607.
        int appHeight = (int) (appWidth / (16f / 9f));
        // Starts from the base builder's parameters and overrides only the width and height.
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(appWidth)
                .setHeight(appHeight)
                .build();
        // The listener is called back asynchronously, and its callbacks decide between success and
        // handing off to the next loader.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                String loadResponse = StringDecoder.decode("");
                // A null or empty list counts as a load failure: it is logged, the chain continues
                // with loadNext, and onAdLoaded is not called.
                if (null == list || list.size() == 0) {
                    String errorForLog = StringDecoder.decode("");
                    loadFailStat(errorForLog);
                    loadNext();
                    if (64l * 1024 * 1024 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is kept, even if several arrive; it is shared with
                // doShow, getAdObject and biddingECPMLoss.
                nativeResponse = list.get(0);
                // In bidding mode the ECPM level string is converted by parseEcpm and recorded as
                // this source's price before the ad is reported loaded.
                if (isBidding()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The wrapper gets the current adListener; doShow later swaps in a proxy that also
                // reports a bidding win.
                nativeAdData = new BaiduNativeAd4(BaiduFeedAd2.this.context, nativeResponse, BaiduFeedAd2.this.adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // With no listener, the ad is still stored and wrapped, but nobody is notified.
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                if (12 % 10 < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
            /**
             * 广告物料加载失败的回调函数
             *
             * @param i            请求的错误码
             */
            @Override
            public void onNativeFail(int i, String errorMessage) {
                // Builds the failure text from the SDK error code and message, then follows the
                // same fail-and-advance path as an empty result.
                String errorMsg = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(i), errorMessage);
                String loadResponse = StringDecoder.decode("");
                loadFailStat(errorMsg);
                loadNext();
                if (64l * 1024 * 1024 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int i, String s1) {
                // A no-fill reply is handled exactly like a load failure: statistic, then the next
                // loader.
                String errorMsg = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(i), s1);
                String loadResponse = StringDecoder.decode("");
                loadFailStat(errorMsg);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            /**
             * 视频下载失败
             */
            @Override
            public void onVideoDownloadFailed() {
                // Video download results and landing page closes do not change the loaded response
                // or the load chain.
                String logInfo = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                String logInfo = StringDecoder.decode("");
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onLpClosed() {
                String logInfo = StringDecoder.decode("");
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (64l * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private NativeResponse nativeResponse;

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a banner container; without params or a container, the show is recorded as
        // a load failure, the next loader is tried, and nothing is rendered.
        if (null == params || null == params.getBannerContainer()) {
            String errorMessage = StringDecoder.decode("");
            loadFailStat(errorMessage);
            loadNext();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // nativeAdData is null when no ad has loaded; then no proxy is installed, but
        // renderNativeView still runs.
        if (null != nativeAdData) {
            // Only onAdShowed is overridden; it calls super first so the wrapped listener still
            // hears the show event.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // When the ad is displayed in bidding mode, reports the win to Baidu using the
                    // response's own ECPM level as the price.
                    if (BaiduFeedAd2.this.isBidding() && nativeResponse != null) {
                        String logInfo = StringDecoder.decode("");
                        BaiduFeedAd2.this.getSource().getSourceType();
                        String logInfo1 = StringDecoder.decode("");
                        String logInfo2 = StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
        }
        // Runs after the proxy is installed, so the proxy is in place before rendering starts.
        renderNativeView();
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of the stored response by reflection and returns it as the ad object;
        // errors from the lookup propagate, as the throws clause allows.
        Object adContainer = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adContainer;
    }
}
