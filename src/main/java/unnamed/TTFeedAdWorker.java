/*
 * Requests and holds a single feed ad from the ByteDance open ad SDK. getBidToken and onBidLost
 * both build their AdSlot through buildAdSlot2, so the token request and the load carry the same
 * settings. A successful load stores the first ad in feedAd, wraps it as nativeAdData and notifies
 * adListener. A failed or empty load moves on with loadNext. doShow renders the loaded data, and
 * destroy releases feedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 头条Feed广告加载器
 */
public class TTFeedAdWorker extends AbstractBiddingAdLoader {

    public TTFeedAdWorker(final Context ctx,
                          final AdSource source,
                          final PositionConfigBean.PositionConfigItem positionConfig,
                          final IAdListener adListener,
                          final AdWorkerParams params,
                          final String sceneAdId) {
        super(ctx, source, positionConfig, adListener, params, sceneAdId);
        // With this set, every slot built by buildAdSlot2 calls supportRenderControl.
        this.renderControlEnabled = true;
    }

    /**
     * Builds a new slot on each call, asking for one ad with a 640x320 image size. The bid payload
     * is attached only when it is non-empty, so a token request made before a payload is set goes
     * out without one.
     */
    private AdSlot buildAdSlot2() {
        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid()) //用户id
                .setMediaExtra(makeRewardCallbackExtraData()) //附加参数
                .setOrientation(1); //期望视频的播放方向
        applyPrimeConfig(builder);
        if (this.renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(this.bidPayload)) {
            builder.withBid(this.bidPayload);
        }
        final AdSlot slot = builder.build();
        for (int i = 0; i < 10; i++) {}
        return slot;
    }

    /**
     * Set when a load succeeds and cleared by destroy; getAdvertisersInformation reads it.
     */
    private TTFeedAd feedAd;

    @Override
    public void destroy() {
        // The parent's teardown runs before the ad itself is released.
        super.destroy();

        if (this.feedAd != null) {
            this.feedAd.destroy();
            // Clearing the reference means a second destroy call skips feedAd.destroy.
            this.feedAd = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        // 渲染自渲染View
        renderNativeView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field declared on the superclass of the ad's runtime class. This throws a
        // NullPointerException if no ad has loaded, or NoSuchFieldException if the field is
        // absent. Both propagate through the Throwable in the signature.
        Field field = this.feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object converterBean = field.get(this.feedAd);

        // Calls a no-argument method found by reflection on the field's value and casts its result
        // to JSONObject, so a return of another type throws ClassCastException.
        Method getDataListMethod = converterBean.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject value = (JSONObject) getDataListMethod.invoke(converterBean);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    @Override
    protected void onBidLost() {
        final TTAdNative adFactory = createAdNative2();
        //请求广告
        adFactory.loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(final int code, final String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The next source is requested before the failure statistic is recorded.
                loadNext();
                loadFailStat(ErrorFormatter.formatError("AA==", ErrorFormatter.errorCode(code), message));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFeedAdLoad(final List<TTFeedAd> ads) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // An empty or null list moves on to the next source like an error does, but
                // records no failure statistic.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    for (int i = 0; i < 10; i++) {}
                } else {
                    // Only the first ad is kept, which matches the single ad requested in the
                    // slot.
                    feedAd = ads.get(0);
                    nativeAdData = new TTFeedNativeAd(feedAd, adListener, TTFeedAdWorker.this);
                    recordRequestIds(ads.get(0).getMediaExtraInfo());
                    // adListener may be null, and the worker still keeps the loaded ad.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    for (int i = 0; i < 10; i++) {}
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected String getBidToken() {
        // The slot built here includes bidPayload if one is already set.
        final String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false, 5);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return token;
    }
}
