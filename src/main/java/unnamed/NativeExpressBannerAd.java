/*
 * Loads, shows and settles bids for one template banner from the NativeExpressAD SDK inside the
 * inherited bidding loader flow. onBidLost performs the actual request: it sizes the ad to the
 * banner container, and its listener stores the first returned view in adView, records its eCPM
 * and request id, then tells adListener the ad loaded, or calls loadNext on an empty result or an
 * error. doShow, reportWin, reportLoss and getAdvertisersInformation all read adView, so they only
 * take effect after a successful load; before that the first three do nothing. Later SDK events
 * reach adListener as shown, clicked and closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigConverter;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通原生模板广告加载器
 */
public class NativeExpressBannerAd extends BaseBiddingLoader {

    /**
     * Set only by onADLoaded, and left null until a load returns a non-empty list; read by the
     * show, bid-report and reflection paths.
     */
    private NativeExpressADView adView;

    /**
     * All arguments go to BaseBiddingLoader; nothing is loaded until onBidLost runs.
     */
    public NativeExpressBannerAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, source, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Acts at most once per view: a view that already has a parent is skipped, as is any call
        // made before a load or without a banner container in params.
        if (adView != null && adView.getParent() == null && params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                // Rendering starts here at show time, not on load, and the render callbacks below
                // take no action on the result.
                adView.render();

                // The outer frame fills the container's width and wraps its height.
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout outerLayout = new FrameLayout(activity);
                adParams.gravity = Gravity.CENTER;
                container.addView(outerLayout, adParams);

                // Inside the frame the ad view keeps its own size and is centered both ways.
                FrameLayout.LayoutParams centeredParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                centeredParams.gravity = Gravity.CENTER;
                outerLayout.addView(adView, centeredParams);

                // Registers a callback on the outer frame that destroys the SDK view; when it
                // fires is decided by AdConfigConverter. The lambda reads the field at that
                // moment, hence the null check.
                AdConfigConverter.bindDestroyCallback(outerLayout, adView, () -> {
                    if (adView != null) {
                        adView.destroy();
                    }

                    // 一些没用的代码
                    for (int i = 0; i < 10; i++) {
                    }
                });
            }
        }

        // 一些没用的代码
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks private SDK fields by reflection, from the ad view down through three objects to a
        // JSONObject, with field names taken from decoded strings. A missing field, a null link or
        // a null adView throws to the caller.
        Object adPlacementController = FieldHelp.getField(adView, adView.getClass(), StringDecoder.decode(""));

        Object config2IMGADInfo = FieldHelp.getField(adPlacementController, adPlacementController.getClass(), StringDecoder.decode(""));

        Object adDataLifeCircle = FieldHelp.getField(config2IMGADInfo, config2IMGADInfo.getClass(), StringDecoder.decode(""));

        // The last field is looked up on the superclass of the third object, not on its own class.
        JSONObject adDataJson = (JSONObject) FieldHelp.getField(adDataLifeCircle, adDataLifeCircle.getClass().getSuperclass(), StringDecoder.decode(""));

        // 一些没用的代码
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return adDataJson;
    }

    /**
     * Always reports eCPM support; the price itself is set by updateEcpmPrice in onADLoaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        int n = 12;
        int m = 10;
        if (Math.floorDiv(n, m) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return true;
    }

    /**
     * Issues the ad request: builds the SDK listener, picks a context and a width, and starts
     * loading one ad. Results arrive later through the listener.
     */
    @Override
    protected void onBidLost() {
        // The callbacks below write adView, loadSucceed and the eCPM price on this loader, and
        // forward events to adListener when it is set.
        NativeExpressAD.NativeExpressADListener nativeListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // 一些没用的代码
                for (int i = 0; i < 10; i++) {
                }

                StringDecoder.decode("");

                // Only the first returned view is used; an empty list falls through to loadNext.
                if (!list.isEmpty()) {
                    adView = list.get(0);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                    // The price is recorded before loadSucceed and onAdLoaded, so it is in place
                    // when the loaded event goes out; with no bound data the previous price stays.
                    AdData adData = adView.getBoundData();
                    if (adData != null) {
                        updateEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                    }

                    // 一些没用的代码
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // Hands the view's extra info to the inherited request-id handling.
                    applyPlacementRequestId(adView.getExtraInfo());

                    // Set before onAdLoaded, so the flag is already true when the listener runs.
                    loadSucceed = true;

                    // 一些没用的代码
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                    // 一些没用的代码
                    if ((1L << 26) > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    // With no listener the load is still recorded, but no one is notified.
                    if (adListener != null) {

                        // 一些没用的代码
                        int n = 12;
                        int m = 10;
                        if (Math.floorDiv(n, m) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                        adListener.onAdLoaded();
                    }

                } else {
                    // No view came back, so the next source is tried; unlike onNoAD, no tracking
                    // request or failure stat is sent.
                    loadNext();

                    // 一些没用的代码
                    if (android.os.Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }


                // 一些没用的代码
                int n = 12;
                int m = 10;
                if (Math.floorDiv(n, m) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // 一些没用的代码
                int n = 12;
                int m = 10;
                if (Math.floorDiv(n, m) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                StringDecoder.decode("");

                // Sends the inherited tracking request, then moves to the next source before the
                // failure is recorded.
                sendTrackingRequest("", 0, 3);

                loadNext();

                // 一些没用的代码
                if ((1L << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                // The stat message is the error code, a decoded string and the SDK's error text
                // joined in that order; code 12 with text T gives 12, then that string, then T.
                String errorMsg = adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg();
                loadFailStat(errorMsg);

                // 一些没用的代码
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                // 一些没用的代码
                if ((1L << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                // 一些没用的代码
                for (int i = 0; i < 10; i++) {
                }

                StringDecoder.decode("");
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                // An exposure is forwarded as a show event, and only when a listener is set.
                if (adListener != null) {

                    // 一些没用的代码
                    for (int i = 0; i < 10; i++) {
                    }

                    adListener.onAdShowed();
                }

                // 一些没用的代码
                for (int i = 0; i < 10; i++) {
                }
            }

            // A click is forwarded as onAdClicked only when adListener is set.
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                // 一些没用的代码
                if ((1L << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                StringDecoder.decode("");
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                if (adListener != null) {

                    // 一些没用的代码
                    if (android.os.Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    adListener.onAdClicked();
                }

                // 一些没用的代码
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Closing is forwarded as onAdClosed; the view itself is not destroyed here.
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // 一些没用的代码
                if ((1L << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                StringDecoder.decode("");

                // 一些没用的代码
                if (android.os.Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                if (adListener != null) {

                    // 一些没用的代码
                    if ((1L << 26) > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    adListener.onAdClosed();
                }

                // 一些没用的代码
                if ((1L << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Leaving the app triggers no listener call.
            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                // 一些没用的代码
                if ((1L << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                StringDecoder.decode("");

                // 一些没用的代码
                int n = 12;
                int m = 10;
                if (Math.floorDiv(n, m) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Render success and render failure (below) trigger no action, so doShow never learns
            // whether the render worked.
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                // 一些没用的代码
                for (int i = 0; i < 10; i++) {
                }

                StringDecoder.decode("");

                // 一些没用的代码
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

                // 一些没用的代码
                if ((1L << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                StringDecoder.decode("");

                // 一些没用的代码
                for (int i = 0; i < 10; i++) {
                }
            }
        };

        // Prefers the current activity as the SDK context and falls back to the application when
        // none is available.
        ContextWrapper activity = getActivity();
        ContextWrapper requestContext = activity != null ? activity : application;

        // Ad width in dp: 320 by default, replaced by the container's inner width once the
        // container is laid out. A 1080 px container with 30 px padding on each side leaves 1020
        // px, which becomes 340 dp at density 3; a container not yet measured reports 0 and keeps
        // 320.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int containerPaddingRight = container.getPaddingRight();
            int containerPaddingLeft = container.getPaddingLeft();

            // Subtracting both paddings gives the space children can use; a zero or negative
            // result keeps the default.
            int contentWidth = container.getWidth() - containerPaddingLeft - containerPaddingRight;
            if (contentWidth > 0) {
                width = SizeUtils.px2dp(contentWidth);
            }
        }

        NativeExpressAD nativeExpressAD;
        // The request id reaches the SDK only when it is non-empty; otherwise the shorter
        // constructor is used.
        if (TextUtils.isEmpty(requestId)) {
            nativeExpressAD = new NativeExpressAD(requestContext, new ADSize(width, ViewGroup.LayoutParams.WRAP_CONTENT), positionId, nativeListener);
        } else {
            nativeExpressAD = new NativeExpressAD(requestContext, new ADSize(width, ViewGroup.LayoutParams.WRAP_CONTENT), positionId, nativeListener, requestId);
        }

        // Video ads autoplay only on Wi-Fi and start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());

        // Requests a single ad, which fits onADLoaded using only the first view.
        nativeExpressAD.loadAD(1);

        // 一些没用的代码
        if ((1L << 26) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void reportLoss(String code, int maxEcpm) {
        // Without a loaded view there is nothing to notify, so the loss report is dropped.
        if (adView != null) {

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // Forwards the winning price and the reason code to the SDK, with the middle argument
            // fixed at 1.
            adView.sendLossNotification(maxEcpm, 1, code);
        }

        // 一些没用的代码
        if ((1L << 26) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void reportWin() {
        // Reports the win with the inherited bidEcpmCents value, and is skipped when no view was
        // loaded.
        IBidding adData = adView;
        if (null != adData) {
            adData.sendWinNotification(bidEcpmCents);
        }

        // 一些没用的代码
        if ((1L << 26) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
