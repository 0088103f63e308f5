/*
 * Runs the load-and-show cycle for one ad position. A load entry point sets a bit mask of load
 * modes, then loadAd checks SDK state, global config and the closed-position list. It next tries
 * cached loaders, and otherwise requests the position config. The ConfigCallback for that request
 * builds an AdLoaderStratifyGroup, starts it and arms a timeout on the main-thread handler. The
 * current group is the shared state that show, isReady, getSucceedLoader and the statistics upload
 * all read. Per-session statistics live in a concurrent map keyed by session ID and are reported
 * once by uploadAdUnitRequestEvent, while an AdListenerWrapper subclass keeps the loading flag and
 * timeout in step with callbacks.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfig;
import com.xm.ark.adcore.ad.controller.AdPositionConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.StrategyWeight;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup2;
import com.xm.ark.adcore.ad.loader.AdPoolConfigManager;
import com.xm.ark.adcore.ad.loader.AdPositionLoader;
import com.xm.ark.adcore.ad.loader.AdStratifyParams;
import com.xm.ark.adcore.ad.loader.HighEcpmLoader;
import com.xm.ark.adcore.ad.loader.StratifyAdLoaderGroup;
import com.xm.ark.adcore.ad.loader.cache.AdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPoolCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.CachePool;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdStrategyHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsInfo;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.AdInfoBean;
import com.xm.ark.adcore.core.bean.BottomAdPoolItemHolder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.EcpmComparator;
import unnamed.ErrorFormatter;
import unnamed.StatisticsReporter;

/**
 * 广告调度承载类
 */
public class AdWorker {
    /**
     * 默认模式，即正常网络请求流程
     */
    private static final int LOAD_MODE_NORMAL = 0x1;

    /**
     * 推缓存模式
     */
    private static final int LOAD_MODE_PUSH_CACHE_MODE = 0x2;

    /**
     * 加载virtualAdPositionID请求
     */
    private static final int LOAD_VAD_POS_ID_REQUEST = 0x8;

    /**
     * virtualAdPositionID请求的时候，是否对virtualAdPositionID进行广告调度的请求
     */
    private static final int LOAD_MODE_VAD_POS_ID_HOST_REQUEST = 0x10;
    /**
     * 填充vAdPosId的缓存
     */
    private static final int LOAD_MODE_FILL_VAD_POS_ID_CACHE = 0x20;
    /**
     * 推缓存分层的广告超时保护
     */
    private static final int LOAD_MODE_PUSH_CACHE_SAFE_MODE = 0x80;
    /**
     * 【高eCPM层】填充AdLoader到AdCache
     */
    private static final int LOAD_MODE_FILL_HIGH_ECPM = 0x4;
    /**
     * 【高eCPM层】填充高eCPM广告池
     */
    private static final int LOAD_MODE_FILL_HIGH_ECPM_POOL = 0x40;
    /**
     * 【二道防线】填充广告池
     */
    private static final int LOAD_MODE_FILL_BOTTOM_AD_POOL = 0x400;
    /**
     * 展示之后自动预加载的 afterAdLoader 广告
     */
    private static final int LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE = 0x200;
    /**
     * 程序启动后的静默预加载的 preAdLoader 广告
     */
    private static final int LOAD_MODE_START_PRE_LOAD_MODE = 0x100;
    /**
     * 每个会话ID对应的广告单元统计
     */
    private final Map<String, AdStatisticsInfo> sessionIdAdUnitRequestBean;
    /**
     * Set once in the constructor. It holds the request's ID only when AdConfigManager knows that
     * ID as a product ID, and is null otherwise.
     */
    private final String adProductID;
    /**
     * The ID used for config lookups, the closed-list check, the waiting log and statistics. It is
     * either the mapped position of a known product ID or the request's own ID.
     */
    private final String adPositionID;
    /**
     * Set by releaseResources. Once it is true, loadAd and both ConfigCallback methods stop early,
     * and onAdLoaded returns an unshown loader to a pool.
     */
    private final AtomicBoolean mIsDestroy;
    /**
     * Posts maxWaitingTimeTrigger on the main looper. setIsHasLoad and onConfigLoaded remove every
     * pending message on it, and onConfigLoaded is the only place that posts, so one timeout at
     * most is pending.
     */
    private final Handler maxWaitingTimeTriggerHandler;
    /**
     * Stops normal-mode loads from overlapping. loadAd sets it with compareAndSet, and
     * setIsHasLoad or maxWaitingTimeTrigger clear it; trackMGet reads it to spot a show attempt
     * made while a load is still in flight.
     */
    private final AtomicBoolean isLoading;
    /**
     * Written only by loadFillHighEcpm. Its price is sent as the config ratio and the cache price,
     * and its fields feed the cache-versus-current comparison in uploadAdUnitRequestEvent.
     */
    private AdInfoBean fillHighEcpmCacheAdLoader;
    /**
     * Pre-fetched config for the high-eCPM pool fill. startFillHighEcpmPoolMode hands it straight
     * to ConfigCallback instead of requesting config, and its bidLimitEcpm is exposed by
     * getBidLimitEcpmWhenFillHighEcpmPoolMode.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem;
    /**
     * Holder for the pre-fetched bottom-pool config. startFillBottomAdPoolMode reads its config
     * item.
     */
    private BottomAdPoolItemHolder bottomAdRequest;
    private AdWorkerParams params;
    /**
     * Virtual position ID copied from the position config. When it is non-empty it becomes the
     * normal cache key and the key used with AdWaitingQueue.
     */
    private String vAdPosId;
    /**
     * Copied from the position config. Its decimal string is the key for the high-eCPM, shared and
     * bottom pools; for example, type 3 gives key "3".
     */
    private int adPositionType;
    private String adPositionTypeName;
    private Context mContext;
    /**
     * 是否全部广告都加载失败了
     */
    private volatile boolean isAllAdFailed;
    /**
     * Never null after construction, because setAdListener always assigns a fresh wrapper, even
     * around a null listener.
     */
    private AdListenerWrapper listener;
    /**
     * Extra listeners added through addAdListener. The same list is passed to each wrapper that
     * setAdListener builds, and the copy-on-write list lets additions happen while callbacks
     * iterate.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    private SceneAdRequest mSceneAdRequest;
    /**
     * Head of the current loader chain. Groups link through getParentGroup, and the count, failure
     * and request-type checks walk that chain; build releases the old head before replacing it.
     */
    private AdLoaderStratifyGroup adLoaderStratifyGroup;
    /**
     * 当前对象的加载模式，按位组合。
     */
    private int loadMode = 0;
    /**
     * Created lazily by getAdCachePool for the mode in force at its first call, then kept.
     */
    private ICacheOperate adCachePool;
    /**
     * uptimeMillis taken in loadAd before the cache lookups and the config request. build
     * subtracts it to get requestTime.
     */
    private long mStartLoadTimeStamp;
    /**
     * A loader from another worker on the same virtual position that already succeeded.
     * loadVAdPosIdRequest stores it, and the vAdPosId request path wraps it in a single-loader
     * group.
     */
    private AdLoader vAdPosIdHostSucceedLoader;
    /**
     * Config request timestamps handed to loadFillHighEcpmPool. The start becomes the session's
     * config start time, and the finish replaces the current time as the reported finish time in
     * ConfigCallback.
     */
    private long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
    private long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;
    private long mStartLoadTime;
    /**
     * Log prefix built from a fixed tag plus adPositionID; setAdWorkerLog can replace it.
     */
    private String adWorkerLog;
    /**
     * 是否已回调过
     */
    private boolean hasDealCallBack;
    /**
     * 是否已回调过 onADClosed
     */
    private boolean hasDealOnAdClosed;
    /**
     * 广告Cache的key
     */
    protected String cacheKey;
    /**
     * 是否是缓存模式
     */
    private boolean isCacheMode;
    /**
     * Show-side helper created with adPositionID. It holds the start time, scene and statistics
     * bean, and records request, success and failure of a show.
     */
    final timeStamp mShowHelper;
    /**
     * Debug log that appendDebugMessage builds up only when SdkEntry reports debug mode;
     * getDebugMessage creates it empty on demand.
     */
    private StringBuilder debugMessage;
    @Deprecated
    public final static String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * Delegates with no params and no listener.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest) {
        this(context, sceneAdRequest, null, null);
    }

    /**
     * Delegates with no listener; the wrapper is still created.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params) {
        this(context, sceneAdRequest, params, null);
    }

    /**
     * IDs are resolved first because adWorkerLog and mShowHelper are built from adPositionID. A
     * product ID known to AdConfigManager is replaced by its mapped position, while any other ID
     * is used as the position directly.
     */
    public AdWorker(final Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params, IAdListener listener) {
        this.sessionIdAdUnitRequestBean = new ConcurrentHashMap<>();
        this.mIsDestroy = new AtomicBoolean();
        mContext = context;
        // Bound to the main looper, so the timeout runs on the UI thread whichever thread called
        // load.
        maxWaitingTimeTriggerHandler = new Handler(Looper.getMainLooper());
        if (AdConfigManager.getInstance().hasProductId(sceneAdRequest.getAdProductId())) {
            adProductID = sceneAdRequest.getAdProductId();
            adPositionID = AdConfigManager.getInstance().getMappedPositionId(adProductID);
        } else {
            adProductID = null;
            adPositionID = sceneAdRequest.getAdProductId();
        }
        this.params = params;
        setAdListener(listener);
        mSceneAdRequest = sceneAdRequest;
        this.adWorkerLog = StringDecoder.decode("") + this.adPositionID;
        // Starts as not loading; the first normal-mode load flips it with compareAndSet.
        isLoading = new AtomicBoolean(false);
        mShowHelper = new timeStamp(adPositionID);
        isAllAdFailed = false;
    }

    /**
     * 创建一个广告位类，用于以缓存方式加载广告
     *
     * @param adWorker
     * @return
     */
    public static AdWorker newCacheAdWorker(AdWorker adWorker) {
        // Falls back to the SDK context because releaseResources sets mContext to null on the
        // source worker.
        Context context = adWorker.mContext;
        if (context == null) {
            context = SdkEntry.getContext();
        }
        // The params object is passed to the new worker by reference, so resetting its event data
        // here also clears it for the source worker.
        if (adWorker.params != null) {
            adWorker.params.resetEventDataJsonObject();
        }
        // No listener is passed, so the copy starts with its own empty wrapper and a load mode of
        // 0; the caller must still pick a load entry point.
        AdWorker cacheWorker = new AdWorker(context, adWorker.mSceneAdRequest, adWorker.params);
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
        return cacheWorker;
    }

    /**
     * Copies the show helper's session ID onto the bean and derives preloadType from the mode bits
     * in priority order. Fill-high-eCPM gives 3 and fill-pool gives 4. For push-cache or
     * vAdPosId-cache fills, start preload gives 1, after-impression gives 2 and anything else 0.
     * For example, loadPushCacheForStartPreLoad sets 0x102 and yields 1.
     */
    private void addParameterToUnit(StatisticsAdBean bean, AdStatisticsBean adBean) {
        bean.setMSessionId(adBean.getMSessionId());
        if (isFillHighEcpmMode()) {
            bean.setPreloadType(3);
        } else if (isFillHighEcpmPoolMode()) {
            bean.setPreloadType(4);
        } else if (isPushCacheMode() || isFillVAdPosIdCacheMode()) {
            if (isStartPreLoadMode()) {
                bean.setPreloadType(1);
            } else if (isPreloadAfterImpressionMode()) {
                bean.setPreloadType(2);
            } else {
                bean.setPreloadType(0);
            }
        } else {
            bean.setPreloadType(0);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * 添加加载模式
     *
     * @param loadMode 待添加的加载模式。
     *                 EG：LOAD_MODE_FILL_HIGH_ECPM
     */
    private void addLoadMode(int loadMode) {
        // ORs the bit into the mask; for example, 0x2 plus 0x80 gives 0x82, which isPushCacheMode
        // and isPushCacheSafeMode both report as set.
        this.loadMode = this.loadMode | loadMode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * Builds the loader group for a loaded position config. ConfigCallback.onConfigLoaded calls it
     * and afterwards checks adLoaderStratifyGroup for null.
     */
    private void build(final String sessionId, PositionConfigBean adConfig) {
        // With no ad config and no bid strategy, nothing is built and the group field keeps
        // whatever it held.
        if (adConfig.getAdConfig() == null && !adConfig.isBidStrategy()) {
            if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("code to eat roast chicken"));
            }
            return;
        }
        // 已有分层组时先释放旧的分层组
        if (adLoaderStratifyGroup != null) {
            // In debug builds, a toast warns when the group being replaced had a loaded, unshown
            // loader and no close callback was seen.
            if (SdkEntry.isDebug()) {
                AdLoader succeedLoader = getSucceedLoader();
                if (succeedLoader != null && !succeedLoader.isHasTransferShow() && !hasDealOnAdClosed) {
                    String message = StringDecoder.decode("") + StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            // Cleared so that the next replacement's debug check only counts closes of the new
            // group.
            hasDealOnAdClosed = false;
            adLoaderStratifyGroup.release();
        }

        // Time from the start of the load to building. Fill-pool modes return from loadAd before
        // mStartLoadTimeStamp is assigned, so for them it is measured from an earlier load or from
        // the initial 0.
        long requestTime = SystemClock.uptimeMillis() - mStartLoadTimeStamp;
        // Every cache or pool fill mode asks for bidding. Only a plain normal load or a vAdPosId
        // request load does not, and safe push-cache mode counts as bidding because it also
        // carries the push-cache bit.
        boolean bidding = isPushCacheMode() || isFillHighEcpmMode() || isFillVAdPosIdCacheMode() || isFillHighEcpmPoolMode() || isFillBottomAdPoolMode();
        AdPositionLoader.LoadRequest request = new AdPositionLoader.LoadRequest();
        request.sessionId = sessionId;
        request.sceneAdId = adProductID;
        request.bidding = bidding;
        request.context = mContext;
        request.worker = this;
        request.config = adConfig;
        request.sceneRequest = mSceneAdRequest;
        request.requestTime = requestTime;

        // AdPositionLoader returns the new head group, which may be null; onConfigLoaded turns
        // null into a failure callback.
        adLoaderStratifyGroup = AdPositionLoader.loadPosition(request);

    }

    /**
     * Returns the other argument when one is null, and the one with higher eCPM otherwise. Ties go
     * to the first argument (50 against 50 returns adLoaderOne), and two nulls give null.
     */
    private AdLoader compare(final AdLoader adLoaderOne, final AdLoader adLoaderTwo) {
        if (adLoaderTwo == null) {
            if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("code to eat roast chicken"));
            }
            return adLoaderOne;
        }

        if (adLoaderOne == null) {
            if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("code to eat roast chicken"));
            }
            return adLoaderTwo;
        }

        if (adLoaderOne.getEcpm() >= adLoaderTwo.getEcpm()) {
            if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("code to eat roast chicken"));
            }
            return adLoaderOne;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(("i will go to cinema but not a kfc"));
            }
            return adLoaderTwo;
        }
    }

    /**
     * Null is a no-op; otherwise the loader's own destroy releases it.
     */
    private void destroyAdLoader(final AdLoader adLoader) {
        if (adLoader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(("i will go to cinema but not a kfc"));
            }
            return;
        }
        adLoader.getParentAdLoaderStratifyGroup();
        adLoader.destroy();
    }

    /**
     * 判断为是否包含加载模式
     *
     * @param loadMode 待判断的加载模式
     *                 <p>
     *                 EG：LOAD_MODE_FILL_HIGH_ECPM
     * @return true：存在
     * </p>
     * false：不存在
     */
    private boolean hasLoadMode(int loadMode) {
        // Every bit of the mask must be set. A combined mask such as 0x82 is true only when both
        // 0x2 and 0x80 are set, while a single-bit mask checks just that bit.
        boolean result = (this.loadMode & loadMode) == loadMode;
        return result;
    }

    /**
     * 根据分层组中单层广告数量和分层组类型，设置单元请求类型
     *
     * @param sessionId 会话ID
     */
    private void initUnitRequestType(String sessionId) {
        // Walks the chain from the head and notes whether any group has fewer than two loaders and
        // whether any has two or more, stopping once both are seen. One of four labels is chosen
        // from hasMultiLoader and whether the head is an AdLoaderStratifyGroup2; for example,
        // chain lengths 1 and 3 set hasMultiLoader. With a null head the loop never runs and the
        // non-Group2 single-loader label is chosen.
        AdLoaderStratifyGroup group = this.adLoaderStratifyGroup;
        boolean isGroup2 = group instanceof AdLoaderStratifyGroup2;
        boolean hasMultiLoader = false;
        boolean hasSingleLoader = false;
        for (; group != null; group = group.getParentGroup()) {
            if (group.getChainLength() < 2) {
                hasSingleLoader = true;
            } else {
                hasMultiLoader = true;
            }
            if (hasSingleLoader && hasMultiLoader) {
                break;
            }
        }
        String unitRequestType = hasMultiLoader
                ? (isGroup2 ? StringDecoder.decode("") : StringDecoder.decode(""))
                : (isGroup2 ? StringDecoder.decode("") : StringDecoder.decode(""));
        getCurrentAdWorkerStatisticsAdBean(sessionId).setUnitRequestType(unitRequestType);
    }

    /**
     * 关闭广告
     */
    public void close() {
        // The wrapper's onAdClosed sets hasDealOnAdClosed before forwarding to listeners; the
        // loader from getSucceedLoader is then destroyed.
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader adLoader = getSucceedLoader();
        if (adLoader != null) {
            destroyAdLoader(adLoader);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
    }

    /**
     * 销毁广告，在主线程中执行
     */
    public void destroy() {
        // Posts releaseResources to the UI thread through ThreadUtils instead of releasing on the
        // caller's thread.
        ThreadUtils.runInUIThread(this::releaseResources, false);
    }

    /**
     * 标记销毁并释放资源；未展示的缓存或vAdPosId请求的广告不销毁
     */
    public void releaseResources() {
        // Marks the worker destroyed first, so loads and config callbacks that arrive later stop
        // early. It then detaches the outer listener from the wrapper, but the wrapper itself
        // stays in place.
        String destroyLog = this + StringDecoder.decode("");
        mIsDestroy.set(true);
        if (listener != null) {
            listener.setDelegate(null);
        }
        // A loader is kept when a vAdPosId is set and the loader is unshown and is either a cache
        // or a vAdPosId request. Otherwise it is destroyed only if it has already been shown, so
        // an unshown loader is not destroyed here.
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {
            AdWaitingQueue waitingQueue = AdWaitingQueue.getInstance();
            StringDecoder.decode("");
            String queueLog = waitingQueue + StringDecoder.decode("");
            boolean canDestroy = true;
            if (getVAdPosId() == null) {
                if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(("code to eat roast chicken"));
                }
            } else {
                AdLoader currentLoader = getSucceedLoader();
                if (currentLoader != null && !currentLoader.isHasTransferShow()) {
                    if (currentLoader.isCache()) {
                        StringDecoder.decode("");
                        String loaderLog = currentLoader + StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println(("i will go to cinema but not a kfc"));
                        }
                        canDestroy = false;
                    } else if (currentLoader.isVADPosIdRequest()) {
                        StringDecoder.decode("");
                        String loaderLog = currentLoader + StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println(("i will go to cinema but not a kfc"));
                        }
                        canDestroy = false;
                    }
                }
            }
            if (!canDestroy) {
                String keepLog = this + StringDecoder.decode("");
            } else if (succeedLoader.isHasTransferShow()) {
                String destroyLoaderLog = this + StringDecoder.decode("") + succeedLoader;
                destroyAdLoader(succeedLoader);
            }
        }
        // Clearing the context and params is why newCacheAdWorker falls back to the SDK context;
        // getParams returns null from here on.
        mContext = null;
        params = null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
    }

    /**
     * 获取广告监听
     */
    public IAdListener2 getADListener() {
        // Returns the wrapper, never the listener passed in.
        IAdListener2 listener = this.listener;
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
        return listener;
    }

    /**
     * 获取广告池操作类。
     */
    public ICacheOperate getAdCachePool() {
        // Memoized: the first call picks CachePool for high-eCPM pool fills, AdLoaderCache for
        // bottom-pool fills and AdCache otherwise. Later mode changes keep that choice, and the
        // pool key comes from the cacheKey value at that moment.
        if (adCachePool != null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
            }
            return adCachePool;
        }
        if (isFillHighEcpmPoolMode()) {
            adCachePool = new CachePool(ErrorFormatter.concat("", new StringBuilder(), cacheKey));
        } else if (isFillBottomAdPoolMode()) {
            adCachePool = new AdLoaderCache(ErrorFormatter.concat("", new StringBuilder(), cacheKey));
        } else {
            adCachePool = new AdCache(cacheKey, true);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
        return adCachePool;
    }

    /**
     * Same string as getHighEcpmPoolCacheKey and getBottomAdPoolCacheKey, the decimal
     * adPositionType; only the pool it is used against differs.
     */
    public String getAdCodeSharePoolCacheKey() {
        String key = String.valueOf(adPositionType);
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
        return key;
    }

    /**
     * Weight info of the current loader, or null when there is no group or it yields no loader.
     */
    public StrategyWeight getAdInfo() {
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {
            StrategyWeight weight = succeedLoader.getAdInfo();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(("i will go to cinema but not a kfc"));
            }
            return weight;
        }
        return null;
    }

    public AdLoaderStratifyGroup getAdLoaderStratifyGroup() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return adLoaderStratifyGroup;
    }

    /**
     * 获取AdLoaderStratifyGroup的数量
     *
     * @return
     */
    public int getAdLoaderStratifyGroupCount() {
        // Counts groups along getParentGroup, skipping the head when it is an
        // AdLoaderStratifyGroup2. A Group2 head with two parents gives 2, a plain head with one
        // parent also gives 2, and a Group2 head with no parent gives 0. onConfigLoaded multiplies
        // the timeout by this count.
        int count = 0;
        AdLoaderStratifyGroup group = adLoaderStratifyGroup;
        if (adLoaderStratifyGroup instanceof AdLoaderStratifyGroup2) {
            group = ((AdLoaderStratifyGroup2) adLoaderStratifyGroup).getParentGroup();
        }
        while (group != null) {
            group = group.getParentGroup();
            count++;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return count;
    }

    public int getAdPositionType() {
        int adPositionType = this.adPositionType;
        return adPositionType;
    }

    /**
     * 获取广告埋点所需要的bean
     *
     * @return 广告展示所需要的基础数据
     */
    public AdStatisticsBean getAdPrepareGetStatisticsBean() {
        // The show helper's statistics bean; addParameterToUnit takes its session ID.
        AdStatisticsBean bean = mShowHelper.getStatisticsBean();
        return bean;
    }

    /**
     * 获取广告源
     */
    public AdSource getAdSource() {
        // Null when there is no group or the group yields no loader.
        AdSource source = null;
        AdLoader loader = getSucceedLoader();
        if (loader != null) {
            source = loader.getSource();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return source;
    }

    public String getAdWorkerLog() {
        String adWorkerLog = this.adWorkerLog;
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
        return adWorkerLog;
    }

    /**
     * Null until loadFillHighEcpmPool supplies a config item. Other load calls don't clear that
     * item, so its limit stays available afterwards.
     */
    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        if (highEcpmPositionConfigItem == null) {
            if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("code to eat roast chicken"));
            }
            return null;
        }
        Double bidLimitEcpm = highEcpmPositionConfigItem.bidLimitEcpm;
        return bidLimitEcpm;
    }

    /**
     * The decimal adPositionType, the same string as the other pool keys.
     */
    public String getBottomAdPoolCacheKey() {
        String key = String.valueOf(adPositionType);
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
        return key;
    }

    /**
     * 通过key获取缓存的广告
     */
    public AdLoader getCache(String key, String subKey, int ratio) {
        // Reads from this worker's own pool, whose type was fixed by the mode at the first
        // getAdCachePool call.
        AdLoader adAdLoader = getAdCachePool().getLoader(key, subKey, ratio);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return adAdLoader;
    }

    /**
     * Null until a load path or a config callback assigns it.
     */
    public String getCacheKey() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
        return cacheKey;
    }

    /**
     * Start time that the show helper recorded for the session.
     */
    public long getCallShowTime(String sessionId) {
        long time = mShowHelper.getStartTime(sessionId);
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
        return time;
    }

    /**
     * 获取当前广告统计的bean
     *
     * @param sessionId 会话ID
     * @return
     */
    AdStatisticsInfo getCurrentAdWorkerStatisticsAdBean(String sessionId) {
        // Creates the session's statistics on first use, seeded with the position flag from
        // AdConfigManager, and returns that same object on later calls. Every per-session counter,
        // bean and report goes through here.
        AdStatisticsInfo statisticsInfo = null;
        if (sessionIdAdUnitRequestBean.containsKey(sessionId)) {
            statisticsInfo = sessionIdAdUnitRequestBean.get(sessionId);
        } else {
            statisticsInfo = new AdStatisticsInfo();
            int positionFlag = AdConfigManager.getInstance().getPositionFlag(adPositionID);
            statisticsInfo.setPositionFlag(positionFlag);
            sessionIdAdUnitRequestBean.put(sessionId, statisticsInfo);
        }
        return statisticsInfo;
    }

    public String getDebugMessage() {
        // Creates the builder on demand, so the result is never null even when debug logging is
        // off.
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        String message = debugMessage.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return message;
    }

    /**
     * The decimal adPositionType, shared with the other pool keys.
     */
    public String getHighEcpmPoolCacheKey() {
        String key = String.valueOf(adPositionType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return key;
    }

    public String getLoadMode() {
        // Binary text of the mask; for example, 0x102 becomes "100000010". ConfigCallback puts it
        // on each reported bean.
        String stringLoadMode = Integer.toBinaryString(loadMode);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return stringLoadMode;
    }

    /**
     * 最低填充高eCpm的价格
     *
     * @return
     */
    public Double getLowestEcmp() {
        // Null unless loadFillHighEcpm has stored a bean. Only that method writes the field, so
        // its price stays in effect through later loads of other modes. loadAd sends it as the
        // config ratio and onConfigLoaded uses it as the cache price.
        if (fillHighEcpmCacheAdLoader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(("i will go to cinema but not a kfc"));
            }
            return null;
        }
        Double bean = fillHighEcpmCacheAdLoader.getPrice();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return bean;
    }

    /**
     * Uses vAdPosId when it is non-empty, so every worker with the same vAdPosId gets the same
     * key; otherwise it uses adPositionID. For example, vAdPosId "v1" wins over position "p1".
     */
    public String getNormalCacheKey() {
        if (TextUtils.isEmpty(vAdPosId)) {
            String adPositionID = this.adPositionID;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("i am a java"));
            }
            return adPositionID;
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
            }
            return vAdPosId;
        }
    }

    /**
     * Null after releaseResources.
     */
    public AdWorkerParams getParams() {
        AdWorkerParams params = this.params;
        return params;
    }

    /**
     * 广告位ID
     */
    public String getPosition() {
        String adPositionID = this.adPositionID;
        return adPositionID;
    }

    /**
     * Maps mode bits to a type in priority order: 2, 3, 4, 5, 6, and -1 when none match. The first
     * two branches both test bit 0x4, so with that bit set the result is 2.
     */
    public int getRequestStgType() {
        int requestStgType = -1;

        if (isCacheHighEcpmMode()) {
            requestStgType = 2;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
            }
            return requestStgType;
        } else if (isFillHighEcpmMode()) {
            requestStgType = 3;
            return requestStgType;
        } else if (isStartPreLoadMode()) {
            requestStgType = 4;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("i am a java"));
            }
            return requestStgType;
        } else if (isPreloadAfterImpressionMode()) {
            requestStgType = 5;
            return requestStgType;
        } else if (isFillBottomAdPoolMode()) {
            requestStgType = 6;
            return requestStgType;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return requestStgType;
    }

    /**
     * Asks the head group's obtainNextLoader on each call, so callers that call it twice make two
     * requests; it returns null when no group exists.
     */
    public AdLoader getSucceedLoader() {
        AdLoader adLoader = null;
        if (adLoaderStratifyGroup != null) {
            adLoader = adLoaderStratifyGroup.obtainNextLoader();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(("i will go to cinema but not a kfc"));
            }
            return adLoader;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
        return adLoader;
    }

    /**
     * 获取单元请求次数
     *
     * @param sessionId 会话Id
     * @return 请求次数
     */
    public int getUnitRequestNum(String sessionId) {
        int number = getCurrentAdWorkerStatisticsAdBean(sessionId).getUnitRequestNum();
        return number;
    }

    /**
     * 获取单元请求类型。
     *
     * @param sessionId 会话ID
     * @return 请求类型
     */
    public String getUnitRequestType(String sessionId) {
        String s = getCurrentAdWorkerStatisticsAdBean(sessionId).getUnitRequestType();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return s;
    }

    public String getVAdPosId() {
        String vAdPosId = this.vAdPosId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return vAdPosId;
    }

    /**
     * Whether uploadAdUnitRequestEvent has already reported this session.
     */
    public boolean hasUploadUnit(String sessionId) {
        boolean hasUpload = getCurrentAdWorkerStatisticsAdBean(sessionId).isUploaded();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
        return hasUpload;
    }

    /**
     * Tests the same 0x4 bit as isFillHighEcpmMode.
     */
    public boolean isCacheHighEcpmMode() {
        boolean result = hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);

        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
        return result;
    }

    /**
     * True once this worker built a group from a cached loader, or once another worker's
     * loadCacheAdLoader took a loader whose target worker is this one.
     */
    public boolean isCacheMode() {
        boolean result = isCacheMode;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return result;
    }

    public boolean isDestroy() {
        return mIsDestroy.get();
    }

    public boolean isFillBottomAdPoolMode() {
        boolean result = hasLoadMode(LOAD_MODE_FILL_BOTTOM_AD_POOL);

        return result;
    }

    public boolean isFillHighEcpmMode() {
        boolean result = hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);

        return result;
    }

    public boolean isFillHighEcpmPoolMode() {
        boolean result = hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);

        return result;
    }

    public boolean isFillVAdPosIdCacheMode() {
        boolean result = hasLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);

        return result;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        boolean hostRequest = hasLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
        return hostRequest;
    }

    /**
     * True only after load(), since every other entry point resets the mask without this bit.
     */
    public boolean isNormalMode() {
        boolean result = hasLoadMode(LOAD_MODE_NORMAL);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
        return result;
    }

    public boolean isPositionIsSourceRequestUpload(String sessionId) {
        boolean result = getCurrentAdWorkerStatisticsAdBean(sessionId).isSourceRequestUpload();

        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
        return result;
    }

    public boolean isPreloadAfterImpressionMode() {
        boolean node = hasLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return node;
    }

    public boolean isPushCacheMode() {
        boolean node = hasLoadMode(LOAD_MODE_PUSH_CACHE_MODE);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
        return node;
    }

    /**
     * 是否为推缓存保护模式
     *
     * @return
     */
    public boolean isPushCacheSafeMode() {
        boolean node = hasLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return node;
    }

    /**
     * 广告是否准备好
     */
    @Keep
    public boolean isReady() {
        // Delegates to the head group's canShow; false when no group has been built.
        boolean ready = false;

        if (adLoaderStratifyGroup != null) {
            ready = adLoaderStratifyGroup.canShow();
            if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("code to eat roast chicken"));
            }
            return ready;
        }
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
        return ready;
    }

    public boolean isStartPreLoadMode() {
        boolean node = hasLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
        return node;
    }

    /**
     * Compares by identity with obtainLoader(false) from the head group; false when there is no
     * group or that call returns null.
     */
    public boolean isSuccessLoader(AdLoader adLoader) {
        if (adLoaderStratifyGroup != null) {
            AdLoader loader = adLoaderStratifyGroup.obtainLoader(false);
            boolean result = loader != null && loader == adLoader;
            if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("code to eat roast chicken"));
            }
            return result;

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
        return false;
    }

    public boolean isSupportNativeRender() {
        // Calls getSucceedLoader twice, and each call goes to the head group's obtainNextLoader.
        boolean isSupport = getSucceedLoader() != null && getSucceedLoader().isSupportNativeRender();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return isSupport;
    }


    /**
     * 是否为vAdPosId请求模式
     *
     * @return
     */
    public boolean isVAdPosIdRequestMode() {
        boolean node = hasLoadMode(LOAD_VAD_POS_ID_REQUEST);
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
        return node;
    }

    /**
     * 加载广告
     *
     */
    public void load() {
        // Resets the mask before setting the normal bit, so bits from an earlier entry point never
        // carry over; every load entry point starts with the same reset.
        String loadPositionLog = this + StringDecoder.decode("");
        resetLoadMode();
        addLoadMode(LOAD_MODE_NORMAL);
        loadAd();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
    }

    /**
     * 同一虚拟广告位正在加载的广告已成功：用它的广告加载
     */
    public void loadVAdPosIdRequest(AdLoader hostSucceedLoader) {
        // Stores the host loader before loadAd reads it in the vAdPosId request branch. A null
        // host makes that branch return without building a group.
        resetLoadMode();
        vAdPosIdHostSucceedLoader = hostSucceedLoader;
        addLoadMode(LOAD_VAD_POS_ID_REQUEST);
        loadAd();
    }

    public void loadFillBottomAdPool(BottomAdPoolItemHolder adPoolItemHolder) {
        // The holder must be set before loadAd queues startFillBottomAdPoolMode, which reads it; a
        // holder without a config item fails through the listener.
        resetLoadMode();
        bottomAdRequest = adPoolItemHolder;
        addLoadMode(LOAD_MODE_FILL_BOTTOM_AD_POOL);
        loadAd();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * 以填充高eCPM缓存的模式加载广告
     *
     * @param fillHighEcpmCacheAdLoader
     */
    public void loadFillHighEcpm(AdInfoBean fillHighEcpmCacheAdLoader) {
        // Mask 0x4 leads to bidding, preloadType 3 and request type 2; the bean stored next
        // supplies the eCPM floor.
        resetLoadMode();

        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
        this.fillHighEcpmCacheAdLoader = fillHighEcpmCacheAdLoader;
        loadAd();
    }

    /**
     * 填充高eCPM广告池
     *
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem,
                                     long startRequestTimeMillis,
                                     long finishRequestTimeMillis) {
        // The config item and its timestamps are stored before loadAd queues
        // startFillHighEcpmPoolMode, which reads them on the UI thread.
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
        this.highEcpmPositionConfigItem = configItem;
        this.fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis = startRequestTimeMillis;
        this.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis = finishRequestTimeMillis;
        loadAd();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
    }

    /**
     * 填充vAdPosId的缓存
     *
     */
    public void loadFillVADPosIdCache() {
        // Mask 0x20 asks for bidding and, with neither preload bit set, reports preloadType 0.
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * 填充vAdPosId的缓存，按展示后预加载的方式
     *
     */
    public void loadFillVADPosIdCacheEmptyAutoPush() {
        // Mask 0x220: bidding is requested, addParameterToUnit reports preloadType 2 and
        // getRequestStgType returns 5.
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
    }

    /**
     * 填充vAdPosId的缓存，用于启动后的预加载
     *
     */
    public void loadFillVADPosIdCacheForStartPreLoad() {
        // Mask 0x120: bidding is requested, preloadType is 1 and getRequestStgType returns 4.
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * 以缓存模式加载广告
     *
     */
    public void loadPushCache() {
        // Mask 0x2 asks for bidding; with no preload bit, preloadType is 0 and the request type is
        // -1.
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
    }

    /**
     * 以缓存模式加载广告，按展示后预加载的方式
     *
     */
    public void loadPushCacheCheckCacheEmptyAutoPush() {
        // Mask 0x202: push-cache bidding with preloadType 2 and request type 5.
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
    }

    /**
     * 以缓存模式加载广告 - 启动后的静默预加载
     *
     */
    public void loadPushCacheForStartPreLoad() {
        // Mask 0x102: push-cache bidding with preloadType 1 and request type 4.
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
    }

    /**
     * 以推缓存广告。
     * <p>
     * 如果缓存存在，则直接回调加载成功，不再加载广告
     * <p>
     * 如果缓存不存在，则同load方法
     * <p>
     */
    @Keep
    public void loadPushCacheSafe() {
        // Mask 0x82. The safe bit makes loadAd and onConfigLoaded report success from a loader
        // already cached under the normal key instead of loading.
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
        loadAd();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * Runs its guards in order: SDK initialized, not destroyed, global config state, closed
     * positions. It then branches by mode: pool fills go to the executor, while other modes try
     * cached loaders and finally request the position config.
     */
    private void loadAd() {
        // Without SDK init, the listener gets a failure at once and no config request is made.
        if (!SdkEntry.isInitialized()) {
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("i am a java"));
            }
            return;
        }

        // A destroyed worker returns with no callback at all.
        if (isDestroy()) {
            String warnInfo = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
            }
            return;
        }

        // Refreshes the global config when it isn't loading or the cached copy has expired.
        // Because the inner check repeats isConfigLoading, a request goes out only when nothing is
        // loading; either way, loading continues below with whatever config is cached.
        boolean configReady = AdConfigManager.getInstance().isConfigLoading();
        boolean cacheExpired = AdConfigCache.isGlobalConfigExpired();
        if (!configReady || cacheExpired) {
            if (!configReady) {
                String warnInfo = StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                String warnInfo = StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (!AdConfigManager.getInstance().isConfigLoading()) {
                AdConfigManager.getInstance().requestGlobalConfig();
            } else {
                String warnInfo = StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }

        // The closed list comes from the cached global config; a null config or null list lets
        // every position through.
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
        List<String> closePositionList = configBean == null ? null : configBean.closePositionList;
        StringDecoder.decode("");
        GlobalConfigBean.listToString(closePositionList);
        // A position on the closed list fails through the listener and stops here.
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(adPositionID)) {
            String warnInfo = StringDecoder.decode("");
            StringDecoder.decode("");
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(("i will go to cinema but not a kfc"));
            }
            return;
        }

        // Reset before the mode branches, so pool fills also start from a fresh time.
        mShowHelper.resetStartTime();
        // Pool fills use pre-fetched config, so they skip the position config request. They run on
        // the executor, which posts the work to the UI thread.
        if (isFillHighEcpmPoolMode()) {
            String log = StringDecoder.decode("");
            CommonCachedExecutors.getInstance().execute(this::startFillHighEcpmPoolMode);
            return;
        }
        if (isFillBottomAdPoolMode()) {
            String log = StringDecoder.decode("");
            CommonCachedExecutors.getInstance().execute(this::startFillBottomAdPoolMode);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(("i will go to cinema but not a kfc"));
            }
            return;
        }


        // Set before any cache lookup so that build can measure requestTime from this point.
        mStartLoadTimeStamp = SystemClock.uptimeMillis();
        // May be null when no config is cached. The bid strategy type then defaults to 0, and the
        // cached-config shortcuts below are skipped.
        PositionConfigBean adConfig = AdConfigCache.getPositionConfig(adPositionID);
        int bidStrategyType = adConfig != null ? adConfig.getBidStrategyType() : 0;
        StringDecoder.decode("");
        getPosition();
        StringDecoder.decode("");
        // One session ID per load; all statistics and the ConfigCallback for this attempt are
        // keyed by it.
        final String currentSessionId = StatisticsReporter.generateSessionId();

        //加载广告
        if (isNormalMode()) {
            //正常模式
            StatisticsAdBean adBean = new StatisticsAdBean();
            adBean.setAdPosId(adPositionID);
            adBean.setSessionId(currentSessionId);
            // Normal mode reports the config request for the session before anything else.
            StatisticsReporter.reportStgConfig(adBean);

            if (adConfig != null) {

                // Position fields and cacheKey come from the cached config before the
                // waiting-queue check, so the queue sees the right vAdPosId.
                vAdPosId = adConfig.getVAdPosId();
                adPositionType = adConfig.getAdPositionType();
                adPositionTypeName = adConfig.getAdPositionTypeName();
                mShowHelper.fillPositionConfig(adConfig, currentSessionId);
                cacheKey = getNormalCacheKey();

                if (!TextUtils.isEmpty(vAdPosId)) {
                    //检查虚拟广告位是否正在加载。
                    if (AdWaitingQueue.getInstance().enqueueWorker(vAdPosId, this)) {
                        String vPosLog = StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println(("i will go to cinema but not a kfc"));
                        }
                        return;
                    } else {
                        String notLog = StringDecoder.decode("");

                    }
                }

            }

            // A second normal load while one is in flight returns with no callback. The flag
            // clears on the first wrapper callback or at the timeout.
            if (!isLoading.compareAndSet(false, true)) {
                String strategyLog = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(("i am a java"));
                }
                return;
            }

            // If any group on the chain hasn't fully failed and its current loader exists and is
            // unshown, onAdLoaded is called at once and no new load starts.
            if (!allAdLoaderLoadError()) {
                AdLoader succeedLoader = getSucceedLoader();
                if (succeedLoader != null && !succeedLoader.isHasTransferShow()) {
                    String strategyLog = StringDecoder.decode("");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println(("code to eat roast chicken"));
                    }
                    return;
                }
            }

            ///设置广告场景
            String adScene1 = null;

            if (getParams() != null) {
                adScene1 = getParams().getAdScene();
            }
            // The scene from params, or null, is set on the show helper before any cache path
            // runs.
            mShowHelper.setAdScene(adScene1);

            //判断有无缓存
            if (adConfig != null) {
                vAdPosId = adConfig.getVAdPosId();
                adPositionType = adConfig.getAdPositionType();
                adPositionTypeName = adConfig.getAdPositionTypeName();
                // A cached loader skips the config request and is wrapped into a group right away.
                AdLoader cacheLoader = judgmentCacheAdLoaderFromAdPool(adConfig);
                if (cacheLoader != null) {
                    loadCacheAdLoader(adConfig, cacheLoader, currentSessionId);
                    // Unless the bid type is type one, a config request without a listener is
                    // still sent; its result isn't read here.
                    if (!AdConfig.isTypeOne(bidStrategyType)) {
                        AdConfig.Builder builder = AdConfig.builder();
                        builder.setAdId(adProductID);
                        builder.setProdId(adPositionID);
                        builder.setTitle(currentSessionId);
                        builder.setRatio(getLowestEcmp());
                        builder.setPriority(getRequestStgType());
                        builder.setType(bidStrategyType);
                        AdConfig config = builder.build();
                        AdPositionConfigController.getInstance(mContext).loadPositionConfig(config);
                    }
                    return;
                }
            }
        }

        // A vAdPosId request with a cached config reuses the host loader and never requests
        // config; a missing host leaves no group.
        if (isVAdPosIdRequestMode() && adConfig != null) {
            vAdPosId = adConfig.getVAdPosId();
            adPositionType = adConfig.getAdPositionType();
            adPositionTypeName = adConfig.getAdPositionTypeName();
            cacheKey = getNormalCacheKey();
            if (vAdPosIdHostSucceedLoader != null) {
                loadVAdPosIdHostSucceedLoader(adConfig, vAdPosIdHostSucceedLoader);
                String cacheLog = StringDecoder.decode("");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
            }
            return;
        }

        // In safe push-cache mode, a loader already cached under the normal key counts as success
        // and nothing loads. Without a cached config, it falls through to the request.
        if (isPushCacheSafeMode()) {
            if (adConfig != null) {
                vAdPosId = adConfig.getVAdPosId();
                String key = getNormalCacheKey();
                // The global AdCache is reached through AdCachePool.getReportHelper and cast.
                AdLoader node = ((AdCache) AdCachePool.getReportHelper()).fetchLoader(key);
                if (node != null) {
                    String cacheLog = StringDecoder.decode("");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println(("i will go to cinema but not a kfc"));
                    }
                    return;
                }
            }
        }

        //判断无缓存，走常规流程
        String strategyLog = StringDecoder.decode("");
        String strategyPathLog = StringDecoder.decode("");

        // Config start time for the session; both ConfigCallback methods read it back through
        // getDuration.
        getCurrentAdWorkerStatisticsAdBean(currentSessionId).setConfigStartTime(SystemClock.uptimeMillis());

        AdConfig.Builder builder = AdConfig.builder();
        builder.setAdId(adProductID);
        builder.setProdId(adPositionID);
        builder.setTitle(currentSessionId);
        // The high-eCPM floor, or null, goes out as the ratio, and the mode-derived request type
        // goes out as the priority.
        builder.setRatio(getLowestEcmp());
        builder.setPriority(getRequestStgType());
        builder.setType(bidStrategyType);
        // The callback holds this worker and the session ID, so the result is attributed to this
        // attempt only.
        builder.setAdListener(new ConfigCallback(this, currentSessionId));
        AdConfig config = builder.build();
        AdPositionConfigController.getInstance(mContext).loadPositionConfig(config);
    }

    /**
     * Wraps one cached loader into a group that reports to this worker's wrapper, then starts it
     * at once.
     */
    private void loadCacheAdLoader(PositionConfigBean adConfig, AdLoader adLoader, String currentSessionId) {
        AdStratifyParams adStratifyParams = new AdStratifyParams();
        adStratifyParams.setAdWorker(this);
        adStratifyParams.setSlotId(adPositionID);
        adStratifyParams.setListener(listener);
        adStratifyParams.setContext(mContext);
        adStratifyParams.setParams(params);
        adStratifyParams.setTitle(adConfig.getStgId());
        // The position type is passed as the timeout value.
        adStratifyParams.setTimeout(adConfig.getAdPositionType());
        adStratifyParams.setLabel(currentSessionId);
        // Priority is flattened: 0 stays 0 and anything else becomes 1, so 5 becomes 1.
        adStratifyParams.setPriority(adLoader.getPriorityS() == 0 ? 0 : 1);

        //创建广告组
        AdWorker adWorker = adLoader.getTargetWorker();
        if (adWorker != null) {
            adWorker.isCacheMode = true;
            if (adWorker.isFillHighEcpmMode() || adWorker.isFillHighEcpmPoolMode()) {
                if (adWorker.isFillHighEcpmPoolMode()) {
                    adLoader.getStatisticsAdBean().setAdModule(adConfig.getModuleId());
                    adLoader.getStatisticsAdBean().setAdModuleName(adConfig.getModuleName());
                    adLoader.getStatisticsAdBean().setAdPosName(adConfig.getAdPosName());
                    adLoader.getStatisticsAdBean().setAdPositionType(adConfig.getAdPositionType());
                    adLoader.getStatisticsAdBean().setAdPositionTypeName(adConfig.getAdPositionTypeName());
                }
            } else {
                if (adConfig.isLocalCacheConfig()) {
                    adLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                } else {
                    adLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                }
            }
        }

        // The group now holds just this one loader, replacing the field without releasing the
        // previous group.
        adLoaderStratifyGroup = StratifyAdLoaderGroup.createGroup(adStratifyParams, adLoader);
        isCacheMode = true;

        // These arguments are built even outside debug mode, so the loader's source must not be
        // null here.
        appendDebugMessage(StringDecoder.decode("") + adLoader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") + adLoader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPositionId());
        // The show helper is marked aborted just before the cached group starts loading.
        mShowHelper.markAborted();
        adLoaderStratifyGroup.startLoading();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * Works like loadCacheAdLoader but labels the group with the host loader's own session ID. It
     * leaves isCacheMode unchanged and does not mark the show helper.
     */
    private void loadVAdPosIdHostSucceedLoader(PositionConfigBean adConfig, AdLoader adLoader) {
        AdStratifyParams adStratifyParams = new AdStratifyParams();
        adStratifyParams.setAdWorker(this);
        adStratifyParams.setSlotId(adPositionID);
        adStratifyParams.setListener(listener);
        adStratifyParams.setContext(mContext);
        adStratifyParams.setParams(params);
        adStratifyParams.setTitle(adConfig.getStgId());
        adStratifyParams.setTimeout(adConfig.getAdPositionType());
        adStratifyParams.setPriority(adLoader.getPriorityS() == 0 ? 0 : 1);
        adStratifyParams.setLabel(adLoader.getSessionId());

        adLoaderStratifyGroup = StratifyAdLoaderGroup.createGroup(adStratifyParams, adLoader);

        appendDebugMessage(StringDecoder.decode("") + adLoader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") + adLoader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPositionId());
        adLoaderStratifyGroup.startLoading();

    }

    /**
     * 最大等待时间触发
     */
    final void maxWaitingTimeTrigger() {
        // Runs on the main looper after the delay set in onConfigLoaded and always clears
        // isLoading. If no wrapper callback has happened since the group started,
        // AdWaitingQueue.failAll is called with this worker.
        isLoading.compareAndSet(true, false);
        if (!hasDealCallBack) {
            AdWaitingQueue.getInstance().failAll(this);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    private void onAdFailAndCallMShow(final ErrorInfo errorInfo) {
        // Show-failure statistics are posted to the UI thread with whichever loader is current
        // when the task runs.
        ThreadUtils.runInUIThread(() -> {
            mShowHelper.onAdFailed(this, getSucceedLoader(), errorInfo);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
    }

    /**
     * 移除加载模式
     *
     * @param loadMode 待应移除的加载模式。
     *                 EG：LOAD_MODE_FILL_HIGH_ECPM
     */
    private void removeLoadMode(int loadMode) {
        // Clears only those bits; for example, 0x82 minus 0x80 leaves 0x2.
        this.loadMode = this.loadMode & (~loadMode);
    }

    private void resetLoadMode() {
        loadMode = 0;
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
    }

    /**
     * 设置已经有回调了,以后就不重复回调广告失败了
     */
    private void setIsHasLoad() {
        // Called by both wrapper outcomes. It cancels the pending timeout, clears isLoading and
        // sets hasDealCallBack, so maxWaitingTimeTrigger no longer calls failAll.
        maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
        isLoading.compareAndSet(true, false);
        hasDealCallBack = true;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    private void startFillBottomAdPoolMode() {
        // Queued on the executor by loadAd but does its work on the UI thread. It feeds the
        // holder's config into a new ConfigCallback as if it came from AdPositionConfigController,
        // and an unsuccessful item goes to onConfigFailed with code -1.
        ThreadUtils.runInUIThread(() -> {
            String log = StringDecoder.decode("");
            if (bottomAdRequest != null && bottomAdRequest.getConfigItem() != null) {
                String sessionId = StatisticsReporter.generateSessionId();
                long startRequestTimeMillis = SystemClock.uptimeMillis();
                // The config start time here is the current time, whereas the high-eCPM pool fill
                // uses the start time passed to loadFillHighEcpmPool.
                getCurrentAdWorkerStatisticsAdBean(sessionId).setConfigStartTime(startRequestTimeMillis);
                if (bottomAdRequest.getConfigItem().isSuccess()) {
                    new ConfigCallback(this, sessionId).onConfigLoaded(bottomAdRequest.getConfigItem());
                } else {
                    new ConfigCallback(this, sessionId).onConfigFailed(-1, bottomAdRequest.getConfigItem().errorMsg);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""));
                }
            }

            if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("code to eat roast chicken"));
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
    }

    private void startFillHighEcpmPoolMode() {
        // Same hand-off as the bottom-pool fill, using the stored high-eCPM config item and its
        // start time; a missing item fails through the listener.
        ThreadUtils.runInUIThread(() -> {
            if (highEcpmPositionConfigItem != null) {
                String sessionId = StatisticsReporter.generateSessionId();
                getCurrentAdWorkerStatisticsAdBean(sessionId).setConfigStartTime(fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis);
                if (highEcpmPositionConfigItem.isSuccess()) {
                    new ConfigCallback(this, sessionId).onConfigLoaded(highEcpmPositionConfigItem);
                } else {
                    new ConfigCallback(this, sessionId).onConfigFailed(-1, highEcpmPositionConfigItem.errorMsg);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""));
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(("i will go to cinema but not a kfc"));
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * 添加adListener。
     *
     */
    void addAdListener(IAdListener listener) {
        // Goes into the list the wrapper was given, so later callbacks reach it without rebuilding
        // the wrapper.
        listeners.add(listener);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }


    /**
     * 填充的广告平台的次数
     *
     */
    public void addAdLoadedSuccessCount(String sessionId) {
        // Raises the per-session fill count, which uploadAdUnitRequestEvent copies into the
        // reported bean; three calls give fillCount 3.
        AdStatisticsInfo unitBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        unitBean.setFillCount(unitBean.getFillCount() + 1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * 单元请求次数加一
     *
     * @param sessionId 会话Id
     */
    public void addUnitRequestNum(String sessionId) {
        // Raises the per-session request count, which uploadAdUnitRequestEvent copies into the
        // reported bean.
        AdStatisticsInfo unitBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        unitBean.setUnitRequestNum(unitBean.getUnitRequestNum() + 1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * True when there is no group or every group on the chain reports allLoadersFailed; the first
     * group that hasn't fully failed returns false.
     */
    public boolean allAdLoaderLoadError() {
        if (adLoaderStratifyGroup == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
            }
            return true;
        }

        AdLoaderStratifyGroup group = adLoaderStratifyGroup;
        while (group != null) {
            boolean hasLoad = group.allLoadersFailed();
            if (!hasLoad) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(("i am a java"));
                }
                return false;
            }
            group = group.getParentGroup();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
        return true;
    }

    /**
     * Only in debug mode does it append a line and return the whole log; otherwise nothing is
     * stored and a fixed text from StringDecoder is returned.
     */
    public String appendDebugMessage(String message) {
        if (SdkEntry.isDebug()) {
            if (debugMessage == null) {
                debugMessage = new StringBuilder("");
            }
            debugMessage.append(message).append("\n");

            String message1 = debugMessage.toString();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("i am a java"));
            }
            return message1;
        }
        String message1 = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return message1;
    }

    /**
     * 自动获取缓存，从以下缓存中取eCPM最高的一条
     * highEcpmPool 高eCpm的缓存
     * adCodeSharePool 共享代码位的广告缓存
     * defaultPool  默认的缓存
     * bottomAdPool 二道防线广告池
     *
     */
    public AdLoader autoGetCache(boolean highEcpmPool, boolean debug) {
        // Collects one candidate from each of up to four pools and returns whichever
        // EcpmComparator sorts first. The high-eCPM pool is used only when requested, and the
        // bottom pool only when AdPoolConfigManager allows this position. Candidates may be null,
        // but the shared and default entries are always added, so get(0) always has an element.
        final String defaultKey = getNormalCacheKey();
        final String highEcpmKey = getHighEcpmPoolCacheKey();
        final String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();
        final String bottomAdPoolCacheKey = getBottomAdPoolCacheKey();

        List<AdLoader> adLoaders = new ArrayList<>();
        if (highEcpmPool) {
            adLoaders.add(((CachePool) AdCachePool.getCacheLogger()).fetchLoader(highEcpmKey, debug));
        }
        adLoaders.add(((AdLoaderPoolCache) AdCachePool.getAdSelector()).createLoader(adCodeSharePoolCacheKey, getPosition(), getVAdPosId(), debug));
        adLoaders.add(((AdCache) AdCachePool.getReportHelper()).fetchLoaderByFlag(defaultKey, debug));

        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(adPositionID);
        if (AdPoolConfigManager.getInstance().isSourceAllowed(adPositionID, positionConfigBean)) {
            adLoaders.add(((AdLoaderCache) AdCachePool.getPoolHelper()).createPrefetchLoader(bottomAdPoolCacheKey, debug));
        }

        Collections.sort(adLoaders, new EcpmComparator());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
        return adLoaders.get(0);
    }

    /**
     * 自动的放入广告池中。
     *
     */
    public void autoPutCache(String cacheKey, AdLoader adLoader) {
        // Stores into this worker's own pool, whose type was fixed at its first use.
        getAdCachePool().putLoader(cacheKey, adLoader);

    }

    /**
     * 从高eCPM广告池、共享广告池和普通缓存池中选出eCPM最高的缓存广告。
     */
    private AdLoader judgmentCacheAdLoaderFromAdPool(PositionConfigBean config) {
        final String defaultKey = getNormalCacheKey();
        final String highEcpmKey = getHighEcpmPoolCacheKey();
        final String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();
        AdLoader bestHighEcpmAdLoader = null;
        // The high-eCPM pool is used only when HighEcpmLoader allows it for this position. An
        // empty pool sends a refill request for that key and leaves the candidate null.
        if (HighEcpmLoader.getInstance().shouldLoadForPool(adPositionID, config)) {
            String reqMsg = StringDecoder.decode("");
            bestHighEcpmAdLoader = ((CachePool) AdCachePool.getCacheLogger()).fetchLoader(highEcpmKey, false);

            if (bestHighEcpmAdLoader != null) {
                String loadLog = StringDecoder.decode("");
                String posId = bestHighEcpmAdLoader.getPositionId();
                String ecpm = StringDecoder.decode("");
                double ds = bestHighEcpmAdLoader.getEcpm();
            } else {
                String rePush = StringDecoder.decode("");

                HighEcpmLoader.getInstance().loadPosition(highEcpmKey);
            }
        } else {
            String lowEcpmLog = StringDecoder.decode("");
        }

        // The shared-pool candidate is fetched first; checkCache then decides below whether shared
        // results count at all.
        AdLoader bestShareCachePoolAdLoader = ((AdLoaderPoolCache) AdCachePool.getAdSelector()).createLoader(adCodeSharePoolCacheKey, getPosition(), getVAdPosId(), false);
        AdLoader bestAdPoolAdLoader = null;
        boolean hasShareCache = ((AdLoaderPoolCache) AdCachePool.getAdSelector()).checkCache(adCodeSharePoolCacheKey, getPosition(), getVAdPosId());

        if (bestShareCachePoolAdLoader != null) {
            String adCodesharepool = StringDecoder.decode("");
            String posId = bestShareCachePoolAdLoader.getPositionId();
            String ecpm = StringDecoder.decode("");
            double ds = bestShareCachePoolAdLoader.getEcpm();
        } else {
            String adCodesharepool = StringDecoder.decode("");
        }
        // The default pool is read only when the config enables cache.
        if (config.isEnableCache()) {
            String adpool = StringDecoder.decode("");
            bestAdPoolAdLoader = ((AdCache) AdCachePool.getReportHelper()).fetchLoader(defaultKey);
            if (bestAdPoolAdLoader != null) {
                String cacheLog = StringDecoder.decode("");
                String posId = bestAdPoolAdLoader.getPositionId();
                String ecpm = StringDecoder.decode("");
                double ds = bestAdPoolAdLoader.getEcpm();
            } else {
                String cacheLog = StringDecoder.decode("");

            }
        } else {
            String adpool = StringDecoder.decode("");
        }

        // The inner compare picks between the high-eCPM and shared loaders, preferring high-eCPM
        // on a tie, and the outer one prefers the default-pool loader on a tie. With high 50,
        // shared 50 and default 40, the high-eCPM loader wins; a default of 50 would win instead.
        AdLoader cacheAdLoader = compare(bestAdPoolAdLoader, compare(bestHighEcpmAdLoader, bestShareCachePoolAdLoader));
        // With no high-eCPM or default candidate and checkCache false, the result is null even if
        // the shared pool returned a loader.
        if (bestHighEcpmAdLoader == null && bestAdPoolAdLoader == null && !hasShareCache) {
            cacheAdLoader = null;
        }
        if (cacheAdLoader != null) {
            // When the high-eCPM loader loses, its own eCPM and the winner's eCPM are both
            // recorded on it.
            if (bestHighEcpmAdLoader != null && cacheAdLoader != bestHighEcpmAdLoader) {
                bestHighEcpmAdLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(bestHighEcpmAdLoader.getEcpm());
                double winEcpm = cacheAdLoader.getEcpm();
                bestHighEcpmAdLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(winEcpm);
            }
            String cacheLog = StringDecoder.decode("");
            String cachePosId = cacheAdLoader.getPositionId();
            // The winner's quote count is raised, and cacheKey switches to the key of the pool it
            // came from, with a shared-pool flag overriding a high-eCPM one. All pool keys equal
            // the decimal position type, so the switch only matters when the default key differs.
            cacheAdLoader.addCacheQuoteCount();
            cacheKey = defaultKey;
            if (cacheAdLoader.isHighEcpmPoolCache()) {
                cacheKey = highEcpmKey;
            }
            if (cacheAdLoader.isAdCodeSharePoolCache()) {
                cacheKey = adCodeSharePoolCacheKey;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("i am a java"));
            }
            return cacheAdLoader;
        }
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
        return null;
    }

    public void refreshCacheToAdCachePool(final String cacheKey) {
        // Hands this worker's own pool and the key to the global pool that matches the mode:
        // CachePool for high-eCPM pool fills, AdLoaderCache for bottom fills, AdCache otherwise.
        // uploadAdUnitRequestEvent calls it at the end of every call.
        ICacheOperate adCachePool = getAdCachePool();
        if (isFillHighEcpmPoolMode()) {
            ((CachePool) AdCachePool.getCacheLogger()).evict(cacheKey, adCachePool);
        } else if (isFillBottomAdPoolMode()) {
            ((AdLoaderCache) AdCachePool.getPoolHelper()).addToCache(cacheKey, adCachePool);
        } else {
            ((AdCache) AdCachePool.getReportHelper()).distributeToSharePool(cacheKey, adCachePool);
        }

    }

    /**
     * 设置广告的监听类
     *
     */
    public void setAdListener(IAdListener listener) {
        // Builds a new wrapper around the given listener and the shared list, replacing any
        // earlier wrapper. The overrides below update this worker's state before or after
        // forwarding.
        this.listener = new AdListenerWrapper(listener, this.listeners) {

            @Override
            public void onAdClosed() {
                // Set before forwarding, so build's debug check sees the close.
                hasDealOnAdClosed = true;
                super.onAdClosed();
                if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(("code to eat roast chicken"));
                }
            }

            @Override
            public void onAdFailed(final String message) {
                String errorLog = AdWorker.this + StringDecoder.decode("");
                // Clears loading and the timeout before forwarding, so a listener that starts
                // another load from this callback isn't turned away by isLoading.
                setIsHasLoad();
                // Only one specific fixed message sets isAllAdFailed; any other failure leaves it
                // unchanged.
                if (StringDecoder.decode("").equals(message)) {
                    isAllAdFailed = true;
                }
                super.onAdFailed(message);
            }

            @Override
            public void onAdLoaded() {
                String loadLog = AdWorker.this + StringDecoder.decode("");
                // Same ordering as onAdFailed: the state is cleared before listeners hear of the
                // load.
                setIsHasLoad();
                super.onAdLoaded();

                //已销毁时把未展示的广告加入缓存池中
                if (AdWorker.this.isDestroy()) {
                    final AdLoader succeedAdLoader = AdWorker.this.getSucceedLoader();
                    if (succeedAdLoader != null) {
                        if (!succeedAdLoader.isHasTransferShow() && !succeedAdLoader.isCache()) {
                            if (succeedAdLoader.getPriorityS() != 0) {
                                if (AdWorker.this.isFillHighEcpmPoolMode()) {
                                    ((CachePool) AdCachePool.getCacheLogger()).putHighEcpm(AdWorker.this.cacheKey, succeedAdLoader);
                                } else {
                                    ((AdCache) AdCachePool.getReportHelper()).addLoader(AdWorker.this.cacheKey, succeedAdLoader);

                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                // Statistics go to the show helper first, posted to the UI thread, and then the
                // failure is forwarded.
                onAdFailAndCallMShow(errorInfo);
                super.onAdShowFailed(errorInfo);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(("i will go to cinema but not a kfc"));
                }
            }

            @Override
            public void onAdShowed() {
                // Success is recorded on the UI thread with the loader that is current when the
                // task runs.
                ThreadUtils.runInUIThread(() -> mShowHelper.onAdSucceeded(AdWorker.this, getSucceedLoader()));
                super.onAdShowed();

            }
        };
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    public void setAdWorkerLog(String adWorkerLog) {
        this.adWorkerLog = adWorkerLog;

    }

    public void setLoadVAdPosIdHostRequest() {
        // Adds the bit without a reset, so it holds only until the next load entry point resets
        // the mask.
        addLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    public void show(Activity activity) {
        // Shows with systemUI -1 and keeps the current params.
        show(activity, -1, null);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    @Keep
    public void trackMGet() {
        // Starts show tracking with the current loader. While a load is still in flight, the
        // attempt is reported to the show helper as a failure with code 500.
        mShowHelper.beginLoad(getSucceedLoader(), getParams());
        if (isLoading.get()) {
            onAdFailAndCallMShow(new ErrorInfo(500, StringDecoder.decode("")));
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * 兼容老的接入方式
     */
    @Deprecated
    @Keep
    public void trackMPrepare() {
        // Debug builds show a toast; mContext is null after releaseResources.
        if (SdkEntry.isDebug()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
        // Starts tracking with the scene from params, or null after releaseResources.
        mShowHelper.startTrackWithScene(params != null ? params.getAdScene() : null);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * 更新热度模块广告请求路径
     *
     */
    public void updateAdPath(SceneAdPath adPath) {
        // A null path is ignored. Otherwise it replaces the path on the scene request that build
        // passes to later loads.
        if (adPath == null) {
            String warnInfo = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
            }
            return;
        }

        String path1 = StringDecoder.decode("");
        adPath.getActivityEntrance();
        String path2 = StringDecoder.decode("");
        adPath.getActivitySource();
        mSceneAdRequest.setAdPath(adPath);
    }

    /**
     * 更新自动配置的次数
     *
     * @param sessionId 会话Id
     */
    public void updateUnitAutoConfigWtfCount(String sessionId, int autoConfigWtfCount) {
        // Overwrites the value instead of adding to it; the upload copies it into the reported
        // bean.
        getCurrentAdWorkerStatisticsAdBean(sessionId).setAutoConfigWtfCount(autoConfigWtfCount);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("i am a java"));
        }
    }

    /**
     * 通过自动配置的结果返回信息，更新当前广告统计
     *
     * @param sessionId    会话ID
     * @param strategyInfo 策略信息
     */
    public void updateUnitBeanByAutoConfig(String sessionId, AdStrategyHelper.AdStrategyInfo strategyInfo) {
        // Null info is ignored, and so is a session whose ad bean onConfigLoaded hasn't set yet.
        // The auto strategy type is fixed at 2, and bid level and range are copied only when the
        // strategy has an ad table.
        if (strategyInfo == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(("i will go to cinema but not a kfc"));
            }
            return;
        }

        StatisticsAdBean statisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId).getAdBean();
        if (statisticsAdBean != null) {
            statisticsAdBean.setBidSourceId(strategyInfo.slotId);

            statisticsAdBean.setBidPrice(strategyInfo.ecpmOffset);
            statisticsAdBean.setAutoStrategyVersion(strategyInfo.strategyId);
            statisticsAdBean.setAutoStrategyType(2);
            if (strategyInfo.adTable != null) {
                statisticsAdBean.setBidLevel(strategyInfo.adTable.getAbscissa());
                statisticsAdBean.setBidRange(strategyInfo.adTable.getBidPriceLow(), strategyInfo.adTable.getBidPriceHigh());
            }
        }

        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
    }

    /**
     * 更新单元 StatisticsAdBean 使用共享池的广告
     *
     * @param sessionId 会话ID
     * @param adLoader
     */
    public void updateUnitBeanByShareCachePoolAd(String sessionId, AdLoader adLoader) {
        // Copies request IDs, source, placement and eCPM from the shared-pool loader into this
        // session's bean, doing nothing when that bean isn't set. adLoader is dereferenced first,
        // so it must not be null.
        AdStatisticsInfo unitBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        StatisticsAdBean newAdBean = adLoader.getStatisticsAdBean();
        StatisticsAdBean statisticsAdBean = unitBean.getAdBean();
        if (statisticsAdBean != null) {
            statisticsAdBean.setCsjRequestId(newAdBean.getCsjRequestId());
            statisticsAdBean.setPlacementRequestId(newAdBean.getPlacementRequestId());
            statisticsAdBean.setSourceId(newAdBean.getSourceId());
            statisticsAdBean.setPlacementId(newAdBean.getPlacementId());
            statisticsAdBean.setAdEcpm(newAdBean.getAdEcpm());
            statisticsAdBean.setAdEcpmReveal(newAdBean.getTrueEcpm());
            statisticsAdBean.setOpenShare(newAdBean.isOpenShare());
        }
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
    }

    /**
     * 更新单元是否有自动配置
     *
     * @param sessionId     会话ID
     * @param hasAutoConfig 是否有自动配置
     */
    public void updateUnitHasAutoConfig(String sessionId, boolean hasAutoConfig) {
        // Dereferences the session's ad bean directly, so onConfigLoaded must have set it for this
        // session first.
        getCurrentAdWorkerStatisticsAdBean(sessionId).getAdBean().setHasAutoConfig(hasAutoConfig);
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
    }

    /**
     * 上传广告单元请求事件。
     * <p>
     * 如果此单元已经上传过了，则不再上传。
     *
     * @param sessionId 会话ID
     */
    public synchronized void uploadAdUnitRequestEvent(String sessionId) {
        // Synchronized, so two calls for one session can't both see isUploaded as false and report
        // twice. The session's ad bean is read unconditionally, so onConfigLoaded must have stored
        // one for this session.
        final AdStatisticsInfo unitBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        final boolean hasUpload = unitBean.isUploaded();

        final int fillCount = unitBean.getFillCount();
        final int autoConfigWtfCount = unitBean.getAutoConfigWtfCount();
        final int unitRequestNum = unitBean.getUnitRequestNum();
        final String unitRequestType = unitBean.getUnitRequestType();
        final StatisticsAdBean bean = unitBean.getAdBean();
        boolean useLocalStg = bean.isUseLocalStg();
        String fetchLocalStgReason = bean.getFetchLocalStgReason();
        // The bean's session ID is replaced with the show helper's request ID on every call,
        // whether uploaded or not.
        bean.setMSessionId(mShowHelper.getAdRequestId());
        if (!hasUpload) {
            AdLoader adLoader = getSucceedLoader();
            long startRequestTime = bean.getStartRequestTime();
            long currentTimestamp = SystemClock.uptimeMillis();
            if (adLoader != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                adLoader.getEcpmByProperty();

                StatisticsAdBean adUnitBean;
                // A shared-pool loader from another session keeps its own statistics, and this
                // session's bean is reported instead.
                if (adLoader.isAdCodeSharePoolCache() && !adLoader.getSessionId().equals(sessionId)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adUnitBean = bean;
                } else {
                    adUnitBean = adLoader.getStatisticsAdBean();
                }
                addParameterToUnit(adUnitBean, getAdPrepareGetStatisticsBean());

                // Fill-high-eCPM records the cached bean against the new loader. cacheTake is the
                // loader's cache time minus the bean's timestamp; for example, 12000 − 9000 =
                // 3000.
                if (isFillHighEcpmMode()) {
                    adUnitBean.setStgType(StringDecoder.decode(""));
                    adUnitBean.setCachePlacementId(fillHighEcpmCacheAdLoader.getName());
                    adUnitBean.setCacheSourceId(fillHighEcpmCacheAdLoader.getUrl());
                    adUnitBean.setCachePlacementEcpm(fillHighEcpmCacheAdLoader.getPrice());
                    adUnitBean.setCachePlacementPriority(fillHighEcpmCacheAdLoader.getSource());
                    adUnitBean.setCurrentPlacementId(adLoader.getPositionId());
                    adUnitBean.setCurrentSourceId(adLoader.getSource().getSourceType());
                    adUnitBean.setCurrentPlacementEcpm(adLoader.getEcpm());
                    adUnitBean.setCurrentPlacementPriority(adLoader.getStatisticsAdBean().getPriority());
                    adUnitBean.setCacheTake(adLoader.getCacheTime() - fillHighEcpmCacheAdLoader.getTimestamp());
                } else if (isFillHighEcpmPoolMode()) {
                    adUnitBean.setStgType(StringDecoder.decode(""));
                } else if (isFillBottomAdPoolMode()) {
                    adUnitBean.setStgType(StringDecoder.decode(""));
                } else if (isStartPreLoadMode()) {
                    adUnitBean.setStgType(StringDecoder.decode(""));
                } else if (isPreloadAfterImpressionMode()) {
                    adUnitBean.setStgType(StringDecoder.decode(""));
                }
                // The hash of the loader's target worker is recorded so the report can be tied to
                // the worker that loaded it.
                if (adLoader.getTargetWorker() != null) {
                    adUnitBean.setTargetAdWorkerHashCode(adLoader.getTargetWorker().hashCode());
                }
                // The session's counters are copied over, so the report doesn't depend on which
                // bean was chosen above.
                adUnitBean.setHasAutoConfig(bean.getHasAutoConfig());
                adUnitBean.setPlacementId(adLoader.getPositionId());
                adUnitBean.setFillCount(fillCount);
                adUnitBean.setAutoConfigWtfCount(autoConfigWtfCount);
                adUnitBean.setUnitRequestNum(unitRequestNum);
                adUnitBean.setUnitRequestType(unitRequestType);
                adUnitBean.setOpenShare(adLoader.getStatisticsAdBean().isOpenShare());
                adUnitBean.setUseLocalStg(useLocalStg);
                adUnitBean.setFetchLocalStgReason(fetchLocalStgReason);

                // Duration is measured from the stratify start set in onConfigLoaded. A
                // non-positive result is recomputed with a fresh clock; for example, start 5000
                // and current 5000 give 0, so the clock is read again.
                long startLoadTimeStamp = unitBean.getStratifyStartTime();
                long raw = currentTimestamp - startLoadTimeStamp;
                if (raw <= 0) {
                    raw = SystemClock.uptimeMillis() - startLoadTimeStamp;
                }
                mShowHelper.setStartTime(raw);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                adUnitBean.getPlacementId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Reported before the session is marked uploaded. The stratify report happens at
                // most once per session because its flag is cleared before reporting.
                StatisticsReporter.reportAdFullStats(adUnitBean, startLoadTimeStamp, currentTimestamp, raw);
                unitBean.setUploaded(true);

                if (unitBean.isNeedReportStratify()) {
                    unitBean.setNeedReportStratify(false);
                    mShowHelper.reportStratifyGroup(adLoaderStratifyGroup);
                }

                StatisticsAdBean statisticsAdBean = adLoader.getStatisticsAdBean();
                // The bid record is told of the load with the loader's true eCPM, source and
                // position type.
                BidRecordManager.getInstance().notifyLoaded(true, statisticsAdBean.getSessionId(), adLoader.getSourceSessionId(),
                        statisticsAdBean.getAdPosId(),
                        adLoader.getPositionId(), adLoader.getPositionType(),
                        statisticsAdBean.getTrueEcpm(), statisticsAdBean.getSourceId(),
                        false, System.currentTimeMillis());
            } else {
                ///无广告

                addParameterToUnit(bean, getAdPrepareGetStatisticsBean());
                // Without a loader, the session's own bean is reported with this worker's hash, a
                // fresh finish time and the bean's own request duration.
                if (isFillHighEcpmMode()) {
                    bean.setStgType(StringDecoder.decode(""));
                } else if (isFillHighEcpmPoolMode()) {
                    bean.setStgType(StringDecoder.decode(""));
                } else if (isFillBottomAdPoolMode()) {
                    bean.setStgType(StringDecoder.decode(""));
                } else if (isStartPreLoadMode()) {
                    bean.setStgType(StringDecoder.decode(""));
                } else if (isPreloadAfterImpressionMode()) {
                    bean.setStgType(StringDecoder.decode(""));
                }
                bean.setTargetAdWorkerHashCode(hashCode());
                bean.setFillCount(fillCount);
                bean.setAutoConfigWtfCount(autoConfigWtfCount);
                bean.setUnitRequestNum(unitRequestNum);
                bean.setUnitRequestType(unitRequestType);
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
                StatisticsReporter.reportAdFullStats(bean, startRequestTime, currentTimestamp, bean.getAdRequestTake());
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                bean.getAdRequestTake();
                StringDecoder.decode("");
                StringDecoder.decode("");

                mShowHelper.setStartTime(bean.getAdRequestTake());
                unitBean.setUploaded(true);
                if (unitBean.isNeedReportStratify()) {
                    unitBean.setNeedReportStratify(false);
                    mShowHelper.reportStratifyGroup(adLoaderStratifyGroup);
                }
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Runs on every call, so this worker's pool is handed over even for a session already
        // uploaded.
        refreshCacheToAdCachePool(cacheKey);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
    }

    /**
     * show 的快捷方式
     * 调用之后会自动在主线程中执行
     *
     */
    public void show(final Activity activity, AdWorkerParams params) {
        show(activity, -1, params);
    }

    public void show(final Activity activity, final int systemUI) {
        show(activity, systemUI, null);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
    }

    /**
     * 调用之后会自动在主线程中执行
     *
     */
    public void show(final Activity activity, final int systemUI, final AdWorkerParams params) {
        if (params != null) {
            this.params = params;
        }

        ThreadUtils.runInUIThread(() -> {
            if (!isDestroy()) {
                if (adLoaderStratifyGroup != null) {
                    mShowHelper.onAdRequest(AdWorker.this, adPositionID, adLoaderStratifyGroup.logTag);
                    StatisticsReporter.reportCustomEvent(adPositionID, adLoaderStratifyGroup.logTag);
                    adLoaderStratifyGroup.show(activity, systemUI);
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
            }
        });
        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(("code to eat roast chicken"));
        }
    }

    /**
     * Binds a config result to one worker and one session. loadAd and both pool-fill starters
     * create one, and each method returns at once if the worker is null or destroyed.
     */
    private static class ConfigCallback implements AdConfigListener {

        private final String sessionId;
        private final AdWorker adWorker;

        public ConfigCallback(AdWorker adWorker, String sessionId) {
            this.sessionId = sessionId;
            this.adWorker = adWorker;
        }

        @Override
        public void onConfigFailed(final int errorCode, final String errorMsg) {
            if (adWorker == null || adWorker.isDestroy()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(("no, I am going to eat launch"));
                }
                return;
            }

            // The duration read from the session's config start time becomes the bean's start
            // time.
            final AdStatisticsInfo statisticsBean = adWorker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            long duration = statisticsBean.getDuration();
            if (errorCode == -2) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                adWorker.getPosition();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                adWorker.getPosition();
                StringDecoder.decode("");
            }
            SystemClock.uptimeMillis();
            StringDecoder.decode("");
            adWorker.getPosition();
            StringDecoder.decode("");

            StatisticsAdBean adBean = new StatisticsAdBean();
            adBean.setTargetAdWorkerHashCode(adWorker.hashCode());
            adBean.setSessionId(sessionId);
            adBean.setAdPosId(adWorker.getPosition());
            adBean.setStartRequestTime(duration);
            // Pool fills report the finish time handed to loadFillHighEcpmPool; other modes use
            // the current time.
            if (adWorker.isFillHighEcpmPoolMode()) {
                adBean.setFinishRequestTime(adWorker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            } else {
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            // stgType follows the same mode priority used elsewhere: fill high-eCPM, pool, bottom,
            // start preload, after impression, then a default.
            if (adWorker.isFillHighEcpmMode()) {
                adBean.setStgType(StringDecoder.decode(""));
            } else if (adWorker.isFillHighEcpmPoolMode()) {
                adBean.setStgType(StringDecoder.decode(""));
            } else if (adWorker.isFillBottomAdPoolMode()) {
                adBean.setStgType(StringDecoder.decode(""));
            } else if (adWorker.isStartPreLoadMode()) {
                adBean.setStgType(StringDecoder.decode(""));
            } else if (adWorker.isPreloadAfterImpressionMode()) {
                adBean.setStgType(StringDecoder.decode(""));
            } else {
                adBean.setStgType(StringDecoder.decode(""));
            }
            adBean.setConfigResultCode(errorCode);
            adBean.setConfigResultMessage(errorMsg);
            adBean.setLoadMode(adWorker.getLoadMode());
            if (adWorker.getParams() != null) {
                adBean.setEventDataJsonObject(adWorker.getParams().getEventDataJsonObject());
            }
            // The failure is reported and recorded as error type 3 with the message before the
            // listener hears of it.
            StatisticsReporter.reportStgResult(adBean);
            com.xm.ark.statistics.StatisticsReporter.getInstance(adWorker.mContext).recordError(3, adWorker.getPosition(), "", "", errorMsg);

            // The listener failure runs on the UI thread, where the wrapper's setIsHasLoad clears
            // loading and cancels any timeout.
            ThreadUtils.runInUIThread(() -> {
                adWorker.appendDebugMessage(errorMsg);
                if (adWorker.listener != null) {
                    adWorker.listener.onAdFailed(errorMsg);
                }
            });

            if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("code to eat roast chicken"));
            }
        }

        /**
         * 广告位配置加载成功
         *
         * @param result
         */
        @Override
        public void onConfigLoaded(final PositionConfigBean result) {
            // A destroyed worker drops the result, so no group is built and no callback fires.
            if (adWorker == null || adWorker.isDestroy()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(("no, I am going to eat launch"));
                }
                return;
            }

            // Position fields are refreshed from the loaded config, overwriting anything loadAd
            // took from the cached config.
            adWorker.vAdPosId = result.getVAdPosId();
            adWorker.adPositionType = result.getAdPositionType();
            adWorker.adPositionTypeName = result.getAdPositionTypeName();
            adWorker.mShowHelper.fillPositionConfig(result, sessionId);

            // Pool fills key their pools by the decimal position type; other modes use the normal
            // key.
            if (adWorker.isFillHighEcpmPoolMode() || adWorker.isFillBottomAdPoolMode()) {
                adWorker.cacheKey = String.valueOf(result.getAdPositionType());
            } else {
                adWorker.cacheKey = adWorker.getNormalCacheKey();
            }
            //开始自动配置
            if (result.isAutoStrategy() || result.isBidStrategy()) {
                String tag = StatisticsReporter.DEFAULT_TAG;
                adWorker.getPosition();
                StringDecoder.decode("");
                AdConfigManager.getInstance().fetchAdProductIds();
            }
            // Normal mode repeats loadAd's waiting-queue and cache checks with the fresh config,
            // since loadAd may have had no cached config to check with.
            if (adWorker.isNormalMode()) {
                if (!TextUtils.isEmpty(adWorker.vAdPosId)) {
                    //检查虚拟广告位是否正在加载。
                    if (AdWaitingQueue.getInstance().enqueueWorker(adWorker.vAdPosId, adWorker)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println(("code to eat roast chicken"));
                        }
                        return;
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                    }
                }
                AdLoader cacheAdLoader = adWorker.judgmentCacheAdLoaderFromAdPool(result);
                if (cacheAdLoader != null) {
                    adWorker.loadCacheAdLoader(result, cacheAdLoader, sessionId);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println(("no, I am going to eat launch"));
                    }
                    return;
                }
            }

            // A vAdPosId request whose host loader is set reuses it and skips building.
            if (adWorker.isVAdPosIdRequestMode() && adWorker.vAdPosIdHostSucceedLoader != null) {
                adWorker.loadVAdPosIdHostSucceedLoader(result, adWorker.vAdPosIdHostSucceedLoader);
                StringDecoder.decode("");

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(("i will go to cinema but not a kfc"));
                }
                return;
            }

            // Safe push-cache mode reports success from a loader cached under cacheKey and stops
            // without building.
            if (adWorker.isPushCacheSafeMode()) {
                AdLoader cacheAdLoader = ((AdCache) AdCachePool.getReportHelper()).fetchLoader(adWorker.cacheKey);
                if (cacheAdLoader != null) {
                    StringDecoder.decode("");

                    if (adWorker.listener != null) {
                        adWorker.listener.onAdLoaded();
                    }

                    if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println(("code to eat roast chicken"));
                    }
                    return;
                }
            }

            // Stratify wait time from the config registered for this position type; getConfigById
            // must return non-null here.
            final int timeOut = AdConfigManager.getInstance().getConfigById(result.getAdPositionType()).overTime;

            AdStatisticsInfo statisticsBean = adWorker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            long duration = statisticsBean.getDuration();
            // A config with a strategy ID but no content is reported with result code 0 and then
            // failed on the UI thread using the position name. A config without a strategy ID goes
            // on to build.
            if (result.isEmpty() && !TextUtils.isEmpty(result.getStgId())) {
                // 配置为空：上报后回调失败
                StatisticsAdBean adBean = StatisticsAdBean.makeCommonStatisticsAdBean(result);
                adBean.setTargetAdWorkerHashCode(adWorker.hashCode());
                StatisticsReporter.applyPositionLimit(adBean, result);
                adBean.setSessionId(sessionId);
                adBean.setAdPosId(adWorker.getPosition());
                long startTime = SystemClock.uptimeMillis();
                adBean.setStartRequestTime(startTime);
                if (adWorker.isFillHighEcpmMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isFillHighEcpmPoolMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isFillBottomAdPoolMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isStartPreLoadMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isPreloadAfterImpressionMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else {
                    String type = "";
                    if (result.isConfigFromCache()) {
                        //缓存且存在
                        type = StringDecoder.decode("");
                    } else {
                        type = StringDecoder.decode("");
                    }
                    adBean.setStgType(type);
                }
                adBean.setUseLocalStg(result.isConfigFromCache());
                if (adWorker.isFillHighEcpmPoolMode()) {
                    adBean.setFinishRequestTime(adWorker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                } else {
                    adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                adBean.setConfigResultCode(0);
                adBean.setStratifyBestWaiting(timeOut);
                adBean.setLoadMode(adWorker.getLoadMode());
                if (adWorker.getParams() != null) {
                    adBean.setEventDataJsonObject(adWorker.getParams().getEventDataJsonObject());
                }
                StatisticsReporter.reportStgResult(adBean);


                String typeLog = StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> {
                    adWorker.appendDebugMessage(result.getAdPosName());
                    if (adWorker.listener != null) {
                        adWorker.listener.onAdFailed(result.getAdPosName() + StringDecoder.decode(""));
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println(("i will go to cinema but not a kfc"));
                    }
                });
                return;
            } else {
                // The stratify start is set to now; uploadAdUnitRequestEvent measures the load
                // duration from it.
                long finishRequestTime = SystemClock.uptimeMillis();
                statisticsBean.setStratifyStartTime(finishRequestTime);
                // This bean is stored on the session for later updates and the upload. A second
                // bean with matching data is reported right away as the config result.
                StatisticsAdBean adUnitBean = StatisticsAdBean.makeCommonStatisticsAdBean(result);
                adUnitBean.setSessionId(sessionId);
                adUnitBean.setAdPosId(adWorker.getPosition());
                adUnitBean.setStartRequestTime(finishRequestTime);

                if (adWorker.isFillHighEcpmMode()) {
                    adUnitBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isFillHighEcpmPoolMode()) {
                    adUnitBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isFillBottomAdPoolMode()) {
                    adUnitBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isStartPreLoadMode()) {
                    adUnitBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isPreloadAfterImpressionMode()) {
                    adUnitBean.setStgType(StringDecoder.decode(""));
                } else {
                    String type = "";
                    if (result.isConfigFromCache()) {
                        //缓存且存在
                        type = StringDecoder.decode("");
                    } else {
                        type = StringDecoder.decode("");
                    }
                    adUnitBean.setStgType(type);
                }
                adUnitBean.setStratifyBestWaiting(timeOut);

                adUnitBean.setUseLocalStg(result.isConfigFromCache());
                adUnitBean.setFetchLocalStgReason(result.getUseLocalStgReason());
                adUnitBean.setLoadMode(adWorker.getLoadMode());
                if (adWorker.getParams() != null) {
                    adUnitBean.setEventDataJsonObject(adWorker.getParams().getEventDataJsonObject());
                }
                // The high-eCPM floor, or null, becomes the bean's cache price.
                adUnitBean.setCachePrice(adWorker.getLowestEcmp());
                StatisticsReporter.applyPositionLimit(adUnitBean, result);
                statisticsBean.setAdBean(adUnitBean);

                StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(result);
                StatisticsReporter.applyPositionLimit(statisticsAdBean, result);
                statisticsAdBean.setSessionId(sessionId);
                statisticsAdBean.setTargetAdWorkerHashCode(adWorker.hashCode());
                statisticsAdBean.setAdPosId(adWorker.getPosition());
                statisticsAdBean.setStartRequestTime(duration);
                if (adWorker.isFillHighEcpmMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isFillHighEcpmPoolMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isFillBottomAdPoolMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isStartPreLoadMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (adWorker.isPreloadAfterImpressionMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else {
                    String type = "";
                    if (result.isConfigFromCache()) {
                        //缓存且存在
                        type = StringDecoder.decode("");
                    } else {
                        type = StringDecoder.decode("");
                    }
                    statisticsAdBean.setStgType(type);
                }
                statisticsAdBean.setUseLocalStg(result.isConfigFromCache());
                statisticsAdBean.setFetchLocalStgReason(result.getUseLocalStgReason());
                if (adWorker.isFillHighEcpmPoolMode()) {
                    statisticsAdBean.setFinishRequestTime(adWorker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                } else {
                    statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                statisticsAdBean.setConfigResultCode(0);
                statisticsAdBean.setStratifyBestWaiting(timeOut);
                statisticsAdBean.setLoadMode(adWorker.getLoadMode());
                if (adWorker.getParams() != null) {
                    statisticsAdBean.setEventDataJsonObject(adWorker.getParams().getEventDataJsonObject());
                }
                StatisticsReporter.reportStgResult(statisticsAdBean);
                String reportStr = StringDecoder.decode("");
                adWorker.appendDebugMessage(reportStr + adWorker.adProductID);
                reportStr = StringDecoder.decode("");
                adWorker.appendDebugMessage(reportStr + adWorker.getPosition());
                reportStr = StringDecoder.decode("");
                adWorker.appendDebugMessage(reportStr + result.getCpAdPosId());
                reportStr = StringDecoder.decode("");
                adWorker.appendDebugMessage(reportStr + result.getVAdPosId());
                reportStr = StringDecoder.decode("");
                adWorker.appendDebugMessage(reportStr + result.getAdPosName());
                reportStr = StringDecoder.decode("");
                adWorker.appendDebugMessage(reportStr + result.getStgId());

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                result.getVAdPosId();
                // build may leave the group null, and the check below turns that into a failure.
                adWorker.build(sessionId, result);
            }

            // Read after build; a cache or host-loader path earlier in this method returns before
            // this point.
            final AdLoaderStratifyGroup adLoaderStratifyGroup = adWorker.adLoaderStratifyGroup;
            if (adLoaderStratifyGroup == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // On the UI thread, fill-high-eCPM mode uploads the session before failing, so its
                // statistics are still reported.
                ThreadUtils.runInUIThread(() -> {
                    if (adWorker.isFillHighEcpmMode()) {
                        StringDecoder.decode("");
                        adWorker.uploadAdUnitRequestEvent(sessionId);
                    }
                    if (adWorker.listener != null) {
                        AdListenerWrapper adListener = adWorker.listener;
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode(""));
                        ErrorFormatter.append(builder, adWorker.adProductID, "");
                        adListener.onAdFailed(builder.append(adWorker.adPositionID)
                                .append(StringDecoder.decode(""))
                                .toString());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println(("i will go to cinema but not a kfc"));
                    }
                });
                if (Build.BRAND.equals(("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(("code to eat roast chicken"));
                }
                return;
            }

            // The request type is derived from the new chain before loading starts.
            adWorker.initUnitRequestType(sessionId);
            StringDecoder.decode("");
            // Cleared before startLoading. A callback that arrives synchronously sets it again, so
            // the timeout posted afterwards finds it set and skips failAll.
            adWorker.hasDealCallBack = false;
            adWorker.adLoaderStratifyGroup.startLoading();

            int offset = adWorker.getAdLoaderStratifyGroupCount();

            // Any earlier timeout is removed, then one is posted for the group's time stamp times
            // the group count; for example, 3000 ms × 2 groups = 6000 ms.
            adWorker.maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
            adWorker.maxWaitingTimeTriggerHandler.postDelayed(adWorker::maxWaitingTimeTrigger,
                    adWorker.adLoaderStratifyGroup.getTimeStamp() * offset);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(("i am a java"));
            }
        }
    }

}
