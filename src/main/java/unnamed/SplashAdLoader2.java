/*
 * Loads and shows a bidding splash ad through the CSJ SDK, with an optional floating icon mode
 * taken from the position config. getBidToken builds a slot with buildAdSlot4 and asks the SDK ad
 * manager for a bidding token. onBidLost performs the actual load with a second slot built the
 * same way. Its render-success callback stores the ad in splashAd, reports the load and forwards
 * show, click and close events to adListener. doShow, which needs that stored ad, puts the splash
 * view into the banner container and, in icon mode, attaches SplashClickEyeHelper and the shared
 * AdSplashHelper, whose state showStatusToast and the close callback later read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AppDownloadLogListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.AdSplashHelper;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 开屏广告
 */
public class SplashAdLoader2 extends AbstractBiddingAdLoader {
    /**
     * Read once from the position config; it decides both how buildAdSlot4 sizes the slot and
     * whether doShow attaches the floating icon.
     */
    private final boolean useIcon;
    /**
     * Stays null until doShow runs in icon mode, so showStatusToast does nothing before the ad has
     * been shown.
     */
    private AdSplashHelper adHelper;
    /**
     * Set only in onSplashRenderSuccess; before that doShow skips showing and getReflectionTarget
     * returns null.
     */
    private CSJSplashAd splashAd;
    /**
     * Replaced on each icon-mode doShow call, so only the latest shown ad keeps a listener here.
     */
    private SplashClickEyeHelper clickEyeListener;

    public SplashAdLoader2(Context context, AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                           AdWorkerParams adWorkerParams, String contentId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, contentId);
        useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * 调试用：悬浮球未被使用时弹出提示
     */
    static void showStatusToast(SplashAdLoader2 loader) {
        AdSplashHelper adHelper;
        // Acts only when icon mode is on and doShow has stored the helper; the toast appears only
        // in SDK debug mode and only when the icon was never used.
        if (loader.useIcon && (adHelper = loader.adHelper) != null) {
            boolean usedIcon = adHelper.isIconUsed();
            String msg = StringDecoder.decode("") + usedIcon;

            if (SdkEntry.isDebugMode() && !usedIcon) {
                Toast.makeText(loader.context, msg, Toast.LENGTH_SHORT).show();
            }

        } else if (!loader.useIcon) {
            String msg = StringDecoder.decode("");
        }

    }

    /**
     * In icon mode the slot starts at 1080x1920, then takes the container size when both sides are
     * positive, else the app screen size; with no container the 1080x1920 default stays. Outside
     * icon mode the inherited buildAdSlot is used.
     */
    private AdSlot buildAdSlot4() {
        AdSlot mAdSlot;
        if (useIcon) {
            // 使用悬浮球时，传入 宽高为 1080 * 1920
            final AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup container = params.getBannerContainer();
            // 容器有尺寸时按容器宽高，否则按屏幕宽高
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // Example: a container not yet laid out reports 0 width, so the screen size is
                // used instead of 0x0.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // The bid payload is attached only when non-empty, so a slot built before any bid
            // result carries no bid.
            if (!TextUtils.isEmpty(bidPayload)) {
                builder.withBid(bidPayload);
            }

            // The inherited prime config is applied last, after the size and bid have been set.
            applyPrimeConfig(builder);
            mAdSlot = builder.build();
        } else {
            mAdSlot = buildAdSlot();
        }
        return mAdSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown unless render success has stored the ad and params supplies a
        // container.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {

            splashAd.showSplashView(params.getBannerContainer());

            // 显示悬浮球
            if (useIcon) {
                String msg = StringDecoder.decode("");
                CSJSplashAd temp = splashAd;
                View splashView = temp.getSplashView();
                if (temp != null && splashView != null) {
                    // The listener gets the same container and splash view so that, when the SDK
                    // reports the click-eye ready, the view can be moved into the container; the
                    // animation flag comes from params.
                    clickEyeListener = new SplashClickEyeHelper(
                            activity,
                            temp,
                            params.getBannerContainer(),
                            splashView,
                            params.isShouldShowTTSplashAnim());
                    temp.setSplashClickEyeListener(clickEyeListener);

                    adHelper = AdSplashHelper.getInstance();
                    // The decor view lets the shared helper place the icon over the whole window;
                    // storing the helper above is what later enables showStatusToast.
                    adHelper.attach(temp, splashView, activity.getWindow().getDecorView());
                }

            } else {
                String msg = StringDecoder.decode("");
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's superclass, then calls a no-argument declared method
        // on that field's value and casts the result to JSONObject; any lookup or invocation
        // failure propagates to the caller.
        Field declaredField = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(splashAd);
        Method infoMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));

        return (JSONObject) infoMethod.invoke(fieldValue);
    }

    @Override
    protected void onBidLost() {
        // Despite its name, this method issues the splash load.
        AdSlot mAdSlot = buildAdSlot4();
        TTAdNative.CSJSplashAdListener listener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError err) {
                // The next source is requested before the failure is logged, with the error code
                // and message joined by a fixed separator string.
                loadNext();

                int code = err.getCode();
                String msg = err.getMsg();
                String errMsg = code + StringDecoder.decode("") + msg;

                loadFailStat(errMsg);

                String msg2 = StringDecoder.decode("");
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError err) {
                // A render failure is handled exactly like a load failure.
                loadNext();

                int code = err.getCode();
                String msg = err.getMsg();
                String errMsg = code + StringDecoder.decode("") + msg;

                loadFailStat(errMsg);

                String msg2 = StringDecoder.decode("");
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                String msg = StringDecoder.decode("");

                // Only here is splashAd stored; the empty load-success callback means onAdLoaded
                // fires only after rendering succeeds.
                SplashAdLoader2.this.splashAd = splashAd;
                recordRequestIds(splashAd.getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // Only ads whose interaction type equals 4 get a download log listener.
                if (splashAd.getInteractionType() == 4) {
                    AppDownloadLogListener downloadListener = new AppDownloadLogListener();
                    splashAd.setDownloadListener(downloadListener);
                }

                // Each SDK event is forwarded to adListener only when it is non-null.
                CSJSplashAd.SplashAdListener splashAdListener = new CSJSplashAd.SplashAdListener() {

                    /**
                     * 开屏广告点击回调
                     */
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        String msg = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    /**
                     * 开屏广告关闭回调
                     */
                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        String msg = StringDecoder.decode("");
                        showStatusToast(SplashAdLoader2.this);

                        // Close types 2 and 4 report onVideoFinish without onAdClosed; types 1 and
                        // 3 and any other value report onAdClosed.
                        switch (closeType) {
                            case 2:
                            case 4:
                                String msg2 = StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;

                            case 1:
                                String msg4 = StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 3:
                                String msg5 = StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                        }

                        // 悬浮球未被使用时，关闭广告同时隐藏悬浮球
                        boolean usedIcon = AdSplashHelper.getInstance().isIconUsed();
                        // In icon mode an icon the user never touched is hidden when the splash
                        // closes.
                        if (useIcon && !usedIcon) {
                            AdSplashHelper.getInstance().hideIcon();
                        }

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    /**
                     * 开屏广告显示回调
                     */
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {

                        String msg2 = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                };
                splashAd.setSplashAdListener(splashAdListener);
            }
        };

        // The load uses a 5000 ms timeout and an ad native created by the inherited
        // createAdNative2.
        createAdNative2().loadSplashAd(mAdSlot, listener, 5000);
    }

    @Override
    protected String getBidToken() {
        AdSlot mAdSlot = buildAdSlot4();
        // The token is requested for a slot built by the same method the later load uses, so size
        // and prime config match.
        String token = TTAdSdk.getAdManager().getBiddingToken(mAdSlot, true, 3);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return token;
    }

    @Override
    protected Object getReflectionTarget() {
        // Returns null until onSplashRenderSuccess has stored the ad.
        return splashAd;
    }


    /**
     * 开屏广告 - 悬浮球 - 点击监听器
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {

        private final static String TAG = StringDecoder.decode("");
        ViewGroup bannerContainer;
        /**
         * A soft reference keeps this helper from holding the activity reachable; callers check
         * get() before acting.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        View splashView;
        /**
         * When false, onSplashClickEyeReadyToShow only sets the ready flag and moves no view.
         */
        private boolean useShowAnim = false;

        public SplashClickEyeHelper(
                Activity activity,
                CSJSplashAd splashAd,
                ViewGroup container,
                View splashView,
                boolean useShowAnim) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.bannerContainer = container;
            this.splashView = splashView;
            this.useShowAnim = useShowAnim;
        }

        /**
         * 悬浮球准备显示：需要动画时由帮助类把开屏视图移入容器
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {

            String msg = StringDecoder.decode("");

            // The ready flag is set before, and regardless of, the checks below.
            AdSplashHelper.getInstance().setReadyToShow(true);

            // The view is moved only while the activity is still referenced and both the stored ad
            // and container exist; the ad passed on is the callback argument, not the stored one.
            if (activityRef.get() != null &&
                    null != this.splashAd &&
                    bannerContainer != null) {

                if (useShowAnim) {
                    AdSplashHelper.getInstance().showClickEye(
                            splashView,
                            bannerContainer,
                            new SplashClickEyeListener(
                                    SplashClickEyeHelper.this,
                                    splashAd));
                }
            }

        }

        /**
         * 悬浮球点击回调
         */
        @Override
        public void onSplashClickEyeClick() {
            String msg = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * 悬浮球关闭回调，隐藏悬浮球
         */
        @Override
        public void onSplashClickEyeClose() {

            String msg = StringDecoder.decode("");
            AdSplashHelper adHelper = AdSplashHelper.getInstance();
            adHelper.isIconUsed();
            // The icon is hidden whenever the SDK closes the click-eye, whether or not it was
            // used.
            adHelper.hideIcon();
        }

    }

}
