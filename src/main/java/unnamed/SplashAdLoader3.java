/*
 * Drives a splash ad from the com.qq.e SDK on top of the bidding loader base. onBidLost builds a
 * SplashAD with one listener and calls fetchAdOnly. That listener's callbacks pass price, request
 * id, load state and show, click and close events to the base and to adListener. doShow then
 * places the fetched ad in the banner container from params, or reports a show failure when the
 * container or activity can't be used. reportWin and reportLoss pass bid outcomes to the SDK, and
 * getAdvertisersInformation reads advertiser JSON out of the SplashAD by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class SplashAdLoader3
        extends BaseBiddingLoader {

    /**
     * Set only in onADLoaded; onNoAD reads it to tell a failure after a fetch has succeeded (a
     * show failure) from one before it (a load failure).
     */
    private boolean adLoaded;
    /**
     * Keeps onADTick from calling onVideoFinish more than once for this loader instance.
     */
    private boolean tickFinished;

    /**
     * Null until onBidLost runs. doShow and getAdvertisersInformation need it set, while reportWin
     * and reportLoss skip their SDK calls when it is null.
     */
    private SplashAD splashAd;

    public SplashAdLoader3(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams params,
            String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        boolean noData = params == null || params.getBannerContainer() == null;
        boolean activityDestroyed = activity == null || activity.isFinishing();
        // The container is unusable when params or its banner container is missing, when the
        // container is not attached to a window, or when the activity is null or finishing. The
        // noData test comes first, so getBannerContainer is never dereferenced when it is null.
        boolean containerDestroyed = noData || !params.getBannerContainer().isAttachedToWindow() || activityDestroyed;

        StringDecoder.decode("");

        if (!containerDestroyed) {

            splashAd.showAd(params.getBannerContainer());
        } else {

            StringDecoder.decode("");

            // Show failures here use the fixed code -500, unlike onNoAD, which uses the SDK's code
            // or a default of 500.
            notifyShowFailed(
                    -500,
                    StringDecoder.decode(""));
            showFailStat(StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // Walks the SDK's internal object chain by reflection down to the advertiser JSON
        Object level1 = FieldHelp.getField(
                splashAd,
                splashAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode("")
        );


        Object level2 = FieldHelp.getField(
                level1,
                level1.getClass(),
                StringDecoder.decode("")
        );


        Object level3 = FieldHelp.getField(
                level2,
                level2.getClass(),
                StringDecoder.decode("")
        );


        Object level4 = FieldHelp.getField(
                level3,
                level3.getClass(),
                StringDecoder.decode("")
        );


        // The last hop reads a field declared on the superclass of level4's class, and the first
        // reads one declared two superclasses above SplashAD. A null at any level makes the next
        // getClass call throw NullPointerException, which leaves the method, since it declares
        // throws Throwable.
        Object advertiserInfo = FieldHelp.getField(
                level4,
                level4.getClass().getSuperclass(),
                StringDecoder.decode("")
        );

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
        }
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        // The cast throws ClassCastException if the final field holds something other than a
        // JSONObject, while a null value is returned as null.
        return (JSONObject) advertiserInfo;
    }

    @Override
    public boolean isSupportCache() {
        if (0x4000000 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        // Always true, which opts this loader into caching in the base.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (0x4000000 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        // Always true, which opts this loader into eCPM calculation; the price comes from
        // updateEcpmPrice in onADLoaded.
        return true;
    }

    @Override
    protected void onBidLost() {
        // One listener receives every SDK callback for this load and works against the loader's
        // own fields. It has to exist before either SplashAD constructor below is called.
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                String tag = AD_LOG_TAG;
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (0x4000000 > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onNoAD(AdError adError) {

                // 500 and an empty message are the defaults used when the SDK passes no AdError.
                int errorCode = 500;
                String errorMessage = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMessage = adError.getErrorMsg();
                }
                String tag = AD_LOG_TAG;
                StringDecoder.decode("");
                String message = StringDecoder.decode("");

                // loadSucceed is cleared before the branch, so the loader is marked not loaded on
                // both paths.
                loadSucceed = false;

                // Once onADLoaded has fired, a no-ad callback is reported as a show failure.
                // Before that, the loader sends a tracking request with the arguments "", 0 and 3,
                // records a load-fail stat and moves on to the next source.
                if (adLoaded) {

                    notifyShowFailed(errorCode, errorMessage);
                    showFailStat(ErrorFormatter.format("AA==", ErrorFormatter.stringOf(errorCode), errorMessage));
                } else {

                    sendTrackingRequest("", 0, 3);
                    loadFailStat(ErrorFormatter.format("AA==", ErrorFormatter.stringOf(errorCode), errorMessage));
                    // loadNext comes last, so the tracking request and the fail stat are recorded
                    // before the next source starts.
                    loadNext();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADClicked() {
                String tag = AD_LOG_TAG;
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADExposure() {
                String tag = AD_LOG_TAG;
                StringDecoder.decode("");
                if (0x4000000 > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onADPresent() {
                String tag = AD_LOG_TAG;
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {

                // The SDK's eCPM and its level are handed to the base before adListener hears of
                // the load, so the price is already updated when listeners are notified.
                updateEcpmPrice(
                        splashAd.getECPM(),
                        splashAd.getECPMLevel()
                );
                applyPlacementRequestId(splashAd.getExtraInfo());

                // Marks the fetch as done, which sends any later onNoAD down the show-failure
                // path.
                adLoaded = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Fires once the countdown reaches 900 ms or less. For example, ticks at 1900, 950
                // and 890 trigger it only at 890, and tickFinished blocks the ticks after that. A
                // tick with no adListener leaves the flag false.
                if (millisUntilFinished <= 900 && adListener != null && !tickFinished) {
                    String tag = AD_LOG_TAG;
                    StringDecoder.decode("");

                    adListener.onVideoFinish();
                    tickFinished = true;
                }
                if (0x4000000 > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }
        };
        // A null or empty requestId picks the constructor without it, and otherwise requestId is
        // passed through. Both constructors get the same listener and the value 5000.
        if (TextUtils.isEmpty(requestId)) {
            splashAd = new SplashAD(
                    context,
                    getPositionId(),
                    listener,
                    5000);
        } else splashAd = new SplashAD(
                context,
                getPositionId(),
                listener,
                5000,
                requestId);

        // Loads the ad without showing it. Display happens later in doShow, through showAd on the
        // banner container.
        splashAd.fetchAdOnly();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void reportLoss(String winnerPlatformName, int winnerPrice) {
        if (splashAd != null) {
            StringDecoder.decode("");

            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Only runs when a SplashAD exists, and sends the winner's price and platform name
            // with 1 as the second argument.
            splashAd.sendLossNotification(
                    winnerPrice,
                    1,
                    winnerPlatformName);
        }
        if (0x4000000 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected void reportWin() {
        if (splashAd != null) {
            // Sends bidEcpmCents as the win price, and only when a SplashAD exists.
            splashAd.sendWinNotification(bidEcpmCents);
        }
        if (0x4000000 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }
}
