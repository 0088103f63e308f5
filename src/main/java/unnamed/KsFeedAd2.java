/*
 * Kuaishou native feed ad loader that hands loading to a task, draws the ad when shown, and reads
 * the SDK's ad info by reflection. Loading starts in onBidLost, which queues a load task to run
 * once the Kuaishou SDK is ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsFeedAd2 extends KuaishouBaseLoader {
    /**
     * Not assigned anywhere in this class, so it must be set before getAdvertisersInformation
     * runs.
     */
    KsNativeAd ksNativeAd;

    public KsFeedAd2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing draws the native view; the activity passed in is not used here.
        renderNativeView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // Reads the native ad's private ad info field by reflection.
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the runtime class itself, so a field inherited from a
        // superclass is not found and NoSuchFieldException is thrown.
        Field adInfoField = ksNativeAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(ksNativeAd);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Tells the caller this source supplies its own eCPM.
        return true;
    }

    @Override
    protected void onBidLost() {
        // The task gets this loader and runs only once the SDK is ready.
        runIfSdkReady(new KsFeedAdLoadTask(this));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
