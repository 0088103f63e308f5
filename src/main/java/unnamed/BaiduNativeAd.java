/*
 * Loads one native feed ad through the mobads SDK and exposes it to the ad framework as an
 * interaction ad. loadAfterInit starts the request. On success, the first NativeResponse is stored
 * and wrapped as nativeAdData, and adListener hears onAdLoaded. On failure, loadFailStat records
 * why and loadNext continues the loading sequence. In bidding mode, the response's ECPM level sets
 * this source's price. A later show or a lost bid reports biddingSuccess or biddingFail back to
 * the SDK using the same stored response, so those paths do nothing useful before a load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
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

public class BaiduNativeAd extends AbstractAdLoader {
    /**
     * Built once per loader with the inherited positionId, and every load request goes through it.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and is read by getAdObject and both
     * bidding reports.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    // Reads the SDK's underlying ad object from the response by reflection.
    @Override
    protected Object getAdObject() throws Throwable {
        return ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> statisticsParams = buildStatisticsParams(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            statisticsParams.toString();
            // Hands the SDK the status from getEcpmStatus and the statistics built from the other
            // loader passed in.
            this.nativeResponse.biddingFail(ecpmStatus, statisticsParams);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.INTERACTION;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    protected void loadAfterInit() {
        // Request parameters are rebuilt on every load, and the outcome arrives only through the
        // listener callbacks below.
        this.nativeManager.loadFeedAd(buildRequestParameters().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int errorCode, String errorMessage) {
                // The SDK error code is formatted together with its message, so the failure
                // statistic carries both.
                String message = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(errorCode), errorMessage);
                StringDecoder.decode("");
                loadFailStat(message);
                // Recording the failure before calling loadNext keeps the statistic tied to this
                // source before the sequence moves on.
                loadNext();

                int i = 0;
                do {
                    i++;
                    if (i >= 10) {
                        break;
                    }
                } while (true);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure with the same stat-then-loadNext steps
                // as onNoAd.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                // Only the first response is kept, and any further entries are ignored.
                BaiduNativeAd.this.nativeResponse = list.get(0);
                if (BaiduNativeAd.this.isBidding()) {
                    // The SDK's ECPM level is parsed by parseEcpm into the price used when bids
                    // are compared.
                    setCurADSourceEcpmPrice(parseEcpm(nativeResponse.getECPMLevel()));
                }
                // nativeAdData shares adListener. doShow later swaps that listener for a proxy.
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                // adListener may be null, so the loaded event is only sent when a listener exists.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int errorCode, String errorMessage) {
                // An unfilled request is handled exactly like onNativeFail.
                String message = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(errorCode), errorMessage);
                StringDecoder.decode("");
                loadFailStat(message);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // Neither video download callback changes any loader state.
                StringDecoder.decode("");
                int i = 0;
                do {
                    i++;
                    if (i >= 10) {
                        break;
                    }
                } while (true);
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                int i = 0;
                do {
                    i++;
                    if (i >= 10) {
                        break;
                    }
                } while (true);
            }
        });

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without loaded data no proxy is installed, but renderNativeInteraction still runs below.
        NativeAd nativeAd = this.nativeAdData;
        if (nativeAd != null) {
            // The proxy forwards every event to adListener and adds the bidding win notice on
            // impression.
            nativeAd.setAdListener(new AdListenerProxy(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported at impression time, and only for bidding loads that
                    // actually stored a response.
                    if (BaiduNativeAd.this.isBidding() && BaiduNativeAd.this.nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduNativeAd.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        BaiduNativeAd.this.nativeResponse.getECPMLevel();
                        // The win notice passes back the same ECPM level that set this source's
                        // price in onNativeLoad.
                        BaiduNativeAd.this.nativeResponse.biddingSuccess(BaiduNativeAd.this.nativeResponse.getECPMLevel());
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        // Rendering happens after the listener swap, so an impression triggered while rendering
        // already reaches the proxy.
        renderNativeInteraction(activity);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
