/*
 * Holds the loading and bidding logic shared by Kuaishou ad loaders; subclasses add their own ad
 * types. In bidding mode, loadAfterInit gets a bid token from the Kuaishou SDK and sends it
 * through KuaishouBiddingRequester. On a usable bid it stores the rewritten server response in
 * bidResponse and registers the price with setS2sBidPrice. buildSceneBuilder later hands
 * bidResponse to the SDK. Outside bidding mode, loading goes straight to onBidLost. Failures go to
 * onRequestFail, which moves on and reports a loss through prepareBidLoss. onBidWon and
 * prepareBidLoss send GET notices built by filling placeholders in winUrl and bidToken.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.Map;

public abstract class KuaishouBaseLoader extends BiddingAdLoader {
    /**
     * Server-side bid response serialized to JSON. It stays empty or null until a bid succeeds,
     * and from then on it is added to every scene built.
     */
    protected String bidResponse;

    public KuaishouBaseLoader(Context context, AdSource sourceKey, PositionConfigBean.PositionConfigItem priority, IAdListener adListener, AdWorkerParams adWorkerParams, String adSceneId) {
        super(context, sourceKey, priority, adListener, adWorkerParams, adSceneId);
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            String bidRequestToken;
            // A missing load manager yields no token, and the empty check below turns that into
            // failure 504.
            if (KsAdSDK.getLoadManager() == null) {
                bidRequestToken = null;
            } else {
                bidRequestToken = KsAdSDK.getLoadManager().getBidRequestToken(buildSceneBuilder().build());
            }
            if (TextUtils.isEmpty(bidRequestToken)) {
                String errorCode = String.valueOf(504);
                String message = StringDecoder.decode("");
                // The failure is delivered on the UI thread, as in every other failure path of
                // this method.
                ThreadUtils.runInUIThread(() -> onRequestFail(errorCode, message));
                return;
            }
            // Each failure raised inside this callback is posted to the UI thread through
            // ThreadUtils before onRequestFail runs.
            KuaishouBiddingRequester.getInstance().requestBidding(bidRequestToken, positionId, ip, new ICommonRequestListener() {
                @Override
                public void onSuccess(Object result) {
                    KuaiShouS2SBiddingBean.Resp ksRewardVideoS2SBiddingResp = (KuaiShouS2SBiddingBean.Resp) result;
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = ksRewardVideoS2SBiddingResp.getKsOriginResponse();
                    String resultCode = String.valueOf(ksOriginResponse.getResult());
                    String errorMsg = ksOriginResponse.getErrorMsg();

                    boolean hasAdBids = false;
                    // do/while(false) acts as a block that break can leave early. hasAdBids stays
                    // false on any break.
                    do {
                        // A response is accepted only when its result is 1 and it has at least one
                        // bid. Only the first bid is used.
                        if (ksOriginResponse.getResult() != 1L || ksOriginResponse.getAdBidsList().isEmpty()) {
                            break;
                        }
                        KuaiShouS2SBiddingBean.AdBids adBids = ksOriginResponse.getAdBidsList().get(0);
                        if (TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                            break;
                        }
                        String winNoticeUrl = adBids.getWinNoticeUrl();
                        long bidEcpm = adBids.getEcpm();
                        if (!TextUtils.isEmpty(winNoticeUrl)) {
                            // The placeholder in the win notice URL is replaced with the bid's
                            // ecpm before the URL is stored.
                            winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(bidEcpm));
                        }
                        try {
                            // The response is rebuilt with the first bid's bidEcpm set to its ecpm
                            // and with the filled win URL. This way the JSON later handed to the
                            // SDK carries the same price and URL as those reported.
                            KuaiShouS2SBiddingBean.KsOriginResponse newKsOriginResponse = ksOriginResponse.toBuilder()
                                    .setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNoticeUrl).build())
                                    .build();
                            bidResponse = JsonFormat.printToString(newKsOriginResponse);
                            // ecpm is in cents, so for example 1234 becomes a price of 12.34.
                            Double price = adBids.getEcpm() / 100.0;
                            setS2sBidPrice(bidResponse, price, winNoticeUrl, adBids.getLossNoticeUrl());
                            hasAdBids = true;
                        } catch (Exception e) {
                            // A failure while rebuilding or serializing is reported as 512 with a
                            // fixed message, in place of the server's code.
                            resultCode = String.valueOf(512);
                            errorMsg = StringDecoder.decode("");
                        }
                    } while (false);

                    if (hasAdBids) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    } else {
                        // Falls back to code 512 and a fixed message when the server supplied
                        // none.
                        String failCode = TextUtils.isEmpty(resultCode) ? String.valueOf(512) : resultCode;
                        String failMsg = TextUtils.isEmpty(errorMsg) ? StringDecoder.decode("") : errorMsg;
                        ThreadUtils.runInUIThread(() -> onRequestFail(failCode, failMsg));
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onFail(String response) {
                    // A network failure is reported as 510, with the raw response as the message.
                    ThreadUtils.runInUIThread(() -> onRequestFail(String.valueOf(510), response));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        } else {
            // Without bidding, loading goes directly to onBidLost, which subclasses implement.
            onBidLost();
        }
    }

    @Override
    protected void prepareBidLoss() {
        // Runs only when bidToken holds a loss-notice template. It then reads the winner from
        // higherEcpmLoader, which must be set at that point.
        if (bidToken != null) {
            String wfId = higherEcpmLoader.getSource().getSourceType();
            // 胜着类型
            int wType ;
            // The winner type is 1 when the winner's source type equals one fixed value, and 2 for
            // every other source.
            if (wfId.equals(StringDecoder.decode(""))) {
                wType = 1;
            } else {
                wType = 2;
            }
            String sourceId = StringDecoder.decode("");
            // For type 2, the source id is chosen by matching the winner's source type against
            // three fixed values, with a default for all others. Type 1 keeps the initial value.
            if (wType == 2) {
                if (wfId.equals(StringDecoder.decode(""))) {
                    sourceId = StringDecoder.decode("");
                } else if (wfId.equals(StringDecoder.decode(""))) {
                    sourceId = StringDecoder.decode("");
                } else if (wfId.equals(StringDecoder.decode(""))) {
                    sourceId = StringDecoder.decode("");
                } else {
                    sourceId = StringDecoder.decode("");
                }
            }
            // Three placeholders are filled in this order: the loss price in cents, the winner
            // type and the source id.
            String reportUrl = bidToken.replace(StringDecoder.decode(""), String.valueOf(lossEcpmCents))
                    .replace(StringDecoder.decode(""), String.valueOf(wType))
                    .replace(StringDecoder.decode(""), sourceId);
            // The notice is a GET request whose result goes to listeners that hold this loader.
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(SdkEntry.getApplication())
                    .Url(reportUrl)
                    .Success(new VolleyResponseListener2(this))
                    .Fail(new AdRequestErrorListener(this))
                    .build();
            request.request();
        }
    }

    protected void applyPlacementRequestId(Map<String, Object> extraMap) {
        // A null map or a missing key is ignored, which leaves any earlier placement request id in
        // place.
        if (extraMap != null) {
            Object value = extraMap.get(StringDecoder.decode(""));
            if (value != null) {
                mStatisticsAdBean.setPlacementRequestId(value.toString());
            }
        }
    }

    protected void runIfSdkReady(Runnable runnable) {
        // Without the SDK's load manager the runnable is skipped, the next source is tried and a
        // failure is recorded.
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        runnable.run();
    }

    /**
     * 记录快手广告携带的请求信息
     */
    public void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        // As in applyPlacementRequestId, a null map or a missing value leaves the id unchanged.
        // Here the value is converted with String.valueOf.
        if (mediaExtraInfo == null) {
            return;
        }
        Object requestId = mediaExtraInfo.get(StringDecoder.decode(""));
        if (requestId != null) {
            mStatisticsAdBean.setPlacementRequestId(String.valueOf(requestId));
        }
    }

    protected KsScene.Builder buildSceneBuilder() {
        // positionId must be numeric, because Long.parseLong throws NumberFormatException
        // otherwise.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));

        // The reward callback user id and extra data are attached to every scene under two fixed
        // keys.
        Map<String, String> rewardCallbackExtraData = new HashMap<>();
        String userId = makeRewardCallbackUserid();
        String extraData = makeRewardCallbackExtraData();
        rewardCallbackExtraData.put(StringDecoder.decode(""), userId);
        rewardCallbackExtraData.put(StringDecoder.decode(""), extraData);
        builder.rewardCallbackExtraData(rewardCallbackExtraData);

        // The bid response is attached only once one exists, so only scenes built after a
        // successful bid carry it.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    public void onRequestFail(String errorCode, String errorMsg) {
        // Ignored once the load has timed out, so a late failure neither advances to the next
        // source again nor sends a loss notice.
        if (!isTimeOut) {
            loadNext();
            // The error code is formatted through ErrorFormatter.start before it is combined with
            // the message.
            loadFailStat(ErrorFormatter.build("", ErrorFormatter.start(errorCode), errorMsg));
            prepareBidLoss();
        }

    }

    @Override
    protected void onBidWon() {
        // Skipped when no win URL was stored. Otherwise two placeholders are filled, in order,
        // with the property-based eCPM and the bid price in cents.
        if (winUrl != null) {
            String url = winUrl.replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()))
                    .replace(StringDecoder.decode(""), String.valueOf(bidEcpmCents));
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(SdkEntry.getApplication())
                    .Url(url)
                    .Success(new EcpmSuccessListener(this))
                    .Fail(new EcpmFailListener(this))
                    .build();
            request.request();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // Subclasses supply the AdInfo. A null result or any Throwable leaves the statistics
            // unchanged.
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        if (adInfo.adBaseInfo != null) {
            // When an app name exists, the app's name, developer and package are recorded.
            // Otherwise only the product name is recorded, as the app name.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }

            // The description is recorded whenever adBaseInfo exists, whichever name branch ran.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }

    }

    /**
     * Reports client-to-server bidding support unconditionally.
     */
    @Override
    protected boolean isSupportC2s() {
        return true;
    }
}
