/*
 * Banner express ad loaded through the openadsdk TTAdSdk library as one bidding ad source.
 * getBidToken and onBidLost build the same AdSlot, sized from the banner container's inner width.
 * The load callback keeps the first ad, installs an interaction listener and renders it. A
 * successful render reports loaded; load errors, empty results and render failures move on to the
 * next source through loadNext. doShow later attaches the rendered view to the container, and
 * onDestroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AppDownloadLogListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.utils.PxUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲 Banner 模板广告
 */
public class TtBannerAd extends AbstractBiddingAdLoader {
    /**
     * The single ad kept from the last load. It is null before any load and after onDestroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Starts at 0 and is passed as the accepted express height. It is protected, so subclasses can
     * set it.
     */
    protected int expressHeight = 0;
    /**
     * Built on each load and set again by doShow on the same ad just before the view is attached.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public TtBannerAd(Context context, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams loadParam, String spName) {
        super(context, loader, positionConfigItem, listener, loadParam, spName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run before any load, or a second time, without error.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

    }

    private AdSlot buildAdSlot3() {
        // The width in dp used when there is no container or no measured width.
        int expressViewAcceptedSizeWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // Inner width in pixels. For example, a 1080 px container with 24 px padding on each
            // side gives 1032 px, which is then converted to dp. A container not yet laid out
            // gives a width of 0 or less and keeps 320.
            int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (width > 0) {
                int dp = PxUtils.px2dip(width);
                expressViewAcceptedSizeWidth = dp;
            }
        }
        // Requests one ad with deep links enabled. The image size is fixed at 640 by 320 whatever
        // the container size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewAcceptedSizeWidth, expressHeight)
                .setImageAcceptedSize(640, 320);
        // The bid payload is attached only when non-empty; null or empty builds the slot without
        // it.
        if (!TextUtils.isEmpty(bidPayload)) {
            builder.withBid(bidPayload);
        }
        // The base class's applyPrimeConfig may add more settings to the builder before build.
        applyPrimeConfig(builder);

        AdSlot adSlot = builder.build();
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        TTNativeExpressAd expressAdTmp = expressAd;
        // Attaches only when an ad exists, its view has no parent yet and a container is present.
        // This way repeated calls add the view at most once while it is attached.
        if (expressAdTmp != null && expressAdTmp.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            /**
             * 下载监听
             */
            expressAd.setDownloadListener(new AppDownloadLogListener());
            /**
             * 设置广告互动监听回调
             */
            expressAd.setExpressInteractionListener(interactionListener);
            /**
             * 使用默认dislike布局
             */
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

                @Override
                public void onSelected(int position, String value, boolean enforce) {

                    // Dislike detaches the view and reports a close. The null check covers an ad
                    // already cleared by onDestroy.
                    if (expressAd != null) {
                        View expressView = expressAd.getExpressAdView();
                        ViewUtils.removeParent(expressView);
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {
                }
            });
            // The view is added to the container last, after all callbacks are in place.
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onBidLost() {
        // Uses the same slot builder as getBidToken, so the load carries the same code id, size
        // and bid payload rules.
        AdSlot adSlot = buildAdSlot3();
        TTAdNative ttNativeExpress = createAdNative2();
        ttNativeExpress.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK error code and message are formatted into the failure stat before moving
                // to the next source.
                loadFailStat(ErrorFormatter.format("AA==", ErrorFormatter.valueOf(code), message));
                loadNext();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure, and loading falls through to the next
                // source.
                if (ads == null || ads.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }

                // Only the first ad is kept, matching the slot's request for one ad.
                expressAd = ads.get(0);
                recordRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadLogListener());
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdShow(View view, int type) {

                        // Each show resets the base class's click and show-notified flags.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onAdClicked(View view, int type) {

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure moves on to the next source without recording a failure
                        // stat, unlike the load errors above.
                        loadNext();
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                        if (adListener != null) {
                            // Loaded is reported only after rendering succeeds, not when the ad
                            // list arrives.
                            adListener.onAdLoaded();
                        }
                        StringDecoder.decode("");
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);

                /**
                 * 调用render方法开始渲染广告
                 */
                expressAd.render();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected String getBidToken() {
        AdSlot adSlot = buildAdSlot3();
        // The token is built from the same slot the load uses, so it reflects the container width
        // and bid payload at the time of the call.
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 1);

    }

    /**
     * 通过反射读取广告内部对象的 JSON 数据
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad by a decoded name and calls a method on it. It
        // throws when no ad is loaded, when the field or method is not found, or when the result
        // is not a JSONObject, and the Throwable goes to the caller.
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object innerAd = field.get(expressAd);
        Method method = innerAd.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) method.invoke(innerAd);
        return jsonObject;
    }

}
