/*
 * Wraps a Tencent GDT unified interstitial ad as a bidding loader that loads the ad, reports its
 * price and relays its events to the shared ad listener. The load path in onBidLost needs an
 * Activity; without one it gives up and moves on to the next source. Otherwise it builds a
 * callback object, creates the SDK ad with or without a request id, applies the mute setting and
 * starts loading. The single interstitialAd field is shared by every later step: bid win and loss
 * notices, showing, destroying, and reading advertiser data by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class GdtInterstitialAd extends BaseBiddingLoader {

    /**
     * Assigned only in onBidLost once an Activity is available, and replaced on each such call;
     * until then it is null, which most methods here check for.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Builds a video option from mutedConfig and hands it to the current ad; with no ad yet it
     * does nothing.
     */
    private void applyVideoOption() {
        if (interstitialAd != null) {
            // A value of 0 leaves the SDK's own defaults in place; only 1 mutes, so for example 2
            // gives muted = false for both autoplay and the detail page.
            if (mutedConfig != 0) {
                boolean muted = mutedConfig == 1;

                VideoOption videoOption =
                        new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad is released if one was ever created.
        super.destroy();

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onBidLost() {
        // The interstitial constructor takes an Activity, so without one the load is treated as
        // failed right away.
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode("");
            // Control passes to the next source before the failure is recorded.
            loadNext();
            loadFailStat(errorMsg);

            // The toast only appears in debug mode and shows the position id beside the failure
            // text.
            if (SdkEntry.getSceneParams().isDebug()) {
                Toast.makeText(context, ErrorFormatter.appendAll(
                        new StringBuilder().append(StringDecoder.decode("")), sceneAdId, " ", errorMsg),
                        Toast.LENGTH_SHORT).show();
            }

            if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }
        // Each callback reports to the shared listener through the outer instance, so the listener
        // and state seen are those at the moment the SDK calls back.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                if (Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
                final String TAG = AD_LOG_TAG;
                StringDecoder.decode("");
                error.getErrorMsg();

                // A tracking request is sent before falling through to the next source and
                // recording the failure.
                sendTrackingRequest("", 0, 3);

                loadNext();
                for (int i = 0; i < 10; i++) {

                }
                // The reason is the numeric code, a decoded separator and the SDK message; code
                // 5004 with message "m" yields "5004", the separator, then "m".
                String reason = error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg();

                GdtInterstitialAd.this.
                        loadFailStat(reason);
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADReceive() {
                final String TAG = AD_LOG_TAG;
                if (Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                GdtInterstitialAd that = GdtInterstitialAd.this;
                // The price is stored before loadSucceed is set and onAdLoaded fires, so the
                // listener can read the eCPM as soon as it is told the ad loaded.
                that.updateEcpmPrice(that.interstitialAd.getECPM(), that.interstitialAd.getECPMLevel());
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Passes the SDK's extra info map to the base class as the placement request data.
                GdtInterstitialAd.this.applyPlacementRequestId
                        (GdtInterstitialAd.this.interstitialAd.getExtraInfo());
                // Set before the listener call so code reacting to onAdLoaded sees the load as
                // succeeded.
                that.loadSucceed = true;
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (that.adListener != null) {
                    if (67108864L>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    that.adListener.onAdLoaded();
                }
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoCached() {
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposure() {
                final String TAG = AD_LOG_TAG;
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (GdtInterstitialAd.this.adListener != null) {
                    for (int i = 0; i < 10; i++) {

                    }
                    GdtInterstitialAd.this.adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onADClicked() {
                final String TAG = AD_LOG_TAG;
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
                if (GdtInterstitialAd.this.adListener != null) {
                    for (int i = 0; i < 10; i++) {

                    }
                    GdtInterstitialAd.this.adListener.onAdClicked();
                }
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLeftApplication() {
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onADOpened() {
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (GdtInterstitialAd.this.adListener != null) {
                    if (67108864L>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    GdtInterstitialAd.this.adListener.onAdClosed();
                }
                if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderSuccess() {
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }


            }

            @Override
            public void onRenderFail() {
                if (Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }

            }
        };

        Activity activity = getActivity();
        // An empty or null requestId uses the plain constructor; otherwise the id goes to the
        // five-argument form with null in its fourth slot.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, requestId);
        }
        // Video options are set before loadAD so the loaded ad already uses the mute setting.
        applyVideoOption();
        interstitialAd.loadAD();
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        // Tells the caller this source reports its own eCPM, taken in onADReceive.
        return true;
    }

    @Override
    protected void reportWin() {
      LiteAbstractAD interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            // Sends the stored bid price in cents; nothing is sent if no ad was ever created.
            interstitialAd.sendWinNotification(bidEcpmCents);
        }
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    protected void reportLoss(String winECPM, int lossType) {
        if (interstitialAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
           StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Passes the caller's loss type and the winning eCPM string, with a fixed 1 as the
            // middle argument.
            interstitialAd.sendLossNotification(lossType, 1, winECPM);
        }
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // Re-applies the mute setting before showing, in case mutedConfig changed after
            // loading.
            applyVideoOption();
            interstitialAd.show(activity);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    // Walks the SDK's internal objects by reflection down to the ad's JSON data.
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Starts from the ad's grandparent class, where the first field is declared; calling this
        // before an ad exists throws a NullPointerException.
        Class<?> objectClass = interstitialAd.getClass().getSuperclass().getSuperclass();
        Object uiAd = FieldHelp.getField(interstitialAd, objectClass, StringDecoder.decode(""));

        // Each later step reads a field declared on the runtime class of the object found by the
        // step before.
        Object iuiAdContr = FieldHelp.getField(uiAd, uiAd.getClass(), StringDecoder.decode(""));

        Object unifiedSplashADAdapter = FieldHelp.getField(iuiAdContr,
                iuiAdContr.getClass(), StringDecoder.decode(""));
        Object adBridge = FieldHelp.getField(unifiedSplashADAdapter,
                unifiedSplashADAdapter.getClass(), StringDecoder.decode(""));
        Object bridgeAD = FieldHelp.getField(adBridge,
                adBridge.getClass(), StringDecoder.decode(""));

        Object adAdInfo = FieldHelp.getField(bridgeAD, bridgeAD.getClass(), StringDecoder.decode(""));
        // The last field is declared on the info object's superclass, and its value is cast to
        // JSONObject, so a value of any other type throws ClassCastException.
        JSONObject jsonObject =
                (JSONObject) FieldHelp.getField(adAdInfo, adAdInfo.getClass().getSuperclass(), StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {

        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }
}
