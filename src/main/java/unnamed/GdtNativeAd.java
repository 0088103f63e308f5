/*
 * Loads one GDT unified native ad for a position, wraps it for display and passes its lifecycle
 * and bidding results back to the SDK. onBidLost starts the load. Its listener stores the first
 * returned ad in nativeUnifiedData, reports that ad's eCPM, builds a GdtNativeAdWrapper into
 * nativeAdData and tells adListener. doShow, reportWin, reportLoss, onResume and onDestroy then
 * act on the stored ad, and each skips the SDK call while nothing has loaded.
 * getAdvertisersInformation pulls the raw ad JSON out of the loaded object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAd extends BaseBiddingLoader {
    /**
     * Set only by a successful load and null until then, which is why the lifecycle and bidding
     * methods check it before calling into it.
     */
    private NativeUnifiedADData nativeUnifiedData;

    public GdtNativeAd(Context context, AdSource sourceKey, PositionConfigBean.PositionConfigItem priority, IAdListener adListener, AdWorkerParams adWorkerParams, String adSceneId) {
        super(context, sourceKey, priority, adListener, adWorkerParams, adSceneId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Wraps adListener so show events from the wrapped ad reach it. The proxy is attached
            // only when a load produced nativeAdData, but rendering below runs either way.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the raw ad JSON out of the SDK's internal fields by reflection
        Object adData = FieldHelp.getField(nativeUnifiedData, nativeUnifiedData.getClass(),
                StringDecoder.decode(""));
        Object adDataAdapter = FieldHelp.getField(adData, adData.getClass(), StringDecoder.decode(""));
        // The third read looks up the field on the adapter's superclass, not on its own class, and
        // casts the result to JSONObject. A missing field or a wrong type throws, and callers
        // receive that as a Throwable. nativeUnifiedData must already be loaded.
        JSONObject adInfo = (JSONObject) FieldHelp.getField(adDataAdapter, adDataAdapter.getClass().getSuperclass(),
                StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {}
        return adInfo;
    }

    /**
     * Always reports that a loaded ad may be cached.
     */
    @Override
    public boolean isSupportCache() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    protected void onBidLost() {
        // Starts a load: it builds the result listener first, then requests ads for positionId.
        NativeADUnifiedListener nativeADListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // An empty result counts as a failure: the next source is tried and nothing is
                // stored.
                if (list.isEmpty()) {
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first ad is used, which matches the request for a single ad below.
                nativeUnifiedData = list.get(0);
                updateEcpmPrice(nativeUnifiedData.getECPM(), nativeUnifiedData.getECPMLevel());
                applyPlacementRequestId(nativeUnifiedData.getExtraInfo());
                VideoOption videoOption = null;
                // mutedConfig 0 leaves videoOption null, so the SDK default applies. A value of 1
                // mutes both autoplay and the detail page, and any other value, for example 2,
                // unmutes both.
                if (mutedConfig != 0) {
                    boolean muted = mutedConfig == 1;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(muted)
                            .setDetailPageMuted(muted)
                            .build();
                }
                nativeAdData = new GdtNativeAdWrapper(nativeUnifiedData, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // loadSucceed is set before adListener is told, so code reacting to onAdLoaded
                // already sees the loader as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // On failure this sends a tracking request with code 3, moves to the next source,
                // and records the SDK error code and message joined by a fixed separator.
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };

        NativeUnifiedAD nativeUnifiedAD;
        // The request id is passed to the SDK only when it is present. Otherwise the
        // three-argument constructor is used.
        if (TextUtils.isEmpty(requestId)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADListener, requestId);
        }
        // Requests a single ad.
        nativeUnifiedAD.loadData(0x1);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void reportLoss(String reason, int winPrice) {
        if (nativeUnifiedData != null) {
            // The winner's price, a fixed 1 and the reason are passed to the SDK's loss
            // notification.
            nativeUnifiedData.sendLossNotification(winPrice, 1, reason);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, then the loaded SDK ad is released.
        super.onDestroy();
        if (nativeUnifiedData != null) {
            nativeUnifiedData.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nativeUnifiedData != null) {
            nativeUnifiedData.resume();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void reportWin() {
        if (nativeUnifiedData != null) {
            // Reports the win to the SDK with the bid price in cents held in bidEcpmCents.
            nativeUnifiedData.sendWinNotification(bidEcpmCents);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Always claims that eCPM can be calculated, since the load reads it from the ad's getECPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

}
