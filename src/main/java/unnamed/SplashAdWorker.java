/*
 * Loads and shows a Baidu splash ad for one ad source and forwards its lifecycle events to the
 * shared IAdListener. loadAfterInit builds screen-sized request parameters, creates the SplashAd
 * and starts the load. The SDK callbacks then drive the flow: a cached creative records eCPM when
 * bidding and signals loaded, and a failure records stats and hands over to the next source.
 * doShow, bidding reports and getAdObject all use the splashAd field, so they rely on
 * loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdWorker extends AbstractAdLoader {

    /**
     * Assigned only in loadAfterInit; biddingECPMLoss and destroy check it for null, while doShow
     * and getAdObject do not.
     */
    private SplashAd splashAd;

    public SplashAdWorker(Context context, AdSource adSource,
                          PositionConfigBean.PositionConfigItem model, IAdListener adListener,
                          AdWorkerParams param, String posCodeOptimization) {
        super(context, adSource, model, adListener, param, posCodeOptimization);
    }

    @Override
    protected void doShow(Activity activity) {
        // The SDK needs a container to render into, so without one only a debug toast is shown and
        // the ad stays unshown.
        if (params.getBannerContainer() == null) {
            debugToast(StringDecoder.decode(""));
        } else {
            splashAd.show(params.getBannerContainer());
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAfterInit() {
        // Size is given in dp from the current configuration, not pixels; a 360x780 dp screen
        // requests width 360 and height 780.
        RequestParameters requestParameters = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .build();
        // The application context is passed so the SDK object holds no reference to a particular
        // Activity.
        splashAd = new SplashAd(context.getApplicationContext(),
                positionId,
                requestParameters,
                new SplashInteractionListener() {
                    @Override
                    public void onADLoaded() {
                    }

                    // Loaded is signalled here, once the creative is cached, rather than in
                    // onADLoaded; when bidding, the eCPM is parsed and stored before the listener
                    // hears of it.
                    @Override
                    public void onAdCacheSuccess() {
                        StringDecoder.decode("");

                        if (isBidding()) {
                            double ecpmPrice = parseEcpm(splashAd.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpmPrice);
                        }

                        // adListener may be null, so each forwarding callback checks it first.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                    }

                    @Override
                    public void onAdCacheFailed() {
                    }

                    @Override
                    public void onAdPresent() {
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Showing the ad counts as a won bid, so biddingSuccess reports the ad's
                        // own eCPM level back to the SDK.
                        if (splashAd != null) {
                            StringDecoder.decode("");
                            getSource().getSourceType();

                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            // 获取竞价ECPM
                            splashAd.getECPMLevel();

                            // 竞价成功，上报ecpm信息
                            splashAd.biddingSuccess(splashAd.getECPMLevel());
                        }
                    }

                    @Override
                    public void onAdClick() {
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        StringDecoder.decode("");
                        // Records the SDK's failure message, then loadNext moves on to the next
                        // source so the slot is not left empty.
                        loadFailStat(s);

                        loadNext();
                    }

                    @Override
                    public void onLpClosed() {
                        StringDecoder.decode("");

                    }
                });

        splashAd.load();
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextWorker) {
        // The base class handles its part of the loss first; the SDK is then told the status and
        // statistics built from the winning worker.
        super.biddingECPMLoss(nextWorker);

        // 竞价失败上报
        if (splashAd != null) {
            String ecmp = getEcpmStatus();

            HashMap<String, Object> infoMap = buildStatisticsParams(nextWorker);

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            infoMap.toString();

            splashAd.biddingFail(ecmp, infoMap);
        }

    }

    @Override
    public void destroy() {
        // The base class is torn down first; the null check covers a worker destroyed before any
        // load.
        super.destroy();

        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Two reflective field reads walk into SDK internals to reach the underlying ad object; if
        // the field layout differs, the exception propagates through the throws clause.
        Object fieldValue = ReflectUtils.reflect(splashAd).field(StringDecoder.decode("")).get();
        Object adObject = ReflectUtils.reflect(fieldValue).field(StringDecoder.decode("")).get();

        return adObject;
    }
}
