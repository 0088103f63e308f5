/*
 * Runs one ad-source request and, if it succeeds, the later display of that ad; each loader is one
 * link in a chain that a parent AdLoaderStratifyGroup drives. The constructor turns one position
 * config item into fields and a StatisticsAdBean that every later report reuses. load() arms a
 * timeout on a main-looper handler, checks frequency, initialises the source and calls the
 * subclass; the inner AdListenerWrapper receives the SDK callbacks, records statistics, and
 * reports success or failure to the parent group on the UI thread. toCache and toEntity detach and
 * reattach the context, listener and params so a loaded ad can sit in a cache pool and be shown
 * later, and show() then refills the pools through checkPushCache. Two separate bit sets hold the
 * state: mode for the kind of cache and loadingStatus for bidding progress.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigConverter;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.StrategyWeight;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPoolCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPoolCache;
import com.xm.ark.adcore.ad.loader.cache.CachePool;
import com.xm.ark.adcore.ad.loader.cache.StatisticsCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.AdStrategyHelper;
import com.xm.ark.adcore.ad.loader.manager.CachePoolLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.ParamsBuilder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.core.bean.AdInfoBean;
import com.xm.ark.adcore.core.bean.AdPlaceholderBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AdAppRecord;
import unnamed.AdDisplayGate;
import unnamed.AdFrequencyManager;
import unnamed.ErrorFormatter;
import unnamed.InstallRecordStore;
import unnamed.StatisticsReporter;
import unnamed.TaskDispatcher;
import unnamed.VolatileFlag;

/**
 * Subclasses supply the source-specific request in loadAfterInit and the display in doShow, and
 * may override getAdSourceType, isBiddingModeS2s, isSupportC2s, the wrapperRender hooks and the
 * statistics hooks. assertAdSourceType runs inside this constructor, so an overridden
 * getAdSourceType is called before the subclass's own field initializers have run and must not
 * depend on them.
 */
public abstract class AdLoader extends LifeCycleLoader {

    /**
     * Bidding status bits kept in loadingStatus. 2, 4, 8, 16 and 32 are distinct powers of two, so
     * they combine with OR without clashing with each other or with STATUS_NONE (1), the starting
     * value.
     */
    protected static final int BIDDING_STATUS_LOSS = 8;
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 2;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 32;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 16;
    protected static final int BIDDING_STATUS_SUCCESS = 4;
    /**
     * load() refuses to request again once tryLoadCount reaches this value, so with 1 a loader
     * makes at most one real request.
     */
    private static final int ERROR_THRESHOLD = 1;
    /**
     * Flags for the private mode field, separate from loadingStatus. The three pool flags (8, 16,
     * 32) are made exclusive of one another by their setters, while MODE_CACHE and
     * MODE_VAD_POS_ID_REQUEST can be combined with them.
     */
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 16;
    private static final int MODE_BOTTOM_AD_POOL_CACHE = 32;
    private static final int MODE_CACHE = 2;
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 8;
    private static final int MODE_NORMAL = 1;
    private static final int MODE_VAD_POS_ID_REQUEST = 4;
    /**
     * Values of the property field. Several methods compare property with the literals 5 and 2
     * directly rather than with these names, so a change here must also be made in those
     * comparisons.
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;
    protected static final int STATUS_NONE = 1;

    /**
     * Replaced in setParentAdLoaderStratifyGroup with the group's cacheTag followed by the source
     * type, and passed to CachePoolLoaderFactory when the ad is shown.
     */
    public String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * 调用加载方法次数
     */
    private volatile int tryLoadCount = 0;

    /**
     * 上下文
     **/
    protected Context context;

    protected Application application;

    public IAdListener adListener;

    /**
     * Bit set of MODE_* flags, starting at 0; read through hasMode, which needs every bit of its
     * argument to be set.
     */
    private int mode = 0;

    protected AdWorkerParams params;

    /**
     * 加载状态
     **/
    protected int loadingStatus = STATUS_NONE;

    /**
     * 广告源
     **/
    private AdSource source;

    protected String vAdPosId;
    /**
     * 场景ID
     **/
    protected String sceneAdId;

    protected String productADId;
    /**
     * 广告样式
     **/
    protected int adStyle;

    private int errorClickRate;

    private int maxCountDownTime;

    protected String positionId;

    protected int adType;

    @Keep
    protected long bestWaiting;

    /**
     * 广告超时
     **/
    protected boolean isTimeOut = false;

    /**
     * Cleared to false here and not written anywhere else in this class.
     */
    protected boolean hasCallBackADLoadORADFailed = false;

    private int mCurrentIndex;

    private boolean isWriteLog = false;

    protected boolean isAutoStrategy = false;
    /**
     * 广告位置
     **/
    protected int positionType;

    /**
     * Key passed to AdCounterStore.incrementSourceCount when a show is counted and
     * needRecordShowCount is set.
     */
    private final String recordShowCountKey;

    protected final int property;

    protected final int mutedConfig;

    /**
     * The native material returned by the source. Its listener is cleared by toCache, destroy and
     * disconnect and set again to a fresh wrapper by toEntity; renderNativeView and the statistics
     * helpers read it.
     */
    public NativeAd<?> nativeAdData;

    /**
     * Set from outside through setImpressionOrder and copied into the show statistics.
     */
    private int impressionOrder;

    protected boolean enablePutSharePool;

    /**
     * Taken from the config item in the constructor and kept unchanged for this loader.
     */
    protected final String ip;

    /**
     * Split from the config ad id by getConfigAdIds; portionId2 is empty when the id has no second
     * part.
     */
    protected String portionId, portionId2;

    protected SceneAdRequest mSceneAdRequest;

    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;
    public static final int SCENEAD_AD_CONTAINER_ERROR = 601;

    private long mRequestConfigTimeCost;

    private String mSessionId;

    private String sessionId;

    /**
     * The third-party ecpm scaled by 100000 for the UROI reports; for example 1.5 becomes
     * 150000.0, and a missing value becomes 0.0.
     */
    private Double mEcpmPrice;

    protected StatisticsAdBean mStatisticsAdBean;

    /**
     * Random per loader so the request, fill, show and click UROI reports of one ad share one id.
     */
    private String mCsjCallbackId;

    /**
     * 广告位缓存时长
     **/
    private int cacheExpireTime = 30;

    /**
     * Reference count kept by addCacheQuoteCount and subCacheQuoteCount; checkPushCache skips its
     * normal refill when a cached loader is referenced more than once.
     */
    private int cacheQuoteCount;

    private final boolean enableShakeViewNRender;

    public static final int FAIL_ALL_AD_LOAD_FAIL = 509;
    public static final int FAILED_DEFAULT = -500;
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    public static final int FAILED_NOT_SOURCE_SDK = 502;
    public static final int FAILED_AD_HAS_SHOW = 503;

    /**
     * 广点通竞价服务端返回token为空
     */
    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    /**
     * 广点通服务端竞价失败
     */
    public static final int GDT_S2S_BIDDING_FAILED = 505;

    /**
     * 广点通服务端返回报错
     */
    public static final int GDT_S2S_GET_SERVER_FAILED = 510;

    /**
     * 广点通服务端缓存等待超时
     */
    public static final int GDT_S2S_GET_SERVER_TIMEOUT = 511;

    /**
     * 广点通服务端返回价格和栈上价格不一致
     */
    public static final int GDT_S2S_GET_SERVER_PRICE_FAILED = 512;

    /**
     * compareAndSet in destroy lets only the first call pass the destroy on to nextLoader, so a
     * chain is torn down once even when destroy is called repeatedly.
     */
    protected AtomicBoolean isDestroy = new AtomicBoolean(false);

    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;

    protected boolean mIsNotifyShowEvent;

    protected boolean mIsClick;

    protected boolean mIsClose;
    /**
     * 当前广告实例是否已经加载
     */
    protected boolean mHasLoadResult;

    /**
     * Set by toEntity when a cached loader is picked up for display; show and statistics code
     * prefers it over mTargetWorker.
     */
    private AdWorker showCacheAdWorker;

    /**
     * Set before doShow on the first show, so any later show call on this loader, including one
     * made during doShow, takes the already-shown branch.
     */
    private boolean hasTransferShow = false;
    private boolean hasCallLoadFailStat = false;
    private boolean hadShowFailStat = false;

    private long adLoadedTakeTime;
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    protected long cacheTime;
    protected Double curADSourceEcpmPrice;
    protected int ecpmIndex;
    private boolean hadCallLoadNext;
    protected boolean loadSucceed;
    protected NativeInteractionDialog mNativeInteractionDialog;
    private AdVersionRegistry.VersionInfo mVersionInfo;
    private boolean needRecordShowCount;
    /**
     * nextLoader and preLoader link loaders into a chain; getSucceedLoaderInner and destroy walk
     * it through nextLoader.
     */
    private AdLoader nextLoader;
    private boolean parentHasProcess;
    private AdLoader preLoader;
    protected int randomCsjSeqId;
    protected String targetCSJPrimeId;
    /**
     * -1 keeps the configured style; show() records the caller's value here.
     */
    private int mSpecifyAdStyle = -1;
    protected Double thirdEcpm;
    private int priorityS;
    private int weightL;
    /**
     * Bound to the main looper, so timeout tasks run on the main thread whichever thread built the
     * loader.
     */
    private final Handler timeOutHandler;
    /**
     * Tagged with the source type and weighted by ecpm; getAdInfo refreshes the weight with the
     * current bid price.
     */
    private StrategyWeight mAdInfo;
    protected VolatileFlag channelState;

    public int getCacheQuoteCount() {
        return cacheQuoteCount;
    }

    /**
     * Copies every value this loader needs from the config item, so later config changes do not
     * affect an existing loader. Throws NullPointerException from assertAdSourceType when the
     * source type resolves to OTHER.
     */
    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener adListener,
                    AdWorkerParams adWorkerParams, String sceneAdId) {
        loadingStatus = STATUS_NONE;
        this.application = SdkEntry.getApplication();

        this.context = context;
        this.source = source;
        this.adType = item.getAdType();
        // All SDK callbacks go through the wrapper, so the loader can record statistics before the
        // caller's listener hears of them and can later drop that listener without touching the
        // SDK.
        this.adListener = new AdListenerWrapper(adListener);
        this.params = adWorkerParams;
        this.productADId = item.getAdProductID();
        this.sceneAdId = sceneAdId;
        this.vAdPosId = item.getVAdPosId();
        this.adStyle = item.getAdStyle();
        this.errorClickRate = item.getErrorClickRate();
        this.maxCountDownTime = item.getScreenAdCountDown();
        this.positionId = item.getAdId();
        this.bestWaiting = item.getBestWaiting();
        this.isAutoStrategy = item.getAutoStrategyType() == 2;
        this.positionType = item.getAdPositionType();
        this.recordShowCountKey = item.getRecordShowCountKey();
        this.property = item.getProperty();
        this.enablePutSharePool = item.isOpenShare();
        this.ip = item.getIp();
        // getConfigAdIds returns at least two elements on each path, so indexing 0 and 1 is safe.
        String[] adIds = getConfigAdIds(item.getAdId());
        this.portionId = adIds[0];
        this.portionId2 = adIds[1];
        this.mRequestConfigTimeCost = 0L;
        // When the config ecpm is null the literal 0L is promoted to double; for example an ecpm
        // of 2.0 gives 200000.0 here.
        this.mEcpmPrice = (item.getThirdEcpm() == null ? 0L : item.getThirdEcpm()) * 100000d;
        this.mCsjCallbackId = UUID.randomUUID().toString();

        // Falls back to the reveal ecpm when the config ecpm is absent or zero; the statistics
        // bean and getEcpm then see the reveal value for such items.
        this.thirdEcpm = item.getThirdEcpm() == null ? 0 : item.getThirdEcpm();
        if (thirdEcpm == 0) {
            this.thirdEcpm = item.getRevealEcpm();
        }
        this.priorityS = item.getPriorityS();
        this.weightL = item.getWeightL();
        timeOutHandler = new Handler(Looper.getMainLooper());

        assertAdSourceType();

        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setPositionId(productADId);
        statisticsAdBean.setAdPosId(this.sceneAdId);
        statisticsAdBean.setOpenShare(enablePutSharePool);
        statisticsAdBean.setSingleAdOpenShare(enablePutSharePool);
        statisticsAdBean.setAdPosDbId(item.getCpAdPosId());
        statisticsAdBean.setvAdPosId(item.getVAdPosId());
        statisticsAdBean.setvAdPosName(item.getVadPosName());

        statisticsAdBean.setAdPosName(item.getAdPosName());
        statisticsAdBean.setAdPositionType(item.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(item.getAdPositionTypeName());

        statisticsAdBean.setSourceId(source.getSourceType());
        statisticsAdBean.setPlacementId(positionId);
        statisticsAdBean.setMediation(StringDecoder.decode(""));
        statisticsAdBean.setMediationId(this.sceneAdId);
        statisticsAdBean.setPriority(this.priorityS == 0 ? StringDecoder.decode("") : String.valueOf(this.priorityS));
        statisticsAdBean.setWeight(item.getWeightL());
        statisticsAdBean.setAdType(this.adType);
        statisticsAdBean.setAdStyle(this.adStyle > 0 ? String.valueOf(this.adStyle) : "");

        String adMode;
        if (TextUtils.equals(source.getRealSourceType(), StringDecoder.decode(""))) {
            adMode = StringDecoder.decode("");
        } else {
            adMode = StringDecoder.decode("");
        }
        statisticsAdBean.setAdMode(adMode);
        statisticsAdBean.setAdEcpm(item.getThirdEcpm() == null ? 0 : item.getThirdEcpm());
        // Bidding and multilevel items report the raw config ecpm (0 when null) as the revealed
        // price, because their real price arrives later through setCurADSourceEcpmPrice; other
        // items report thirdEcpm, which may be the reveal fallback.
        if (property == 5 || property == 2) {
            statisticsAdBean.setAdEcpmReveal(item.getThirdEcpm() == null ? 0 : item.getThirdEcpm());
        } else {
            statisticsAdBean.setAdEcpmReveal(thirdEcpm);
        }
        statisticsAdBean.setStgType(StringDecoder.decode(""));
        statisticsAdBean.setStgId(item.getStgId());
        statisticsAdBean.setStgName(item.getStgName());
        statisticsAdBean.setCrowdId(item.getCrowdId());
        statisticsAdBean.setAdModule(item.getModuleId());
        statisticsAdBean.setAdModuleName(item.getModuleName());
        statisticsAdBean.setAdStyleName(item.getAdTypeName());
        statisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        statisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());
        statisticsAdBean.setEcpmLimit(item.getEcpmLimit());
        statisticsAdBean.setShowLimit(item.getMaxShowCount());
        statisticsAdBean.setAutoStrategyVersion(item.getAutoStrategyId());
        statisticsAdBean.setAutoStrategyType(item.getAutoStrategyType());
        if (adWorkerParams != null) {
            statisticsAdBean.setEventDataJsonObject(adWorkerParams.getEventDataJsonObject());
        }
        // Source session id for this loader; it keys the StatisticsCache entry made at show time
        // and goes into the reward callback data.
        this.mSessionId = StatisticsReporter.generateSessionId();
        statisticsAdBean.setSourceSessionId(mSessionId);

        // The bid type label is set only for bidding or multilevel items. For one particular real
        // source type, server-side mode comes from the global bid type (1 means server-side); for
        // others it comes from isBiddingModeS2s. A server-side source that is frequency limited
        // and supports client bidding gets a label of its own.
        if (isBiddingMode() || isMultilevelMode()) {
            boolean isS2sClientMode = false;
            String realSourceType = source.getRealSourceType();
            if (StringDecoder.decode("").equals(realSourceType)) {
                int bidType = AdConfigManager.getInstance().getBidType();
                if (1 == bidType) {
                    isS2sClientMode = true;
                } else {
                    isS2sClientMode = false;
                }
            } else {
                isS2sClientMode = isBiddingModeS2s();
            }
            if (isS2sClientMode) {
                boolean frequencyLimited = AdConfigManager.getInstance().isFrequencyLimited();
                StringDecoder.decode("");
                if (frequencyLimited && isSupportC2s()) {
                    statisticsAdBean.setBidType(StringDecoder.decode(""));
                } else {
                    statisticsAdBean.setBidType(StringDecoder.decode(""));
                }
            } else {
                statisticsAdBean.setBidType(StringDecoder.decode(""));
            }
        }

        this.mStatisticsAdBean = statisticsAdBean;

        // The weight starts as thirdEcpm; positions of type 6 start with checkBrand(false), which
        // onStimulateSuccess and onStimulateFail later switch.
        this.mAdInfo = new StrategyWeight();
        this.mAdInfo.setTag(source.getSourceType());
        for (int i = 0; i < 10; i++) {
        }
        this.mAdInfo.setWeight(thirdEcpm);
        item.getStgId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (this.positionType == 6) {
            this.mAdInfo.checkBrand(false);
        }

        this.mutedConfig = item.getMuted();
        this.enableShakeViewNRender = item.isShakeStatus();
        channelState = new VolatileFlag();
    }

    /**
     * Binary text of loadingStatus for logging, e.g. 1 | 4 = 5 gives "101".
     */
    protected String getLoadMode() {
        return Integer.toBinaryString(loadingStatus);
    }

    private void addMode(int i) {
        mode |= i;
    }

    private void removeMode(int i) {
        mode &= ~i;
    }

    /**
     * True only when every bit of i is set; with single-bit flags this is a plain membership test.
     */
    private boolean hasMode(int i) {
        return (mode & i) == i;
    }

    /**
     * Uses the subclass type or, when that is null, the mapped type, and rejects OTHER by
     * throwing.
     */
    private void assertAdSourceType() {
        AdSourceType adSourceType = getAdSourceType();
        if ((adSourceType == null ? SourceTypeMapper.resolveSourceType(this) : adSourceType) == AdSourceType.OTHER) {
            StringDecoder.decode("");
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    /**
     * Moves the loader into plain cache mode; any pool flag already set is kept.
     */
    private void setIsCache() {
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    public boolean isBiddingMode() {
        return property == 5;
    }

    public boolean isMultilevelMode() {
        return property == 2;
    }

    /**
     * True if the loader is held in any of the four cache kinds, whether the plain cache or one of
     * the three pools.
     */
    protected boolean isOneOfCacheAd() {
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache() || isBottomAdPoolCache();
    }

    /**
     * Preloading is allowed exactly when caching is.
     */
    public boolean isSupportPreLoad() {
        if (!isSupportCache()) {
            return false;
        }

        return true;
    }

    protected void addLoadMode(int mode) {
        loadingStatus = loadingStatus | mode;
    }

    protected void removeLoadMode(int mode) {
        loadingStatus = loadingStatus & (~mode);
    }

    protected boolean hasLoadMode(int mode) {
        return (loadingStatus & mode) == mode;
    }

    /**
     * Safe to call more than once: the dialog is dismissed with any exception ignored, and the
     * context, app listener, native listener and params are cleared on every call, but only the
     * first call destroys nextLoader. removeObserver comes from LifeCycleLoader.
     */
    public void destroy() {
        String adInfoStr = this + StringDecoder.decode("") + portionId + StringDecoder.decode("");
        try {
            if (mNativeInteractionDialog != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception e) {
        }

        this.context = null;
        if (this.adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) this.adListener).wrappedListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (isDestroy.compareAndSet(false, true)) {
            if (nextLoader != null) {
                nextLoader.destroy();
            }
        }
        this.params = null;

        removeObserver();
    }

    /**
     * Bidding and multilevel loaders report only the price reached through bidding (0 until one is
     * set); others use thirdEcpm. Unlike getEcpm, a bidding loader without a bid price gives 0
     * here, not the config price.
     */
    public double getEcpmByProperty() {
        if (property == 5 || property == 2) {
            if (curADSourceEcpmPrice == null) {
                return 0D;
            }
            return curADSourceEcpmPrice;
        } else {
            if (thirdEcpm == null) {
                return 0D;
            }
            return thirdEcpm;
        }
    }

    //高价缓存池
    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    //常规缓存池
    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    //底部广告池
    public boolean isBottomAdPoolCache() {
        return hasMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    /**
     * Reports at most one load failure per loader and none after timeout. The string is split into
     * a numeric code and message, request finish and material times are stamped, the server-side
     * price time is filled only if still unset, auto-strategy data is written with price -1, and
     * the result goes to both the request report and AdDisplayGate.
     */
    public void loadFailStat(String failStatStr) {
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (!isTimeOut && !hasCallLoadFailStat) {
            hasCallLoadFailStat = true;
            if (getSource() != null) {
                Pair<Integer, String> codeMsgPair = getCodeMsgFromMessage(failStatStr);
                int code = codeMsgPair.first;
                String msg = codeMsgPair.second;
                fillRealStatistics();
                long requestTime = SystemClock.uptimeMillis();
                mStatisticsAdBean.setFinishRequestTime(requestTime);
                if (isBiddingMode() && isBiddingModeS2s() && mStatisticsAdBean.getS2sRequestPriceTime() <= 0) {
                    mStatisticsAdBean.setS2sRequestPriceTime(requestTime);
                }
                mStatisticsAdBean.setS2sRequestMaterialTime(requestTime);
                fixBidAutoStatistics(false);
                StatisticsReporter.reportAdRequest(mStatisticsAdBean, code, msg);
                AdDisplayGate.recordResult(sessionId, positionId, getSource().getSourceType(), code, msg);
            }
        }

    }

    /**
     * Packs the code and text into the failure string format that the single-argument overload
     * parses back with getCodeMsgFromMessage.
     */
    protected void loadFailStat(int failCode, String failStatStr) {
        failStatStr = ErrorFormatter.formatFailure("", ErrorFormatter.toCode(failCode), failStatStr);
        loadFailStat(failStatStr);
    }

    /**
     * Clears everything pending on the handler, including the timeout posted by load(), before
     * posting the LoadTimeoutTask, so only one timeout is armed.
     */
    protected void startCountTime() {
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(new LoadTimeoutTask(this), bestWaiting);
    }

    /**
     * Removes all callbacks and messages on this handler, not just the timeout task; any other
     * task posted to timeOutHandler is dropped as well.
     */
    protected void resetLoadAdTimeOutHandler() {
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs at most once and not after a timeout. For server-side bidding it swaps the bits to
     * "loaded, no ad". It cancels the pending timeout, then hands this loader to the parent group
     * on the UI thread, where the group moves on to the next source.
     */
    public void loadNext() {
        if (isTimeOut || hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;
        mHasLoadResult = true;
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }
        resetLoadAdTimeOutHandler();
        if (parentAdLoaderStratifyGroup != null) {
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new LoadFailedRunnable(parentAdLoaderStratifyGroup, this), false);
        }
    }

    /**
     * Hook called by the wrapper's onAdFailed before the app listener; the base only logs, and it
     * does not move the chain forward.
     */
    protected void onLoadAdFailed(String message) {
        ErrorFormatter.logFailure("", "", "", "");
    }

    protected void biddingS2sHadLoadGetNoAD() {

    }

    protected boolean isBiddingModeS2s() {
        return false;
    }

    /**
     * Null-safe read of the channel timeout flag set by onChannelTimeout.
     */
    boolean isChannelTimeout() {
        return channelState != null && channelState.enabled;
    }

    /**
     * Marks the loader as having a result without touching isTimeOut, so SDK callbacks are still
     * handled afterwards.
     */
    void onChannelTimeout() {
        channelState.enabled = true;
        mHasLoadResult = true;
    }

    public void setNextLoader(AdLoader loader) {
        this.nextLoader = loader;
    }

    public void setPreLoader(AdLoader loader) {
        this.preLoader = loader;
    }

    public void setImpressionOrder(int o) {
        this.impressionOrder = o;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }


    protected void debugToast(String message) {
        if (SdkEntry.isDebug()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Before searching for a loaded loader, runs a slow and fast pointer check for a cycle in the
     * nextLoader chain and cuts it. For A to B to A: slow is B, fast is A, A's next is slow, so
     * nodes is {A, B}, A's next link is cleared, and the search then ends after A instead of
     * recursing forever.
     */
    public AdLoader getSucceedLoader() {
        long firstStartTime = System.nanoTime();

        AdLoader[] nodes = null;

        if (getNextLoader() == null) {
            for (int i = 0; i < 10; i++) {
            }
        } else {
            // 快慢指针检测加载链中的环
            AdLoader prev = this;
            AdLoader slow = getNextLoader();
            AdLoader fast = getNextLoader().getNextLoader();

            while (fast != null && fast.getNextLoader() != null) {
                if (fast.getNextLoader() == slow) {
                    nodes = new AdLoader[]{fast, slow};
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    break;
                }
                // When the pointers meet, prev is the node before slow, and its next link is the
                // one cleared.
                if (fast == slow) {
                    nodes = new AdLoader[]{prev, slow};
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    break;
                }

                prev = slow;
                slow = slow.getNextLoader();
                fast = fast.getNextLoader().getNextLoader();
            }
            if (nodes == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        long startTime = System.nanoTime();

        StringDecoder.decode("");
        StringDecoder.decode("");
        if (nodes != null) {
            AdLoader validLoader = nodes[0] != null ? nodes[0] : nodes[1];
            if (validLoader != null) {
                validLoader.setNextLoader(null);
            }
        }
        return getSucceedLoaderInner();
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    /**
     * Like getSucceedLoaderInner, but a server-side bidding loader also counts once it has a price
     * and has not reported "loaded, no ad", even before its material has loaded.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        }

        if (isBiddingMode() && isBiddingModeS2s()) {
            if (isBiddingStatusS2sGetPriceSuccess() && !isBiddingStatusS2sHasLoadNoAd()) {
                return this;
            }
        }

        return nextLoader != null ? nextLoader.getSucceedLoaderConsiderS2S() : null;
    }

    /**
     * Returns the first loader from this one along nextLoader whose load succeeded, or null; the
     * recursion depth equals the chain length, which is why getSucceedLoader cuts cycles first.
     */
    public AdLoader getSucceedLoaderInner() {
        if (loadSucceed) {
            return this;
        }

        return nextLoader != null ? nextLoader.getSucceedLoaderInner() : null;
    }

    @Nullable
    private AdWorker mTargetWorker;

    /**
     * Builds the interaction view on the application context and shows it in a dialog only when an
     * activity is given. Closing dismisses the dialog before forwarding onAdClosed, and the render
     * passes through the overridable wrapperRender.
     */
    protected void renderNativeInteraction(Activity activity) {
        NativeInteractionView2 nativeInteractionView = new NativeInteractionView2(application, adStyle, params, nativeAdData, new AdEventListener() {
            @Override
            public void onAdClosed() {
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onAdShowed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoFinish() {
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onVideoFinish();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }) {
            @Override
            protected IInteractionAdRender wrapInteractionRender(IInteractionAdRender render) {
                IInteractionAdRender wrapped = AdLoader.this.wrapperRender(render);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return wrapped;
            }
        };

        nativeInteractionView.setErrorClickRate(this.errorClickRate);
        nativeInteractionView.setTotalCountdownTime(this.maxCountDownTime);
        nativeInteractionView.initView();

        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(nativeInteractionView);
            mNativeInteractionDialog.show();
        }
    }

    protected void renderNativeView() {
        renderNativeView(null);
    }

    /**
     * Does nothing without params, e.g. after toCache or destroy. A caller-supplied render factory
     * is tried first and the built-in one is the fallback. When the banner container already has a
     * width, it is copied onto the render's containers before layout.
     */
    protected void renderNativeView(Activity activity) {
        if (params == null) {
            return;
        }

        // Falls back to the application when no activity is given, so the render never holds a
        // destroyed activity.
        ContextWrapper context = activity == null ? application : activity;

        ViewGroup bannerContainer = params.getBannerContainer();
        if (bannerContainer != null) {
            INativeAdRender adRender = null;
            if (params.getCusStyleRenderFactory() != null) {
                adRender = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, context, bannerContainer, nativeAdData);
            }

            if (adRender == null) {
                adRender = NativeAdLayFactory.getNativeAdRender(adStyle, context, bannerContainer, nativeAdData);
            }

            if (adRender instanceof BaseNativeAdRender) {
                ((BaseNativeAdRender) adRender).setAdStyle(adStyle);
                ((BaseNativeAdRender) adRender).setShakeEnable(enableShakeViewNRender);
            }

            adRender = wrapperRender(adRender);
            adRender.setEnableDownloadGuide(false);
            adRender.setWrapHeight(isWrapHeight());
            adRender.setDisplayMarquee(params.isDisPlayMarquee());

            int bannerWidth = bannerContainer.getWidth();
            ViewGroup adContainer = adRender.getAdContainer();
            ViewGroup adBannerContainer = adRender.getBannerContainer();

            if (bannerWidth > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(bannerWidth);

                adBannerContainer.setLeft(0);
                adBannerContainer.setRight(bannerWidth);
            }

            // A View may have only one parent, and addView throws IllegalStateException otherwise,
            // so a reused container is detached from its previous parent first.
            if (adContainer.getParent() != null) {
                String parentInfo = adContainer + StringDecoder.decode("");
                if (adContainer.getParent() instanceof ViewGroup) {
                    String removeInfo = adContainer + StringDecoder.decode("");
                    ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                }
            }
            bannerContainer.addView(adContainer);

            if (adRender instanceof BaseNativeAdRender) {
                StringDecoder.decode("");
                ((BaseNativeAdRender) adRender).setExtraInfos(getExtraInfos());
            }

            adRender.setNativeDate(nativeAdData);
            adRender.setDisplayMarquee(params.isDisPlayMarquee());
            adRender.getAdContainer().setClickable(true);
            // Hands the views to AdConfigConverter with a listener bound to this loader, used when
            // the native view is unregistered.
            AdConfigConverter.attachView(bannerContainer, adContainer, new NativeViewUnregisterListener(AdLoader.this));
        }
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    protected boolean isWrapHeight() {
        //信息流平台在父view高度自适应情况下，可以设置此项为true
        return false;
    }

    public boolean isSupportCache() {
        return true;
    }

    /**
     * Only non-empty app name and developer name are added, so the map may be empty.
     */
    private Map<String, String> getExtraInfos() {
        Map<String, String> extraInfos = new HashMap<>();
        //app名称
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppName())) {
            extraInfos.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppName());
        }

        //开发者名称
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppDeveloperName())) {
            extraInfos.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppDeveloperName());
        }
        return extraInfos;
    }

    /**
     * wrap nativeAdRender
     */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    /**
     * wrap InteractionRender
     */
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }


    /**
     * Reports a successful fill with code 200 and sends the UROI ad_fill event with the scaled
     * ecpm.
     */
    protected void doAdLoadStatistics() {
        if (getSource() != null) {
            StatisticsReporter.reportAdRequest(mStatisticsAdBean, 200, "");
            com.xm.ark.statistics.StatisticsReporter.getInstance(application)
                    .reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);
        }
    }


    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        doAdShowStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        doAdClickStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Exceptions are caught and printed so a statistics failure cannot break the click callback.
     * The click report needs mTargetWorker for the unit request counts; the UROI click event is
     * sent with the native title when there is one.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String positionId, String sourceType) {
        if (getSource() != null) {
            try {
                com.xm.ark.statistics.StatisticsReporter.getInstance(application)
                        .recordAdFill(sceneAdRequest, sourceType, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());

                if (mTargetWorker != null) {
                    StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                    // getStatisticsAdBean returns mStatisticsAdBean, so these setters update the
                    // bean reported on the next line.
                    statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                    statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                    StatisticsReporter.reportAdClick(mStatisticsAdBean);
                }
                com.xm.ark.statistics.StatisticsReporter.getInstance(application)
                        .reportUroiAd(mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_click, getSource().getSourceType(), mEcpmPrice, nativeAdData != null ? nativeAdData.getTitle() : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same error handling as the click path. The impression type follows the target worker's cache
     * mode, and the prepare statistics come from the show-cache worker when one exists, else from
     * the target worker.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String curPositionId, String curSourceType) {
        if (getSource() != null) {
            try {
                com.xm.ark.statistics.StatisticsReporter.getInstance(application)
                        .recordAdRequest(sceneAdRequest, curSourceType, curPositionId, adStyle, getExtraStatistics(), getTransparentStatistics());

                if (mTargetWorker != null) {
                    String impType = StringDecoder.decode(mTargetWorker.isCacheMode() ? "" : "");
                    int order = getImpressionOrder();

                    mStatisticsAdBean.setImpressionType(impType);
                    mStatisticsAdBean.setImpressionOrder(order);

                    AdWorker adWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
                    StatisticsReporter.reportAdShow(mStatisticsAdBean, adWorker.getAdPrepareGetStatisticsBean(), 200, "");
                }
                com.xm.ark.statistics.StatisticsReporter.getInstance(application)
                        .reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_show, getSource().getSourceType(), mEcpmPrice, nativeAdData != null ? nativeAdData.getTitle() : null);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /**
     * A non-empty result from the caller's ParamsBuilder wins; otherwise a JSON object with device
     * ids, ecpm, position and session ids is built. If building that object throws, an empty
     * string is returned.
     */
    protected String makeRewardCallbackExtraData(boolean json) {
        // 动态创建奖励回调扩展参数
        ParamsBuilder creator = SdkEntry.getSceneParams().getExtraRewardParamCreator();
        if (creator != null) {
            final Map<String, String> info = new HashMap<>();
            info.put(StringDecoder.decode(""), source.getSourceType());
            info.put(StringDecoder.decode(""), sceneAdId);
            info.put(StringDecoder.decode(""), positionId);
            info.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            info.put(StringDecoder.decode(""), mSessionId);
            String extra = creator.build(info);
            if (!TextUtils.isEmpty(extra)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return extra;
            }
        }

        // 否则生成默认奖励回调扩展参数
        JSONObject jsonObject = null;
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            object.put(StringDecoder.decode(""), SdkEntry.getMdidInfo().getCdid());
            object.put(StringDecoder.decode(""), getEcpm());
            object.put(StringDecoder.decode(""), this.positionId);
            object.put(StringDecoder.decode(""), this.positionType);
            object.put(StringDecoder.decode(""), mSessionId);
            object.put(StringDecoder.decode(""), mStatisticsAdBean.getSessionId());
            object.put(StringDecoder.decode(""), makeRewardCallbackUserid());
            jsonObject = object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject != null ? jsonObject.toString() : "";
    }

    /**
     * 生成奖励回调用户 ID
     */
    protected String makeRewardCallbackUserid() {
        return String.format(StringDecoder.decode(""), SdkEntry.getPrdid(), Machine.getAndroidId(application));
    }

    /**
     * Subclass type when present, otherwise the type mapped from this loader.
     */
    private AdSourceType getAdSourceTypeSafe() {
        AdSourceType sourceType = getAdSourceType();
        if (sourceType == null) {
            sourceType = SourceTypeMapper.resolveSourceType(this);
        }
        return sourceType;
    }

    /**
     * 转为缓存
     */
    public AdLoader toCache() {
        context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }

        if (this.adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) this.adListener).wrappedListener = null;
        }
        adListener = null;
        parentAdLoaderStratifyGroup = null;
        params = null;

        setIsCache();
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isFillHighEcpmMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isFillBottomAdPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isStartPreLoadMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isPreloadAfterImpressionMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isCacheMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }
        return this;
    }

    /**
     * Only cache or VAD-request loaders are reattached; for others only the request session id
     * changes. A new wrapper is made because toCache cleared the old one, and the native material
     * is pointed at it too.
     */
    public AdLoader toEntity(Context context, AdWorker showAdWorker, AdWorkerParams params,
                             String reqId, IAdListener2 adListener) {
        StringDecoder.decode("");

        StringDecoder.decode("");
        mStatisticsAdBean.setReqSessionId(reqId);
        if (isCache() || isVADPosIdRequest()) {
            this.context = context;
            AdListenerWrapper wrapper = new AdListenerWrapper(adListener);
            this.adListener = wrapper;
            if (nativeAdData != null) {
                nativeAdData.setAdListener(wrapper);
            }
            this.params = params;
            this.showCacheAdWorker = showAdWorker;

            if (isHighEcpmPoolCache() && showCacheAdWorker != null) {
                mStatisticsAdBean.setAdpoolAdposId(showAdWorker.getPosition());
            }
        }
        return this;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void setAdvertisersEvent() {

    }

    /**
     * @param activity
     * @param specifyAdStyle 指定的广告样式，小于0时使用配置样式
     */
    public void show(Activity activity, int specifyAdStyle) {
        this.mSpecifyAdStyle = specifyAdStyle;
        fillRealStatistics();
        // Saved after fillRealStatistics, which may already have replaced adStyle with the cache
        // position's style, so the restore at the end keeps that style and undoes only the
        // caller's one-off style.
        int oldAdStyle = adStyle;

        if (mSpecifyAdStyle >= 0) {
            adStyle = mSpecifyAdStyle;
        }

        if (loadSucceed) {
            if (hasTransferShow) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.show(activity, specifyAdStyle);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(errorInfo);
                }
            } else {
                // Set before doShow so a show call made while doShow is running takes the
                // already-shown branch.
                hasTransferShow = true;
                String cacheKey = null;
                if (mTargetWorker != null) {
                    cacheKey = mTargetWorker.getCacheKey();

                    CachePoolLoaderFactory.createLoader(this, mTargetWorker, AD_LOG_TAG).onAdStatistics(mStatisticsAdBean, this);
                    StringDecoder.decode("");
                    getSceneAdId();
                    StringDecoder.decode("");
                    getPositionId();
                    StringDecoder.decode("");
                    toString();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (parentAdLoaderStratifyGroup != null) {
                        String cacheTag = parentAdLoaderStratifyGroup.cacheTag;
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                    }
                }

                AdWorker adWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
                if (adWorker != null) {
                    // Needs the chosen worker to have a stratify group, since it is dereferenced
                    // to get the position.
                    mStatisticsAdBean.setBeforeShowTime(adWorker.getCallShowTime(adWorker.getAdLoaderStratifyGroup().adPosition));
                }
                preDoShow(activity);
                doShow(activity);
                BidRecordManager.getInstance().notifyShowed(sessionId, mSessionId, positionType);
                if (params != null) {
                    postDoShow(params.getBannerContainer(), positionType, new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
                }
                // Runs after the show so the pools are refilled for the next request.
                checkPushCache(cacheKey);
            }
        } else {
            toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.show(activity, specifyAdStyle);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }
        }

        adStyle = oldAdStyle;
    }

    /**
     * -1 keeps the configured style.
     */
    public void show(Activity activity) {
        show(activity, -1);
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    /**
     * Never goes below zero; an extra release at 0 leaves 0.
     */
    void subCacheQuoteCount() {
        cacheQuoteCount--;
        if (cacheQuoteCount < 0) {
            cacheQuoteCount = 0;
        }
    }

    /**
     * Passes the ErrorInfo when the listener accepts it, otherwise uses the no-argument form; with
     * no listener, e.g. after toCache, nothing is reported.
     */
    private void onAdShowFailed(ErrorInfo errorInfo) {
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }
    }

    /**
     * 合并广告素材信息到统计
     */
    private void mergeAdInfoStatistcs() {
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }
    }

    /**
     * Source-specific display; called once per loader from show() after preDoShow.
     */
    protected abstract void doShow(Activity activity);

    public boolean isShow() {
        return false;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    public String getAdPosId() {
        return vAdPosId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    /**
     * 判断广告是否被调用过加载方法
     */
    protected boolean hasCallLoad() {
        return tryLoadCount > 0;
    }

    /**
     * Returns at least two entries. An empty id or one without the separator gives {adId, ""}. An
     * id that splits into two or more pieces returns all of them, though the constructor reads
     * only the first two. If splitting yields one piece, the whole id is kept with an empty second
     * part.
     */
    protected String[] getConfigAdIds(String adId) {
        String defaultADid = "";
        if (TextUtils.isEmpty(adId)) {
            return new String[]{adId, defaultADid};
        }

        boolean notEmpty = !TextUtils.isEmpty(adId);
        boolean containsAdId = adId.contains(StringDecoder.decode(""));

        if (!notEmpty || !containsAdId) {
            return new String[]{adId, defaultADid};
        }

        String[] idArr = adId.split(StringDecoder.decode(""));
        if (idArr.length > 1) {
            return idArr;
        }

        return new String[]{adId, defaultADid};
    }

    /**
     * 加载
     */
    public void load() {
        toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        //如果已经被加载
        if (tryLoadCount >= ERROR_THRESHOLD) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }

        // The order matters: loadNext and loadFailStat run while isTimeOut is still false, so both
        // go through; isTimeOut is set afterwards to silence late SDK callbacks. Server-side
        // bidding gets its own timeout code.
        timeOutHandler.postDelayed(() -> {
            boolean isS2sClientMode = isBiddingMode() && isBiddingModeS2s();
            int code = isS2sClientMode ? GDT_S2S_GET_SERVER_TIMEOUT : FAILED_AD_SOURCE_LOADING_TIMEOUT;
            String failText = StringDecoder.decode(isS2sClientMode ? "" : "");
            AdDisplayGate.recordResult(sessionId, positionId, source.getSourceType(), code, failText);
            loadNext();
            loadFailStat(ErrorFormatter.formatFailure("", ErrorFormatter.toCode(code), failText));
            isTimeOut = true;
            ErrorFormatter.logError("", "", "");
        }, bestWaiting);

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());

        int adNotHitsReason = AdFrequencyManager.getInstance().checkFrequency(positionId, source.getSourceType(), mStatisticsAdBean.getCrowdId(), property == 5 || property == 2, mStatisticsAdBean.getAdEcpm() == 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // A frequency block ends the load without initialising the source; loadNext also cancels
        // the timeout just posted. tryLoadCount is not incremented here, so the loader may be
        // loaded again.
        if (adNotHitsReason != 0) {
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            StatisticsReporter.reportAdRetry(mStatisticsAdBean, adNotHitsReason);
            loadNext();
            return;
        }

        // Initialisation must come before loadAfterInit, as the subclass request expects a ready
        // source.
        checkAndInit();
        loadAfterInit();

        AdFrequencyManager.getInstance().recordRequest(sessionId, positionId, source.getSourceType());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Incremented last, so an exception thrown by the request leaves the count unchanged.
        if (source != null) {
            com.xm.ark.statistics.StatisticsReporter.getInstance(application)
                    .reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_request, source.getSourceType(), mEcpmPrice, null);
        }
        //记录调用次数
        tryLoadCount++;
    }

    /**
     * Double-checked initialisation: the second isReady check inside the lock stops two threads
     * from both calling init. The lock is the object returned by getSourceType, so only loaders
     * getting the same String instance share it; the application context is used so no activity is
     * kept.
     */
    private void checkAndInit() {
        Context context = this.context != null ? this.context.getApplicationContext() : SdkEntry.getApplication();
        if (source != null && !source.isReady()) {
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    StringDecoder.decode("");
                    source.getSourceType();
                    StringDecoder.decode("");
                    source.init(context, SdkEntry.getSceneParams());
                    StringDecoder.decode("");
                    source.getSourceType();
                    StringDecoder.decode("");
                }
            }
        }
    }

    protected abstract void loadAfterInit();


    /**
     * Leading separators are stripped and remembered as hasHead. If another separator follows, the
     * digits before it form the code, with a fixed prefix put back when hasHead is set, and the
     * message starts one character after the separator. Otherwise the whole text forms the code
     * and the message stays empty. Any parse failure leaves FAILED_DEFAULT (-500).
     */
    private Pair<Integer, String> getCodeMsgFromMessage(String message) {
        int code = FAILED_DEFAULT;
        String msg = "";

        if (!TextUtils.isEmpty(message)) {
            String split = StringDecoder.decode("");
            int index = message.indexOf(split);
            boolean hasHead = index == 0;
            while (index == 0) {
                message = message.replaceFirst(split, "");

                index = message.indexOf(split);
            }

            String codeStr;
            if (index >= 0) {
                StringBuilder stringBuilder = new StringBuilder();
                if (hasHead) {
                    stringBuilder.append(StringDecoder.decode(""));
                }
                stringBuilder.append(message.substring(0, index));
                codeStr = stringBuilder.toString();
                msg = message.substring(index + 1);
            } else {
                codeStr = ErrorFormatter.joinMessage(new StringBuilder(), hasHead ? StringDecoder.decode("") : "", message);
            }

            try {
                code = Integer.parseInt(codeStr);
            } catch (Exception e) {
            }
        }

        return new Pair<>(code, msg);
    }

    /**
     * Null by default; callers then fall back to SourceTypeMapper.
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    /**
     * Stops callbacks from reaching the caller without destroying the loader or dropping its
     * context and params.
     */
    public void disconnect() {
        if (this.adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) this.adListener).wrappedListener = null;
        }

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    /**
     * The listener inside the wrapper, or null when the current listener is not a wrapper.
     */
    protected IAdListener getSourceListener() {
        if (adListener != null && adListener instanceof AdListenerWrapper) {
            IAdListener wrappedListener = ((AdListenerWrapper) adListener).wrappedListener;
            for (int i = 0; i < 10; i++) {
            }
            return wrappedListener;
        }
        return null;
    }

    /**
     * Inner class so each callback can update the loader's state and statistics before forwarding.
     * wrappedListener may be cleared by disconnect, toCache or destroy; callbacks still record
     * statistics and skip only the forwarding.
     */
    private class AdListenerWrapper implements IAdListenerProxy {

        IAdListener wrappedListener;

        AdListenerWrapper(IAdListener wrappedListener) {
            this.wrappedListener = wrappedListener;
        }

        @Override
        public IAdListener getSourceListener() {
            IAdListener listener = wrappedListener;
            for (int i = 0; i < 10; i++) {
            }
            return listener;
        }

        /**
         * Ignored after a timeout. Records the result, cancels the timeout, marks success, merges
         * material info, stamps times, writes auto-strategy data, reports the fill and sets the
         * server-side "loaded" bit. It does not call the wrapped listener's onAdLoaded; it hands
         * the loader to the parent group on the UI thread instead.
         */
        @Override
        public void onAdLoaded() {
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                getEcpm();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                source.getRealSourceType();
                StringDecoder.decode("");
            }

            if (isTimeOut) {
                if (LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            String sessionId1 = sessionId;
            AdDisplayGate.recordResult(sessionId1, positionId, getSource().getSourceType(), 200, "");
            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            loadSucceed = true;

            setAdvertisersEvent();
            mergeAdInfoStatistcs();

            long requestTime = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(requestTime);
            mStatisticsAdBean.setS2sRequestMaterialTime(requestTime);
            fixBidAutoStatistics(true);

            doAdLoadStatistics();

            AdLoader.this.toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }
            if (parentAdLoaderStratifyGroup != null) {
                ThreadUtils.runInUIThread(new LoadSucceedRunnable(parentAdLoaderStratifyGroup, AdLoader.this), false);
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Deduplicated by mIsNotifyShowEvent, so repeated SDK show callbacks are counted once. It
         * updates daily and total impression counters, the limiter and the task dispatcher, stores
         * the statistics under the source session id, forwards, and then reports video and show
         * statistics.
         */
        @Override
        public void onAdShowed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            SystemClock.uptimeMillis();

            if (mIsNotifyShowEvent) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            mStatisticsAdBean.getIsSameResource();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            // Recorded before the counts are read back, so the reported daily and total numbers
            // include this impression.
            AdCounterStore.getInstance().recordLoad(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(AdCounterStore.getInstance().getPositionDailyCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(AdCounterStore.getInstance().getPositionTotalCount(positionType));
            AdLoaderLimiter.recordLoadTime(AdLoader.this);
            TaskDispatcher.getInstance().loadAll(AdLoader.this);

            if (needRecordShowCount) {
                AdCounterStore.getInstance().incrementSourceCount(recordShowCountKey);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            StatisticsCache.getInstance().put(mSessionId, mStatisticsAdBean);

            if (wrappedListener != null) {
                wrappedListener.onAdShowed();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            doAdShowStatistics(mSceneAdRequest);
            // Set only after the reports, so the flag blocks later calls, not the work of this
            // one.
            mIsNotifyShowEvent = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Ignored after a timeout, since the chain has already moved on. Otherwise cancels the
         * timeout, runs the onLoadAdFailed hook and forwards the message.
         */
        @Override
        public void onAdFailed(String errorMessage) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (isTimeOut) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            resetLoadAdTimeOutHandler();
            onLoadAdFailed(errorMessage);
            if (wrappedListener != null) {
                wrappedListener.onAdFailed(errorMessage);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Forwards first, then stores the click time in shared preferences, marks the download as
         * installed when its package is already on the device, reports the click and adds an
         * install record built from the statistics.
         */
        @Override
        public void onAdClicked() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (wrappedListener != null) {
                wrappedListener.onAdClicked();
            }
            // 设置广告点击时间
            SharePrefenceUtils sp = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));
            sp.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            String downloadPkg = mStatisticsAdBean.getAdAppPackageName();
            if (!TextUtils.isEmpty(downloadPkg)) {
                if (AppUtils.isAppInstalled(downloadPkg)) {
                    mStatisticsAdBean.setInstall(true);
                }
            }
            doAdClickStatistics(mSceneAdRequest);
            InstallRecordStore.getInstance().addRecord(AdAppRecord.create(mStatisticsAdBean));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * The reward report needs mTargetWorker; the reward is forwarded only to IAdListener2
         * listeners.
         */
        @Override
        public void onAdExtraReward(AdPlaceholderBean reward) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                StatisticsReporter.reportRewardAd(mStatisticsAdBean);
            }

            if (wrappedListener != null && wrappedListener instanceof IAdListener2) {
                ((IAdListener2) wrappedListener).onAdExtraReward(reward);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Marks the loader closed, reports the close when a target worker exists, forwards, then
         * stops lifecycle observation.
         */
        @Override
        public void onAdClosed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mIsClose = true;

            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                StatisticsReporter.reportAdClose(mStatisticsAdBean);// 上报广告关闭
            }
            if (wrappedListener != null) {
                wrappedListener.onAdClosed();
            }
            AdLoader.this.removeObserver();
            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        public void onVideoFinish() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (wrappedListener != null) {
                wrappedListener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * The no-argument form is forwarded as it is; the loader adds no statistics for it.
         */
        @Override
        public void onAdShowFailed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (wrappedListener != null) {
                wrappedListener.onAdShowFailed();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Forwarded only to IAdListener2 listeners; plain IAdListener listeners do not hear this
         * form.
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            errorInfo.toString();

            if (wrappedListener != null && wrappedListener instanceof IAdListener2) {
                ((IAdListener2) wrappedListener).onAdShowFailed(errorInfo);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Unlike the finish callbacks, the skip status is reported without checking isVideo.
         */
        @Override
        public void onSkippedVideo() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onSkippedVideo();
            }
            doVideoAdStatistics(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        public void onRewardFinish() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (wrappedListener != null) {
                wrappedListener.onRewardFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Switches the strategy weight's brand check on, reports the reward when a target worker
         * exists, then forwards.
         */
        @Override
        public void onStimulateSuccess() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mAdInfo.checkBrand(true);
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                StatisticsReporter.reportAdReward(mStatisticsAdBean);
            }

            if (wrappedListener != null) {
                wrappedListener.onStimulateSuccess();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Reports the error even when errorInfo is null, switches the brand check off and forwards
         * to the listener as IAdListener2.
         */
        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (errorInfo != null) {
                errorInfo.toString();
            } else {
                StringDecoder.decode("");
            }
            StatisticsReporter.reportAdError(mStatisticsAdBean, errorInfo);
            mAdInfo.checkBrand(false);
            if (wrappedListener != null) {
                ((IAdListener2) wrappedListener).onStimulateFail(errorInfo);
            }
            for (int i = 0; i < 10; i++) {
            }
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Calls getAdSourceType directly, so a subclass that returns null is never treated as video
     * here.
     */
    protected boolean isVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    /**
     * Sends the status together with the transparent statistics; exceptions are caught so
     * reporting cannot break the callback.
     */
    private void doVideoAdStatistics(String status) {
        if (getSource() != null) {
            try {
                HashMap<String, Object> extraParams = new HashMap<>();
                extraParams.put(StringDecoder.decode(""), status);
                if (getTransparentStatistics() != null) {
                    extraParams.putAll(getTransparentStatistics());
                }
                com.xm.ark.statistics.StatisticsReporter.getInstance(application)
                        .recordAdEvent(sceneAdId, getSource().getSourceType(), positionId, adStyle, extraParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The native fields are added only when material exists; one fixed entry is always present.
     */
    protected Map<String, Object> getExtraStatistics() {
        Map<String, Object> map = new HashMap<>();
        if (nativeAdData != null) {
            map.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            map.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return map;
    }

    /**
     * The index is 1-based (mCurrentIndex 0 is reported as 1). The bid price is preferred over the
     * config ecpm, and the source type is added only when one resolves.
     */
    protected Map<String, Object> getTransparentStatistics() {
        final HashMap<String, Object> info = new HashMap<>();
        info.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        info.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        info.put(StringDecoder.decode(""), mCurrentIndex + 1);
        if (curADSourceEcpmPrice != null) {
            info.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            info.put(StringDecoder.decode(""), thirdEcpm);
        }

        info.put(StringDecoder.decode(""), mSessionId);

        info.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());

        AdSourceType sourceType = getAdSourceTypeSafe();
        if (sourceType != null) {
            info.put(StringDecoder.decode(""), sourceType.getType());
        }

        return info;
    }

    /**
     * Prefers the source's own version code when positive; otherwise looks up the registry and
     * keeps the result. A lookup that returns null is repeated on the next call, and 0 is returned
     * then.
     */
    protected int getThridPartAdSdkVc() {
        int versionCode = source.getVersionCode();
        if (versionCode > 0) {
            return versionCode;
        }
        // 广告源未提供版本号时，从本地版本信息中查找
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.loadVersionInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getSdkVersionCode() : 0;
    }

    /**
     * Same fallback order as the version code; when nothing is found a fixed string is returned.
     */
    protected String getThridPartAdSdkVn() {
        String versionName = source.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.loadVersionInfo(source.getSourceType());
        }
        String result;
        if (mVersionInfo != null) {
            result = mVersionInfo.sdkVersionName;
            for (int i = 0; i < 10; i++) {
            }
        } else {
            result = StringDecoder.decode("");
        }
        return result;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.mSceneAdRequest = sceneAdRequest;
    }

    /**
     * 检查缓存
     */
    private void checkPushCache(final String cacheKey) {
        StringDecoder.decode("");

        if (isBottomAdPoolCache()) {//无缝加载
            StringDecoder.decode("");
            StringDecoder.decode("");
            AdPoolConfigManager.getInstance().requestPoolConfig();  //触发底部广告请求
            return;
        }

        if (isHighEcpmPoolCache()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // 是否已经缓存
            if (!((CachePool) AdCachePool.getCacheLogger()).isCached(cacheKey)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                HighEcpmLoader highEcpmLoader = HighEcpmLoader.getInstance();
                StringDecoder.decode("");
                highEcpmLoader.requestConfig(new HighEcpmConfigListener(highEcpmLoader, cacheKey));
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        StringDecoder.decode("");
        AdWorker useAdWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();

        if (useAdWorker != null) {
            //判断当前层是否有缓存
            AdLoader adLoader = ((AdCache) AdCachePool.getReportHelper()).fetchLoader(useAdWorker.getNormalCacheKey());
            StringDecoder.decode("");

            // Preloading starts only when neither the normal cache key nor the share pool key
            // already has a loader waiting.
            if (adLoader == null) { //缓存未命中
                boolean hasPreCache = ((AdLoaderPoolCache) AdCachePool.getAdSelector()).containsCacheKey(useAdWorker.getNormalCacheKey(), useAdWorker.getAdCodeSharePoolCacheKey());

                if (!hasPreCache) {
                    StringDecoder.decode("");
                    PreloadManager2.getInstance().loadCachedPosition(parentAdLoaderStratifyGroup, true);  // 检查预加载
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else {
                    StringDecoder.decode("");
                }

                if (isAdCodeSharePoolCache()) {
                    StringDecoder.decode("");
                    //判断常规缓存池是否有缓存，有不需要继续缓存
                    boolean poolCached = ((AdLoaderPoolCache) AdCachePool.getAdSelector()).checkCache(useAdWorker.getAdCodeSharePoolCacheKey(), sceneAdId, vAdPosId);
                    StringDecoder.decode("");
                    if (!poolCached) {
                        //判断当前层否引用了缓存
                        StringDecoder.decode("");
                        boolean isCache = isCache();
                        if (isCache) {
                            //判断是不是唯一引用
                            if (cacheQuoteCount > 1) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                if (cacheQuoteCount > 1) {
                                    StringDecoder.decode("");
                                }
                                if (getTargetWorker() != null) {
                                    PreloadManager2.getInstance().loadCachedPosition(getTargetWorker().getAdLoaderStratifyGroup(), false);  // 检查预加载
                                } else {
                                    PreloadManager2.getInstance().loadCachedPosition(parentAdLoaderStratifyGroup, false);  // 检查预加载
                                }
                                return;
                            }
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                        }
                    } else {
                        StringDecoder.decode("");
                    }
                } else if (isVADPosIdRequest()) {
                    //当前层是vadPosId广告请求，重新将vadPosId请求的缓存拉到预缓存中
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    PreloadManager2.getInstance().loadCachedPosition(parentAdLoaderStratifyGroup, false);  // 检查预加载
                    return;
                }
            } else {
                StringDecoder.decode("");
            }
        }

        // Prefers a loader from the share pool; the normal cache is the fallback, and with neither
        // nothing is filled.
        if (useAdWorker != null) {
            StringDecoder.decode("");
            AdWorker adWorker = useAdWorker;
            PreloadManager2.getInstance();
            PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(adWorker.getPosition());
            if (positionConfigBean != null && positionConfigBean.isCacheNotEmptyAutoBidding()) {
                AdLoader targetLoader = null;

                AdLoader loader = ((AdLoaderPoolCache) AdCachePool.getAdSelector()).createLoader(adWorker.getAdCodeSharePoolCacheKey(), adWorker.getPosition(), adWorker.getVAdPosId(), false);
                if (loader != null) {
                    StringDecoder.decode("");
                    targetLoader = loader;
                } else {
                    StringDecoder.decode("");
                    AdLoader cacheLoader = ((AdCache) AdCachePool.getReportHelper()).fetchLoader(adWorker.getNormalCacheKey());
                    if (cacheLoader == null) {
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                        targetLoader = cacheLoader;
                    }
                }

                if (targetLoader == null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                StringDecoder.decode("");

                StringDecoder.decode("");
                targetLoader.getSource().getSourceType();
                StringDecoder.decode("");
                targetLoader.getPositionId();
                StringDecoder.decode("");
                targetLoader.getEcpm();

                AdWorker newCacheAdWorker = AdWorker.newCacheAdWorker(adWorker);

                // Fields of the info bean are filled from the chosen loader exactly as mapped
                // here: position id, source type, ecpm, priority and cache time.
                AdInfoBean adInfoBean = new AdInfoBean();
                adInfoBean.setName(targetLoader.getPositionId());
                adInfoBean.setUrl(targetLoader.getSource().getSourceType());
                adInfoBean.setPrice(targetLoader.getEcpm());
                adInfoBean.setSource(targetLoader.getStatisticsAdBean().getPriority());
                adInfoBean.setTimestamp(targetLoader.getCacheTime());

                StringDecoder.decode("");
                targetLoader.getEcpm();

                newCacheAdWorker.loadFillHighEcpm(adInfoBean);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    protected boolean isSupportC2s() {
        return false;
    }

    /**
     * Bid price first, then the config ecpm, then 0; for example no bid price with thirdEcpm 3.2
     * gives 3.2.
     */
    public double getEcpm() {
        if (curADSourceEcpmPrice == null) {
            if (thirdEcpm == null) {
                return 0;
            } else {
                return thirdEcpm;
            }
        }
        return curADSourceEcpmPrice;
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.mStatisticsAdBean = statisticsAdBean;
    }

    /**
     * Refreshes the weight with the bid price when one exists, otherwise keeps the last weight.
     */
    public StrategyWeight getAdInfo() {

        if (curADSourceEcpmPrice != null) {
            mAdInfo.setWeight(curADSourceEcpmPrice);
        }
        getAdSourceTypeSafe();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        getStatisticsAdBean().getAdAppPackageName();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mAdInfo;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /**
     * Reports at most one show failure per loader, none after timeout, and only when both a target
     * worker and a source exist.
     */
    protected void showFailStat(String failStatStr) {
        if (isTimeOut) {
            return;
        }

        if (hadShowFailStat) {
            return;
        }

        hadShowFailStat = true;

        if (mTargetWorker != null && getSource() != null) {
            Pair<Integer, String> codeMsgPair = getCodeMsgFromMessage(failStatStr);
            int code = codeMsgPair.first;
            String msg = codeMsgPair.second;
            fillRealStatistics();
            String impType = StringDecoder.decode(mTargetWorker.isCacheMode() ? "" : "");
            int order = getImpressionOrder();

            mStatisticsAdBean.setImpressionType(impType);
            mStatisticsAdBean.setImpressionOrder(order);

            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());

            AdWorker adWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
            StatisticsReporter.reportAdShow(mStatisticsAdBean, adWorker.getAdPrepareGetStatisticsBean(), code, msg);
        }
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    /**
     * Each pool setter clears the other two pool bits and keeps any other flags; for example
     * CACHE|HIGH (2|8=10) becomes 2|32=34 here.
     */
    public void setBottomAdPoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    /**
     * adWorker must not be null, as it is dereferenced at once. Unlike toCache, the last branch
     * sets a type with no further test, so the strategy type is set on every path.
     */
    public void setTargetWorker(AdWorker adWorker, String position) {
        mTargetWorker = adWorker;

        if (mTargetWorker.isFillHighEcpmMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isFillBottomAdPoolMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isStartPreLoadMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isPreloadAfterImpressionMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        }

        mStatisticsAdBean.setTargetAdWorkerHashCode(mTargetWorker.hashCode());
        mStatisticsAdBean.setLoadMode(mTargetWorker.getLoadMode());
        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isPositionIsSourceRequestUpload(position));
        mStatisticsAdBean.setCachePrice(mTargetWorker.getLowestEcmp());
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    public AdSource getSource() {
        return source;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    /**
     * The group must not be null, since its cacheTag is read to build AD_LOG_TAG.
     */
    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;

        StringBuilder temp = new StringBuilder();
        ErrorFormatter.appendAll(temp, parentAdLoaderStratifyGroup.cacheTag, "");

        AD_LOG_TAG = temp.append(source.getSourceType()).toString();
    }

    public void markParentHasProcess() {
        this.parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.mRequestConfigTimeCost = requestConfigTimeCost;
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
    }

    public String getSourceSessionId() {
        return mSessionId;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    /**
     * Returns the weight, not mCurrentIndex.
     */
    public int getIndex() {
        return getWeightL();
    }

    public int getWeightL() {
        return weightL;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public static int debugTimeout = 0;

    /**
     * 4980 ms in debug builds, otherwise 0.
     */
    private long getDebugDelay() {
        return SdkEntry.isDebug() ? 4980L : 0L;
    }

    /**
     * The reported price is the loser's ecpm, or 0 without a loser; logging aside, only
     * trackC2SBidResult has an effect.
     */
    protected void biddingECPMWin(AdLoader loser) {
        if (loser != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpmByProperty();
            StringDecoder.decode("");
            loser.getSource().getSourceType();
            StringDecoder.decode("");
            loser.getPositionId();
            StringDecoder.decode("");
            loser.getEcpmByProperty();
        } else {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpmByProperty();
            StringDecoder.decode("");
        }
        trackC2SBidResult(true, loser);
    }

    /**
     * winner must not be null; its ecpm is the price reported.
     */
    protected void biddingECPMLoss(AdLoader winner) {
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        getEcpmByProperty();
        StringDecoder.decode("");
        winner.getSource().getSourceType();
        StringDecoder.decode("");
        winner.getPositionId();
        StringDecoder.decode("");
        winner.getEcpmByProperty();
        trackC2SBidResult(false, winner);
    }

    /**
     * Always sets the price-success bit. With an AdLoaderStratifyGroup2 parent it may reset the
     * bid price to 0, marks the parent as processed, writes auto-strategy data, and then reports
     * either a bidding load or a status change depending on the group's flags.
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        AdLoaderStratifyGroup parentGroup = getParentAdLoaderStratifyGroup();
        if (parentGroup instanceof AdLoaderStratifyGroup2) {
            AdLoaderStratifyGroup2 parentGroup2 = (AdLoaderStratifyGroup2) parentGroup;

            if (parentGroup2.requestEnabled) {
                setCurADSourceEcpmPrice(0d);
            }
            markParentHasProcess();
            fixBidAutoStatistics(true);
            if (parentGroup2.strategyEnabled) {
                parentGroup2.onBiddingLoaderLoaded(this);
            } else {
                parentGroup2.onLoaderStatusChanged(this);
            }
        }
    }

    public int getAdType() {
        return adType;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    /**
     * A non-null price also overwrites both ecpm values in the statistics; a null price clears the
     * bid price but leaves the statistics as they were.
     */
    public void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;

        if (mStatisticsAdBean != null && curADSourceEcpmPrice != null) {
            mStatisticsAdBean.setAdEcpm(curADSourceEcpmPrice);
            mStatisticsAdBean.setAdEcpmReveal(curADSourceEcpmPrice);
        }
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * Only client-side bidding reports. The price is in hundredths, truncated to int: an ecpm of
     * 12.345 gives 1234.
     */
    protected void trackC2SBidResult(boolean isSuccessful, AdLoader mostLoader) {
        if (isBiddingMode() && !isBiddingModeS2s()) {
            //客户端竞价
            int price = 0;
            if (mostLoader != null) {
                price = (int) (mostLoader.getEcpm() * 100);
            }
            StatisticsReporter.reportAdLoadResult(mStatisticsAdBean, isSuccessful, price);
        }
    }

    /**
     * Only for auto-strategy loaders in bidding or multilevel mode. A failure uses price -1 so the
     * strategy lookup can tell it apart from a real price.
     */
    void fixBidAutoStatistics(boolean isSendSuccess) {
        if (isAutoStrategy && (isBiddingMode() || isMultilevelMode())) {
            long requestTime = System.currentTimeMillis();
            double price = isSendSuccess ? getEcpmByProperty() : -1;
            String sourceType = getSource() != null ? getSource().getSourceType() : StringDecoder.decode("");
            AdStrategyHelper.AdStrategyInfo info = AdStrategyHelper.getStrategyInfo(mStatisticsAdBean.getAutoStrategyVersion(), price, sourceType);
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode(isSendSuccess ? "" : "");
                StringDecoder.decode("");
                JSON.toJSONString(info);
            }

            appendAutoStrategyStatistics(info, null);
            StringDecoder.decode("");
            System.currentTimeMillis();
            StringDecoder.decode("");
        }
    }

    /**
     * Marks the statistics as strategy type 4 and records the waiting time used.
     */
    void fixBidAlgorithmStatistics(long bestWaiting) {
        mStatisticsAdBean.setAutoStrategyType(4);
        mStatisticsAdBean.setStratifyBestWaiting(bestWaiting);
    }

    /**
     * Uses the slot id when present, otherwise the platform; strategy type 2 is set. The level and
     * range are set only when the matching data exists.
     */
    void appendAutoStrategyStatistics(AdStrategyHelper.AdStrategyInfo info, @Nullable AutoStrategyConfig.AutoStrategyDetail bestDetail) {
        mStatisticsAdBean.setBidSourceId(!TextUtils.isEmpty(info.slotId) ? info.slotId : info.platform);
        mStatisticsAdBean.setBidPrice(info.ecpmOffset);
        mStatisticsAdBean.setAutoStrategyVersion(info.strategyId);
        mStatisticsAdBean.setAutoStrategyType(2);
        if (info.adTable != null) {
            mStatisticsAdBean.setBidLevel(info.adTable.getAbscissa());
            mStatisticsAdBean.setBidRange(info.adTable.getBidPriceLow(), info.adTable.getBidPriceHigh());
        }
        if (null != bestDetail) {
            mStatisticsAdBean.setWtfLevel(bestDetail.getOrdinate());
            mStatisticsAdBean.setWtfRange(bestDetail.getEcpmGapLow(), bestDetail.getEcpmGapHigh());
        }
    }

    /**
     * 填充标准统计参数
     */
    private void fillRealStatistics() {
        AdWorker adWorker = getShowCacheAdWorker();

        String targetVAdPosId = null;
        String targetPosId = null;

        if (adWorker != null) {
            if (adWorker.getParams() != null) {
                params = adWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }

            targetVAdPosId = adWorker.getVAdPosId();
            targetPosId = adWorker.getPosition();
            mStatisticsAdBean.setLoadMode(adWorker.getLoadMode());
        } else if (getTargetWorker() != null) {
            AdWorker targetWorker = getTargetWorker();
            targetVAdPosId = targetWorker.getVAdPosId();
            targetPosId = targetWorker.getPosition();

            if (targetWorker.getParams() != null) {
                params = targetWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
        }

        StringDecoder.decode("");

        mStatisticsAdBean.getReqSessionId();

        // Saved before setAdPosId replaces it, then recorded as the fill position.
        String adposDbId = mStatisticsAdBean.getAdPosId();

        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(targetPosId);
        mStatisticsAdBean.setAdPosId(targetPosId);
        if (positionConfigBean != null) {
            mStatisticsAdBean.setAdPosName(positionConfigBean.getAdPosName());
            mStatisticsAdBean.setvAdPosId(positionConfigBean.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(positionConfigBean.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(positionConfigBean.getVadPosName());
            mStatisticsAdBean.setFillAdpos(adposDbId);

            if (isAdCodeSharePoolCache()) {
                int fillType;
                if (sceneAdId.equals(targetPosId)) {
                    fillType = 0;
                } else if (!TextUtils.isEmpty(vAdPosId) && vAdPosId.equals(targetVAdPosId)) {
                    fillType = 1;
                } else {
                    fillType = 2;
                }
                mStatisticsAdBean.setFillType(fillType);
            } else if (isHighEcpmPoolCache()) {//高价池
                mStatisticsAdBean.setFillType(3);
            } else if (isBottomAdPoolCache()) {//无缝加载
                mStatisticsAdBean.setFillType(4);
            } else if (!TextUtils.isEmpty(vAdPosId) && sceneAdId.equals(targetPosId)) {
                mStatisticsAdBean.setFillType(0);
            } else {
                mStatisticsAdBean.setFillType(1);
            }
        }
        fixCacheAdStyle();
    }

    /**
     * Only loaders shown through a show-cache worker take the style of the showing position: the
     * first ad config, else the first bid config. Values of 0 or below leave adStyle unchanged.
     */
    private void fixCacheAdStyle() {
        AdWorker adWorker = getShowCacheAdWorker();
        int cacheAdStyle = -1;
        if (adWorker != null) {

            PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(adWorker.getPosition());
            if (positionConfigBean != null) {
                if (positionConfigBean.getAdConfig() != null && positionConfigBean.getAdConfig().size() > 0) {
                    cacheAdStyle = positionConfigBean.getAdConfig().get(0).getAdStyle();
                } else if (positionConfigBean.getBidConfigs() != null && positionConfigBean.getBidConfigs().size() > 0) {
                    cacheAdStyle = positionConfigBean.getBidConfigs().get(0).getAdStyle();
                }
            }
        }

        if (cacheAdStyle > 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            mStatisticsAdBean.setAdStyle(String.valueOf(cacheAdStyle));
            adStyle = cacheAdStyle;
        }
    }

    /**
     * positionConfigBean must not be null; limits, local-strategy and prediction data are copied
     * into the statistics.
     */
    public void setLimitConfig(PositionConfigBean positionConfigBean) {
        StatisticsReporter.applyPositionLimit(mStatisticsAdBean, positionConfigBean);

        mStatisticsAdBean.setUseLocalStg(positionConfigBean.isConfigFromCache());
        mStatisticsAdBean.setPredict(positionConfigBean.isAlgStrategy());
        mStatisticsAdBean.setPredictEcpm(positionConfigBean.getPredictEcpmMap());
        mStatisticsAdBean.setPredictId(positionConfigBean.getPredictId());
        mStatisticsAdBean.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
    }

}
