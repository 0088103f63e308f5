/*
 * Loads a Baidu express feed ad through BaiduNativeManager and adapts its callbacks to the shared
 * ad-loader flow. loadAfterInit sends the request, and onNativeLoad keeps the first
 * ExpressResponse in a field, records its eCPM when bidding, attaches an interaction listener and
 * calls render. A successful render tells adListener the ad has loaded. doShow later adds the
 * response's view to the banner container, sized by getLayoutParams. The request failure, no-ad,
 * empty-list and render failure paths each record a load-fail stat and call loadNext so the next
 * source is tried. doShow, getLayoutParams and getAdObject depend on a response having been stored
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度feed信息流广告，返回的是view
 */
public class BaiduExpressAd extends AbstractAdLoader {
    /**
     * Holds the response from the latest non-empty load. It stays null until onNativeLoad stores
     * one and is read by doShow, getAdObject and the bidding callbacks.
     */
    private ExpressResponse expressResponse;
    /**
     * Created once in the constructor and reused by every loadAfterInit call.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduExpressAd(Context context, AdSource adData, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sourceCodeId) {
        super(context, adData, positionConfigItem, adListener, params, sourceCodeId);
        // positionId is inherited and is already set here because the super constructor runs
        // first.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * After the superclass handles the loss, tells the stored response that its bid failed. The
     * reason comes from getEcpmStatus and the statistics are built from the winning loader.
     * Nothing is sent if no response was loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAd) {
        super.biddingECPMLoss(winAd);
        if (expressResponse != null) {
            String lossReason = getEcpmStatus();
            HashMap<String, Object> stastistics = buildStatisticsParams(winAd);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            stastistics.toString();
            expressResponse.biddingFail(lossReason, stastistics);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Style type 41 gets three quarters of the screen width and every other type gets the full
     * parent width; height always wraps content. Integer math multiplies before dividing, so a
     * 1081 px screen gives 3243 / 4 = 810.
     */
    private ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams params;
        // Requires expressResponse to be non-null; doShow, the only caller, checks this first.
        if (expressResponse.getStyleType() == 41) {
            params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return params;
    }

    /**
     * Shows only when a response exists and reports itself available, and both the banner
     * container and the express view are non-null. Every other case reports a show failure with
     * code -100 and adds nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View view = expressResponse.getExpressAdView();
            if (params.getBannerContainer() != null && view != null) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Binds the activity before the view is attached to the container.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(view, layoutParams);
            } else {
                notifyAdShowFailed(-100, StringDecoder.decode(""));
            }
        } else {
            notifyAdShowFailed(-100, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        // Request parameters come from the superclass builder, so shared request settings apply to
        // this source too.
        RequestParameters parameters = buildRequestParameters().build();
        nativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                for (int i = 0; i < 10; i++) {
                }
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            // Request failure: the SDK code and message are formatted into one error, recorded as
            // a load failure, and loadNext moves on to the next source.
            @Override
            public void onNativeFail(int resultCode, String nativeErrorCode) {
                String error = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(resultCode), nativeErrorCode);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                loadFailStat(error);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                // An empty result counts as a failed load and takes the same stat-then-loadNext
                // path as a request error.
                if (list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else {
                    // Only the first response is kept; any further responses in the list are
                    // ignored.
                    expressResponse = list.get(0);
                    for (int i = 0; i < 10; i++) {
                    }
                    //竞价广告的信息回传
                    if (isBidding()) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // Turns the response's eCPM level into the price stored for this source,
                        // which the bidding flow compares against other sources.
                        double ecpm = parseEcpm(expressResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // The listener is attached before render so the render success or failure
                    // callbacks reach it.
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        /**
                         * 广告展示后的回调通知
                         */
                        @Override
                        public void onAdExposed() {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            StringDecoder.decode("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            // The show is forwarded only when a listener exists. Bidding success
                            // is then reported to the response using its own eCPM level, so
                            // exposure is what confirms a win to the SDK.
                            if (adListener != null) {
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                                adListener.onAdShowed();
                            }
                            if (expressResponse != null) {
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                                StringDecoder.decode("");
                                getSource().getSourceType();
                                StringDecoder.decode("");
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                                StringDecoder.decode("");
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                                expressResponse.getECPMLevel();
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                                expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        /**
                         * 广告点击后的回调
                         */
                        @Override
                        public void onAdClick() {
                            for (int i = 0; i < 10; i++) {
                            }
                            StringDecoder.decode("");
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            // Clicks are forwarded to the listener only when one is set.
                            if (adListener != null) {
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                adListener.onAdClicked();
                            }
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        /**
                         * 广告渲染是被的回调
                         */
                        @Override
                        public void onAdRenderFail(View view, String reason, int resultCode) {
                            // A render failure is handled as a load failure, so a response that
                            // cannot render is never reported as loaded and the next source is
                            // tried.
                            String error = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(resultCode), reason);
                            for (int i = 0; i < 10; i++) {
                            }
                            StringDecoder.decode("");
                            loadFailStat(error);
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            loadNext();
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        /**
                         * 广告渲染成功的回调
                         */
                        @Override
                        public void onAdRenderSuccess(View view, float width, float height) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            // Load success reaches adListener only here, after rendering, not when
                            // the response first arrives.
                            if (adListener != null) {
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                                adListener.onAdLoaded();
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        /**
                         * 联合模式，SDK内点击回调
                         */
                        @Override
                        public void onAdUnionClick() {
                            for (int i = 0; i < 10; i++) {
                            }
                            StringDecoder.decode("");
                            for (int i = 0; i < 10; i++) {
                            }
                        }
                    });
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // Starts rendering, which ends in either onAdRenderSuccess or onAdRenderFail
                    // above.
                    expressResponse.render();
                    for (int i = 0; i < 10; i++) {
                    }
                }
            }

            /**
             * 广告请求失败
             */
            @Override
            public void onNoAd(int resultCode, String nativeErrorCode) {
                // Handled the same way as onNativeFail: a formatted error, a fail stat, then
                // loadNext.
                String error = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(resultCode), nativeErrorCode);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                loadFailStat(error);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            /**
             * 视屏加载失败
             */
            @Override
            public void onVideoDownloadFailed() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // A video download failure only runs the decode call; it does not fail the load or
                // call loadNext.
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            /**
             * 视屏加载成功回调
             */
            @Override
            public void onVideoDownloadSuccess() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always reports that this source supports eCPM calculation.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of the stored response by reflection, with the field name decoded at call
        // time, and returns it as the underlying ad object. Reflection errors propagate to the
        // caller through the throws clause.
        Object mNativeAd = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mNativeAd;
    }
}
