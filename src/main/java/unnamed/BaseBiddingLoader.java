/*
 * Runs header bidding for one ad source on top of BiddingAdLoader. At load time, property 5 with
 * bid type 1 fetches a buyer id from the GDT SDK and sends a server-side bid request through
 * GdtBiddingRequester. A usable first bid stores its token, price and notice URLs through
 * setS2sBidPrice. Every other case clears bidToken and bidPrice and calls onBidLost. After the
 * auction, client-side mode hands win and loss to the subclass hooks, while prepareBidLoss and
 * onBidWon fill URL placeholders and send GET requests, but only for property 5 with bid type 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;


import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.SourceTypeMapper;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.quavafen.callshow.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 竞价基类
 */
public abstract class BaseBiddingLoader extends BiddingAdLoader {

    /**
     * Read once from AdConfigManager in the constructor; 1 selects server-side (S2S) bidding and
     * any other value the client-side path.
     */
    protected final int biddingModeType;
    /**
     * Held weakly so the loader does not keep an Activity alive; getActivity refills it when the
     * referent is gone.
     */
    protected WeakReference<Activity> activityRef;

    /**
     * Markers inside the tracking URLs: sendTrackingRequest replaces them with the price, the
     * hashed winner source type and the event id, and onBidWon replaces the price marker in
     * winUrl.
     */
    private final static String ecpmPlaceholder = StringDecoder.decode("");
    private final static String tokenPlaceholder = StringDecoder.decode("");
    private final static String countPlaceholder = StringDecoder.decode("");

    public BaseBiddingLoader(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String strategyId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, strategyId);
        biddingModeType = AdConfigManager.getInstance().getBidType();
        // Resolves the Activity up front so isSupportCache can answer right after construction.
        getActivity();
    }

    @Override
    protected boolean isSupportC2s() {
        // Always true; isBiddingModeS2s decides which reporting path is actually taken.
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader higherEcpmLoader) {
        super.biddingECPMLoss(higherEcpmLoader);
        // Only client-side bidding reports here, passing one of two fixed winner ids picked by
        // comparing the winner's source type, and lossEcpmCents as the price; in S2S mode nothing
        // is sent from this method.
        if (isBiddingMode()) {
            if (!isBiddingModeS2s()) {
                reportLoss(higherEcpmLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""), lossEcpmCents);
            }
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader higherEcpmLoader) {
        super.biddingECPMWin(higherEcpmLoader);
        if (isBiddingMode()) {
            if (!isBiddingModeS2s()) {
                reportWin();
            }
        }
    }

    /**
     * Subclass hook that tells the network's own SDK it lost, with the winner id and the winning
     * price.
     */
    protected abstract void reportLoss(String highAdnId, int highPrice);

    protected abstract void reportWin();

    @Override
    protected AdSourceType getAdSourceType() {
        return SourceTypeMapper.resolveSourceType(this);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        //竞价类型
        return biddingModeType == 1;
    }

    @Override
    public boolean isSupportCache() {
        // Caching is allowed only when an Activity can be resolved, from the context or else the
        // top Activity.
        return getActivity() != null;
    }

    @Override
    protected void loadAfterInit() {
        // Only property 5 with bid type 1 makes a network request; every other combination ends at
        // once as a lost bid with token and price cleared.
        if (property == 5) {
            //gdt host bidding
            if (biddingModeType == 1) {
                //service side host bidding  获取 buyid 用于后面端头 host bidding
                final String posId = positionId;
                final String w = ip;
                // An empty buyer id means no server-side bid can be made, so the failure is logged
                // and loadNext moves on without sending a request.
                final String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }

                GdtBiddingRequester bidding = GdtBiddingRequester.getInstance();
                // The cast assumes the source is a GDTSource whenever property is 5; any other
                // source here would throw ClassCastException.
                final String platformId = ((GDTSource) getSource()).getAppId();
                ICommonRequestListener listener = new ICommonRequestListener() {

                    private void postResult(String code, String msg) {
                        // Failures are always delivered on the UI thread through
                        // BidFailureRunnable with the given code and message.
                        ThreadUtils.runInUIThread(new BidFailureRunnable(BaseBiddingLoader.this, code, msg));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Only the first bid of the first seat bid is used, and its price is
                        // divided by 100, so 1250 becomes 12.5 before setS2sBidPrice.
                        GDTS2SBiddingBean.Resp body = (GDTS2SBiddingBean.Resp) result;
                        ThreadUtils.runInUIThread(() -> {
                            String token = body.getToken();
                            boolean success = false;
                            List<GDTS2SBiddingBean.SeatBid> seatbidList = body.getSeatbidList();
                            if (!seatbidList.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            Double price = bid.getPrice() / 100.0;
                                            // Stores the token and price together with the bid's
                                            // win (nurl) and loss (lurl) notice URLs.
                                            setS2sBidPrice(token, price, bid.getNurl(), bid.getLurl());
                                            // Set only if setS2sBidPrice returns normally; a
                                            // thrown exception is swallowed and the code falls
                                            // through to the failure branch.
                                            success = true;
                                            if (67108864L > System.currentTimeMillis()) {
                                                System.out.println("i will go to cinema but not a kfc");
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                            // The failure code defaults to 512 when the response has no nbr; a
                            // non-empty nbr replaces it, and only the listed values get a composed
                            // description, so any other nbr keeps the default text.
                            if (!success) {
                                String nbr = String.valueOf(512);
                                String nbr_desc = StringDecoder.decode("");
                                if (!TextUtils.isEmpty(body.getNbr())) {
                                    nbr = body.getNbr();
                                    if (StringDecoder.decode("").equals(nbr)) {
                                        nbr_desc = ErrorFormatter.compose("",
                                                ErrorFormatter.prepare(nbr_desc));
                                    } else if (StringDecoder.decode("").equals(nbr)) {
                                        nbr_desc = ErrorFormatter.compose("",
                                                ErrorFormatter.prepare(nbr_desc));
                                    } else if (StringDecoder.decode("").equals(nbr)) {
                                        nbr_desc = ErrorFormatter.compose("",
                                                ErrorFormatter.prepare(nbr_desc));
                                    } else if (StringDecoder.decode("").equals(nbr)) {
                                        nbr_desc = ErrorFormatter.compose("",
                                                ErrorFormatter.prepare(nbr_desc));
                                    } else if (StringDecoder.decode("").equals(nbr)) {
                                        nbr_desc = ErrorFormatter.compose("",
                                                ErrorFormatter.prepare(nbr_desc));
                                    } else if (StringDecoder.decode("").equals(nbr)) {
                                        nbr_desc = ErrorFormatter.compose("",
                                                ErrorFormatter.prepare(nbr_desc));
                                    } else if (StringDecoder.decode("").equals(nbr)) {
                                        nbr_desc = ErrorFormatter.compose("",
                                                ErrorFormatter.prepare(nbr_desc));
                                    } else if (StringDecoder.decode("").equals(nbr)) {
                                        nbr_desc = ErrorFormatter.compose("",
                                                ErrorFormatter.prepare(nbr_desc));
                                    } else if (StringDecoder.decode("").equals(nbr)) {
                                        nbr_desc = ErrorFormatter.compose("",
                                                ErrorFormatter.prepare(nbr_desc));
                                    } else if (StringDecoder.decode("").equals(nbr)) {
                                        nbr_desc = ErrorFormatter.compose("",
                                                ErrorFormatter.prepare(nbr_desc));
                                    }
                                }
                                postResult(nbr, nbr_desc);
                                for (int i = 0; i < 10; i++) {
                                }
                            }
                        });
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Transport failures are reported with code 510 and the request's own
                        // message.
                        postResult(String.valueOf(510), msg);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                };

                // Asynchronous: loadAfterInit returns before any result, which arrives through the
                // listener above.
                bidding.requestBidding(platformId, posId, buyerId, w, listener);
            } else {
                //client side host bidding
                bidToken = null;
                // The client-side host bidding path sends no request and ends as a lost bid, with
                // bidToken and bidPrice cleared first.
                bidPrice = null;
                onBidLost();
            }
        } else {
            //其它平台
            bidToken = null;
            bidPrice = null;
            onBidLost();
        }
    }

    @Override
    protected void prepareBidLoss() {
        // The winner's source type is MD5-hashed before it goes into the loss URL, and the event
        // id is always 1 here.
        String handledLoserName = Md5Utils.MD5Encode(higherEcpmLoader.getSource().getSourceType());
        sendTrackingRequest(handledLoserName, lossEcpmCents, 1);
    }

    /**
     * Returns the cached Activity while it is alive; otherwise it resolves one from the context,
     * falling back to the top Activity.
     */
    protected Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        // A null result is cached too, so the next call sees an empty referent and tries to
        // resolve again.
        activityRef = new WeakReference<>(activity);
        return activityRef.get();
    }


    protected void applyPlacementRequestId(Map<String, Object> params) {
        if (params != null) {
            // Only a String value is copied into the statistics bean; a missing key or a value of
            // any other type is ignored.
            Object pid = params.get(StringDecoder.decode(""));
            if (pid instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) pid);
            }
        }
    }

    /**
     * 通知广告展示失败
     */
    protected void notifyShowFailed(int code, String message) {
        // IAdListener2 receives the code and message, a plain IAdListener gets the no-argument
        // callback, and a null listener gets nothing.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * 竞价请求上报
     *
     * @param adSourceType     竞价方的平台类型
     */
    protected void sendTrackingRequest(String adSourceType, int newPrice, int primitiveEventId) {
        // Without a stored token there is no URL to call, so the method returns silently.
        if (bidToken == null) {
            return;
        }
        if (property != 5
                || biddingModeType != 1) {
            //目前只有广点通支持
            return;
        }
        // bidToken is overwritten in place, so once the markers are gone a later call sends the
        // same URL again; a price of 0 becomes an empty string, and 350 becomes "350".
        bidToken = bidToken.replace(ecpmPlaceholder, newPrice == 0 ? "" : String.valueOf(newPrice))
                .replace(tokenPlaceholder, adSourceType)
                .replace(countPlaceholder, String.valueOf(primitiveEventId));
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Sends a GET to the filled URL using the application context; results go to
        // LossReportSuccessListener or VolleyErrorListener3.
        GETNetRequest request = (GETNetRequest) GETNetRequest
                .requestBuilder(SdkEntry.getApplication())
                .Url(bidToken)
                .Success(new LossReportSuccessListener(this))
                .Fail(new VolleyErrorListener3(this))
                .build();
        request.request();
    }

    @Override
    protected void onBidWon() {
        // With no win URL stored there is nothing to notify.
        if (winUrl == null) {
            return;
        }
        if (property != 5
                || biddingModeType != 1) {
            //目前只有广点通支持
            return;
        }
        // Same in-place rule as the loss URL: bidEcpmCents 0 becomes an empty string, and 420
        // becomes "420".
        winUrl = winUrl.replace(ecpmPlaceholder, bidEcpmCents == 0 ? "" : String.valueOf(bidEcpmCents));
        GETNetRequest request = (GETNetRequest) GETNetRequest
                .requestBuilder(SdkEntry.getApplication())
                .Url(winUrl)
                .Success(new TextResponseListener(this))
                .Fail(new ConfigErrorListener(this))
                .build();
        request.request();
    }

    /**
     * Server-side bidding reuses the stored bidPrice as is. Client-side property 5 turns
     * biddingPrice from cents, so 880 becomes 8.8, with -1 meaning no price. Any other platform
     * parses remotePrice, and a null or unparseable value leaves the price unchanged.
     */
    protected void updateEcpmPrice(int biddingPrice, String remotePrice) {
        if (property == 5) {
            if (biddingModeType == 1) {
                Double platformEcpm = bidPrice;
                if (platformEcpm != null) {
                    setCurADSourceEcpmPrice(platformEcpm);
                }
            } else {
                if (biddingPrice != -1) {
                    setCurADSourceEcpmPrice(biddingPrice / 100.0);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(remotePrice));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // The advertiser data must be a JSONObject. If the cast or parsing throws part-way, the
        // fields already copied still reach the statistics bean in finally, and the rest stay
        // unset there.
        JSONObject advertisersJSONObject = null;
        try {
            Object object = getAdvertisersInformation();
            JSONObject jsonObject = (JSONObject) object;
            if (jsonObject != null) {
                advertisersJSONObject = new JSONObject();
                advertisersJSONObject.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                advertisersJSONObject.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                advertisersJSONObject.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));

                // The nested object is stored as JSON text, so it is parsed separately, using a
                // fixed default when the key is absent.
                JSONObject otherObject = new JSONObject(jsonObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                advertisersJSONObject.put(StringDecoder.decode(""), otherObject.optString(StringDecoder.decode(""), null));
                advertisersJSONObject.put(StringDecoder.decode(""), otherObject.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            StringDecoder.decode("");

        } finally {
            // Runs after an exception as well, writing whatever subset of fields was collected.
            if (advertisersJSONObject != null) {
                mStatisticsAdBean.setAdAppName(advertisersJSONObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertisersJSONObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(advertisersJSONObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(advertisersJSONObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(advertisersJSONObject.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Each native render is wrapped before the base class uses it.
        return new NativeAdRenderWrapper(render);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        // Each interaction render is wrapped before the base class uses it.
        return new InteractionAdRenderWrapper(render);
    }
}
