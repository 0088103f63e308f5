/*
 * Base loader that runs a server-to-server bidding round before loading an ad through the TTAdSdk.
 * loadAfterInit gets a bid token from the subclass and sends it through BiddingNetController. A
 * failure goes to handleLoadFailure on the UI thread, which moves to the next loader, records the
 * failure and sends loss reports. A successful response goes to BiddingResponseHandler. Once
 * bidding settles, onBidWon, prepareBidLoss and biddingS2sHadLoadGetNoAD fire GET requests to URL
 * lists stored as JSON arrays in winUrl and bidToken. buildAdSlot assembles the AdSlot request
 * from bidPayload, renderControlEnabled and the prime config.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractBiddingAdLoader extends BiddingAdLoader {

    /**
     * Bid payload handed to AdSlot.Builder.withBid in buildAdSlot when not empty;
     * startBiddingCountdown may first write a price into it.
     */
    protected String bidPayload;
    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder.
     */
    protected boolean renderControlEnabled;

    protected AbstractBiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener listener, AdWorkerParams params, String extraParam) {
        super(context, source, positionConfigItem, listener, params, extraParam);
    }

    /**
     * Does nothing once isTimeOut is set. Otherwise it advances to the next loader first, then
     * logs the failure using the code parsed by ErrorFormatter, and finally sends the bidToken
     * loss reports through prepareBidLoss.
     */
    public void handleLoadFailure(final String errorCode, final String errorMessage) {
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(ErrorFormatter.format("", ErrorFormatter.parseCode(errorCode), errorMessage));
        prepareBidLoss();
    }

    /**
     * Returns null here; an override can supply the object whose class name setAdvertisersEvent
     * records when reading advertiser info throws.
     */
    protected Object getReflectionTarget() {
        return null;
    }

    /**
     * Reads the cached global config. Only when adFrequencyConfig exists and its mergeStatus is
     * true are the prime rit and load sequence set from targetCSJPrimeId and randomCsjSeqId. A
     * missing config or frequency section leaves the builder unchanged.
     */
    protected void applyPrimeConfig(AdSlot.Builder builder) {
        AdConfigManager.getInstance();
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        boolean useMergeCode;
        if (globalConfig != null && globalConfig.adFrequencyConfig != null) {
            useMergeCode = globalConfig.adFrequencyConfig.mergeStatus;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            useMergeCode = false;
            for (int i = 0; i < 10; i++) {
            }
        }
        if (useMergeCode) {
            ErrorFormatter.print("", "", "");
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    /**
     * In bidding mode, an empty bid token fails at once with code 504 and makes no network call.
     * Otherwise the token, scene ad id, position id and ip go to BiddingNetController. A failed
     * request reports code 510, using a decoded default when the message is empty. A success hands
     * the response to BiddingResponseHandler. Outside bidding mode the loader reports itself lost
     * straight away.
     */
    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            String tokenValue = getBidToken();
            if (TextUtils.isEmpty(tokenValue)) {
                String code = String.valueOf(504);
                String message = StringDecoder.decode("");
                // handleLoadFailure is posted to the UI thread here, as in the network callbacks
                // below, so every failure path of this method runs it there.
                ThreadUtils.runInUIThread(() -> handleLoadFailure(code, message));
                return;
            }

            BiddingNetController.getInstance().requestBidding(tokenValue, sceneAdId, positionId, ip, new BiddingCallback(this) {
                @Override
                public void onFail(String s) {
                    String error = TextUtils.isEmpty(s) ? StringDecoder.decode("") : s;
                    String code = String.valueOf(510);
                    ThreadUtils.runInUIThread(() -> handleLoadFailure(code, error));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    // The cast expects the controller to deliver a CSJS2SBiddingBean.Resp; any
                    // other type throws ClassCastException here.
                    CSJS2SBiddingBean.Resp resp = (CSJS2SBiddingBean.Resp) data;
                    ThreadUtils.runInUIThread(new BiddingResponseHandler(this, resp));
                    for (int i = 0; i < 10; i++) {
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        } else {
            onBidLost();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Casts the advertiser info to a JSONObject and parses one of its string fields as a nested
     * JSON object. It copies two more top-level fields into that object, then fills the statistics
     * bean's app name, developer, package, description and title from it. Any exception is
     * swallowed, and the getReflectionTarget class name is recorded if a target exists. The
     * finally block writes only when extras was built. A failure before parsing leaves the bean
     * untouched, while one during the puts still writes whatever extras holds.
     */
    @Override
    protected void setAdvertisersEvent() {
        JSONObject extras = null;
        try {
            JSONObject info = (JSONObject) getAdvertisersInformation();
            if (info != null && info.has(StringDecoder.decode(""))) {
                extras = new JSONObject(info.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                extras.put(StringDecoder.decode(""), info.optString(StringDecoder.decode(""), null));
                extras.put(StringDecoder.decode(""), info.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            StringDecoder.decode("");
            if (getReflectionTarget() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getReflectionTarget().getClass().getName());
            }
        } finally {
            if (extras != null) {
                mStatisticsAdBean.setAdAppName(extras.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(extras.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(extras.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(extras.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(extras.optString(StringDecoder.decode(""), null));
            }
        }
    }

    /**
     * After the base handling, parses bidToken as a JSON array of URL strings and replaces one
     * decoded token in each. It then fires a GET per URL with Volley listeners bound to this
     * loader. If parsing yields null, no request is sent.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        String url;

        List<String> urls = JSON.parseArray(bidToken, String.class);
        if (urls != null) {
            for (String rawUrl : urls) {
                String token = StringDecoder.decode("");
                String value = StringDecoder.decode("");

                url = rawUrl.replace(token, value);
                StringDecoder.decode("");
                StringDecoder.decode("");

                GETNetRequest netRequest = (GETNetRequest) GETNetRequest.requestBuilder(SdkEntry.getApplication()).Url(url)
                        .Success(new VolleyResponseListener(this))
                        .Fail(new VolleyErrorListener2(this)).build();
                netRequest.request();
            }
        }
    }

    /**
     * Fires only in bidding mode with a non-null winUrl. Each URL in the JSON array is requested
     * as-is, with none of the substitution the loss and no-ad reports apply.
     */
    @Override
    protected void onBidWon() {
        if (winUrl == null || !isBiddingMode()) {
            return;
        }
        String url;

        List<String> urls = JSON.parseArray(winUrl, String.class);
        if (urls != null) {
            for (String rawUrl : urls) {
                url = rawUrl;
                GETNetRequest netRequest = (GETNetRequest) GETNetRequest.requestBuilder(SdkEntry.getApplication()).Url(url)
                        .Success(new VolleyResponseListener(this))
                        .Fail(new VolleyErrorHandler(this)).build();
                netRequest.request();
            }
        }
    }

    /**
     * An empty value makes loadAfterInit fail with code 504 instead of contacting the bidding
     * server.
     */
    protected abstract String getBidToken();

    /**
     * Derives highestPrice by dividing bidEcpmCents by 1000 and then by 100; for example 250000
     * becomes 250.0 and then 2.5. Only when AdConfigManager reports ads as not enabled is that
     * price text written into bidPayload. In both branches the base countdown starts afterwards.
     */
    @Override
    protected void startBiddingCountdown() {
        double hostMs = bidEcpmCents / 1000.0;
        double highestPrice = hostMs / 100.0;
        if (AdConfigManager.getInstance().isAdEnabled()) {
            StringDecoder.decode("");
            getSceneAdId();
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
        } else {
            String placeholder = StringDecoder.decode("");
            String priceText = String.valueOf(highestPrice);
            // bidPayload must be non-null on this path, or replace throws before the countdown
            // starts.
            bidPayload = bidPayload.replace(placeholder, priceText);
            StringDecoder.decode("");
            getSceneAdId();
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        super.startBiddingCountdown();
    }

    /**
     * Sends loss reports only in bidding mode with a bidToken. The winning loader's source type is
     * matched against six decoded names to choose s2sPlatform. The value stays empty if there is
     * no higher loader or no match. Each URL from the bidToken array then gets three placeholders
     * filled, the second with lossEcpmCents and the third with s2sPlatform, and is requested with
     * GET.
     */
    @Override
    protected void prepareBidLoss() {
        String s2sPlatform = "";

        if (bidToken != null && isBiddingMode()) {

            if (higherEcpmLoader != null) {
                // equals is called on this value, so the winning source must report a non-null
                // source type.
                String sourceType = higherEcpmLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(""))) {
                    s2sPlatform = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    s2sPlatform = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    s2sPlatform = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    s2sPlatform = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    s2sPlatform = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    s2sPlatform = StringDecoder.decode("");
                }
            }

            List<String> urls = JSON.parseArray(bidToken, String.class);
            if (urls != null) {
                for (String rawUrl : urls) {
                    String replacedUrl = rawUrl.replace(StringDecoder.decode(""), StringDecoder.decode(""))
                            .replace(StringDecoder.decode(""), String.valueOf(lossEcpmCents))
                            .replace(StringDecoder.decode(""), s2sPlatform);

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String.valueOf(lossEcpmCents);
                    StringDecoder.decode("");

                    GETNetRequest netRequest = (GETNetRequest) GETNetRequest.requestBuilder(SdkEntry.getApplication()).Url(replacedUrl)
                            .Success(new VolleyResponseListener(this))
                            .Fail(new VolleyErrorHandler2(this)).build();
                    netRequest.request();
                }
            }
        }
    }

    /**
     * Copies two request ids from an SDK extra map into the statistics bean. A null map is
     * ignored, and each value is stored only if it is a String, so missing or non-string entries
     * leave that field as it was.
     */
    protected void recordRequestIds(Map<String, Object> extra) {
        if (extra == null) {
            return;
        }
        Object placementRequestId = extra.get(StringDecoder.decode(""));
        Object csjRequestId = extra.get(StringDecoder.decode(""));
        if (placementRequestId instanceof String) {
            mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
        }
        if (csjRequestId instanceof String) {
            mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
        }
    }

    /**
     * Builds a one-ad request for positionId sized to the app screen, with the image size in
     * pixels and the express view size converted to dp. It adds the reward callback user id, extra
     * data and orientation 1, then applies the prime config, render control and bid payload. For
     * splash ads with a banner container, the container's size replaces the screen size once it is
     * laid out.
     */
    protected AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        applyPrimeConfig(builder);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidPayload)) {
            builder.withBid(bidPayload);
        }
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // A container that has not been laid out yet reports a width or height of 0, so
                // the screen size is used instead.
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(containerWidth), SizeUtils.px2dp(containerHeight));
                } else {
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        return builder.build();
    }

    /**
     * Creates a new TTAdNative from the SDK ad manager, bound to this loader's context, on each
     * call.
     */
    protected TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }


    /**
     * S2S 竞价请求的回调，持有发起竞价的加载器
     */
    public abstract static class BiddingCallback implements ICommonRequestListener {
        /**
         * Loader whose state the bidding callback reads and reports to.
         */
        final AbstractBiddingAdLoader owner;

        BiddingCallback(AbstractBiddingAdLoader owner) {
            this.owner = owner;
        }
    }
}
