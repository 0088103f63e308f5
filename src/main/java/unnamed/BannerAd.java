/*
 * Loads, shows and settles bids for a banner from the com.qq.e UnifiedBannerView SDK on behalf of
 * the ark ad core base loader. onBidLost checks for an Activity, builds a listener that forwards
 * exposure, click and close events to adListener, then creates bannerView and starts loading. On
 * receive, the eCPM and extra info go to the base class, and on failure loadNext moves on to the
 * next source. doShow later attaches the loaded view to the container from params, and reportWin
 * or reportLoss send the bidding result back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigConverter;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * 广点通Banner广告
 */
public class BannerAd extends BaseBiddingLoader {

    /**
     * Created in onBidLost and null before loading starts, so destroy, doShow and the bid reports
     * do nothing until then.
     */
    private UnifiedBannerView bannerView;

    /**
     * Set once the first onNoAD is handled, so a repeated no-ad callback does not advance the
     * chain or record the failure a second time.
     */
    private boolean loadFailed;

    public BannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParameter, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, requestParameter, sceneAdId);
    }

    @Override
    public void destroy() {
        // Releases base-class state first, then the SDK view if one was created.
        super.destroy();
        StringDecoder.decode("");
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (bannerView != null) {
            // Adds the view only when a container exists and the view has no parent yet; Android's
            // addView throws for a child that already has a parent, and the check also keeps a
            // second doShow call from adding it twice.
            if (params != null && params.getBannerContainer() != null && bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
                // When the user closes the banner, the close listener tears this loader down
                // through destroy.
                AdConfigConverter.addCloseListener(params.getBannerContainer(), bannerView, this::destroy);
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks the SDK's private fields down to the JSON data of the loaded ad
        Object adModel = FieldHelp.getField(bannerView, bannerView.getClass(), StringDecoder.decode(""));
        adModel = FieldHelp.getField(adModel, adModel.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(""));
        adModel = FieldHelp.getField(adModel, adModel.getClass(), StringDecoder.decode(""));
        adModel = FieldHelp.getField(adModel, adModel.getClass(), StringDecoder.decode(""));
        adModel = FieldHelp.getField(adModel, adModel.getClass().getSuperclass(), StringDecoder.decode(""));
        adModel = FieldHelp.getField(adModel, adModel.getClass(), StringDecoder.decode(""));
        adModel = FieldHelp.getField(adModel, adModel.getClass(), StringDecoder.decode(""));
        adModel = FieldHelp.getField(adModel, adModel.getClass(), StringDecoder.decode(""));
        adModel = FieldHelp.getField(adModel, adModel.getClass().getSuperclass(), StringDecoder.decode(""));
        // The cast throws ClassCastException if the last field reached holds something other than
        // a JSONObject.
        JSONObject jsonObject = (JSONObject) FieldHelp.getField(adModel, adModel.getClass().getSuperclass(),
                StringDecoder.decode(""));
        return jsonObject;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true, so the base loader treats this source as able to report its own eCPM,
        // which arrives in onADReceive.
        return true;
    }

    @Override
    protected void onBidLost() {
        Activity activity = getActivity();
        // UnifiedBannerView is built with an Activity, so without one the load is recorded as
        // failed and the next source is tried at once; the toast with the scene id and reason
        // appears only when the scene params flag debug.
        if (activity == null) {
            String errorMsg = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorMsg);

            if (SdkEntry.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(final AdError e) {
                StringDecoder.decode("");
                e.getErrorCode();
                if (!loadFailed) {
                    sendTrackingRequest("", 0, 3);
                    loadNext();
                    String errorMsg = e.getErrorCode() + StringDecoder.decode("") + e.getErrorMsg();
                    loadFailStat(errorMsg);
                    loadFailed = true;
                }
            }

            @Override
            public void onADReceive() {
                // Price and level are stored before onAdLoaded fires, so the base class already
                // has them when the listener reacts to the load.
                updateEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyPlacementRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };

        Activity act = getActivity();
        // Uses the constructor that takes requestId only when one is set, and the three-argument
        // form otherwise.
        if (TextUtils.isEmpty(requestId)) {
            bannerView = new UnifiedBannerView(act, positionId, bannerADListener);
        } else {
            bannerView = new UnifiedBannerView(act, positionId, bannerADListener, null, requestId);
        }
        // A refresh interval of 0 turns off automatic rotation, so the banner that was loaded and
        // priced stays the one shown.
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    protected void reportLoss(String winnerPrice, int secondPrice) {
        if (bannerView != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // The argument order differs from this method's parameters: secondPrice goes first, a
            // fixed reason code of 1 second, and winnerPrice last.
            bannerView.sendLossNotification(secondPrice, 1, winnerPrice);
        }
    }

    @Override
    protected void reportWin() {
        if (bannerView != null) {
            // bidEcpmCents is held by the base class; nothing is sent if loading never created a
            // view.
            bannerView.sendWinNotification(bidEcpmCents);
        }
    }
}
