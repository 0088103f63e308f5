/*
 * Builds the loader tree that requests ads for one ad position, and picks cached loaders that can
 * stand in for or back up a freshly loaded one. loadPosition reads a LoadRequest and puts each
 * usable bid-config item's loader into a single bidding group. It then walks the ad-config items,
 * opening one loader chain per run of equal priority and linking each chain to the next through
 * its parent group. checkLoader decides for each ad-config item whether a loader is built or
 * skipped with a reason. pickCachedLoader and pickCachedLoaders query up to four cache pools and
 * keep the best cached loader only if it beats the base loader by ecpm, with cacheRank breaking
 * ties.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPoolCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.CachePool;
import com.xm.ark.adcore.ad.loader.cache.AdCache;
import com.xm.ark.adcore.ad.loader.cache.PrioritizedLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.DefaultAdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

import unnamed.ErrorFormatter;
import unnamed.RewardVideoLoader;
import unnamed.StatisticsReporter;

/**
 * Holds only static members and keeps no state of its own. Any shared state lives in the config
 * managers, counters and cache pools it calls.
 */
public class AdPositionLoader {

    /**
     * Wraps each non-null loader in a PrioritizedLoader and adds it to the collection. A null
     * array or null entries are skipped. With a TreeSet, an entry that compares equal to one
     * already present is not added.
     */
    private static void addLoaders(Collection<PrioritizedLoader> set, AdLoader... loaders) {
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    set.add(new PrioritizedLoader(loader));
                }
            }
        }
    }

    /**
     * If a bidding-capable group was built, that group is returned with the first priority chain
     * as its parentGroup. Otherwise the first priority chain itself is returned. The result is
     * null when neither loop created anything. The request's worker and config must be non-null,
     * because both are dereferenced before any check.
     */
    public static AdLoaderStratifyGroup loadPosition(LoadRequest request) {
        String sessionId = request.sessionId;
        boolean bidding = request.bidding;
        Context context = request.context;
        PositionConfigBean configBean = request.config;
        AdWorker adWorker = request.worker;
        String position = adWorker.getPosition();
        String sceneAdId = request.sceneAdId;
        IAdListener2 adListener2 = adWorker.getADListener();
        AdWorkerParams params = adWorker.getParams();
        SceneAdRequest sceneAdRequest = request.sceneRequest;
        long requestTime = request.requestTime;

        // The auto-strategy flag selects the group callback in createStrategy and the chain
        // classes below. It also makes the second loop skip building per-item loaders.
        boolean strategyEnable = configBean.isAutoStrategy();

        // 是否使用bidConfig中的配置
        boolean bidStrategy = configBean.isBidStrategy();
        // The bid list is used only when bid strategy is on, the list is non-empty, and the config
        // was not served from cache. A cached config falls back to the adConfig items even when
        // bid strategy is set.
        boolean useBidConfig = bidStrategy && configBean.getBidConfigs() != null
                && configBean.getBidConfigs().size() > 0 && !configBean.isConfigFromCache();
        // These warnings are emitted only with logging enabled, and only when bid strategy is on
        // but the bid list is not used. They separate the cached-config case from the empty-list
        // case.
        if (LogUtils.isLogEnable()) {
            if (bidStrategy && !useBidConfig) {
                if (configBean.isConfigFromCache()) {

                    ErrorFormatter.logWarn("", "", "");
                } else {

                    ErrorFormatter.logWarn("", "", "");
                }
            }
        }
        String strategyToken = configBean.getAutoStrategyId();

        StratifyShowLoader stratifyGroup = null;

        // One assigner is made per call for this position. It is applied to each loader accepted
        // in non-bidding mode, and later to the final bidding group when auto strategy is off.
        CsjPrimeIdAssigner primeIdAssigner = new CsjPrimeIdAssigner(position);

        int adType = configBean.getAdPositionType();
        GlobalConfigBean.PositionAdTypeConfig adTypeConfig = AdConfigManager.getInstance().getConfigById(adType);
        // expireTime becomes each loader's cache expire time through buildLoader. overTime is set
        // as the timeStamp of every group and chain, and as each loader's stratify best-waiting
        // value.
        int linkTimeout = adTypeConfig.expireTime;
        int topBiddingCacheTime = adTypeConfig.overTime;

        // A null bid list is replaced by an empty one, so the bid loop simply does not run.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = configBean.getBidConfigs() != null
                ? configBean.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = configBean.getAdConfig();

        // In bid-config mode the ad-config list is swapped for one blank item. The second loop
        // then opens exactly one chain, with priority 1 and no loaders, which the bid group
        // observes.
        if (useBidConfig) {
            adConfigs = new ArrayList<>();
            adConfigs.add(new PositionConfigBean.PositionConfigItem());
        }

        // The platform block filter exists only in debug builds. In other builds blockFilter stays
        // null and nothing is marked blocked.
        PlatformBlockFilter blockFilter = null;
        if (SdkEntry.isDebug()) {
            blockFilter = new PlatformBlockFilter();
        }

        boolean platformBlocked = false;
        // 优先初始化优化决策时 竞价部分
        CacheFillLoader bidLoaders = null;
        // A single extra object carrying the scene request and request time is shared by every
        // AdStratifyParams built in this call.
        AdStratifyParams.AdExtra extra = new AdStratifyParams.AdExtra();
        extra.setRequest(sceneAdRequest);
        extra.setTimestamp(requestTime);
        // For each bid item: a blocked item sets the toast flag and is skipped, and a null loader
        // is dropped. A loader that cannot calculate ecpm is dropped as well. Only the remaining
        // loaders join the one bidding group.
        for (PositionConfigBean.PositionConfigItem bidConfig : bidConfigs) {
            if (blockFilter != null && blockFilter.isPlatformBlocked(bidConfig)) {
                platformBlocked = true;
                continue;
            }
            AdLoader loader = buildLoader(sessionId, context, bidConfig,
                    adListener2, params, sceneAdRequest, requestTime, position, adWorker, linkTimeout);
            // buildLoader has already reported its own failure (code 501 or 502) when it returns
            // null, so nothing else is done here.
            if (loader == null) {

                bidConfig.getAdPlatform();
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                // The whole position config is attached as the loader's limit config before any
                // grouping.
                loader.setLimitConfig(configBean);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                bidConfig.getAdId();

                LoadFilter loadFilter = new LoadFilter();

                loadFilter.filterBidPlatform(bidConfig);
                loadFilter.filterPlatform(bidConfig);
                loadFilter.filterAll();

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                // 支持竞价
                if (loader.isSupportCalculateECPM()) {

                    // The bidding group's params use priority 0, whereas the chains built in the
                    // second loop use each item's priority, or 1 in bidding mode.
                    AdStratifyParams adLoadState = new AdStratifyParams();
                    adLoadState.setAdWorker(adWorker);
                    adLoadState.setPriority(0);
                    adLoadState.setSlotId(position);
                    adLoadState.setSceneCode(sceneAdId);
                    adLoadState.setListener(adListener2);
                    adLoadState.setContext(context);
                    adLoadState.setParams(params);
                    adLoadState.setTitle(configBean.getStgId());
                    adLoadState.setTimeout(adType);
                    adLoadState.setLabel(sessionId);
                    adLoadState.setExtra(extra);
                    adLoadState.setLoaded(strategyEnable);
                    adLoadState.setToken(strategyToken);
                    adLoadState.setEnabled(bidStrategy);
                    // In bidding mode, a loader without preload support is reported with code 508
                    // and left out. This matches what checkLoader does for ad-config items.
                    if (bidding) {
                        // 不支持预加载的loader不参与竞价
                        if (!loader.isSupportPreLoad()) {
                            loader.fixBidAutoStatistics(false);
                            //loader 未实现预加载接口
                            StatisticsReporter.reportAdRequest(loader.getStatisticsAdBean(),
                                    508, StringDecoder.decode(""));

                            StringDecoder.decode("");
                            bidConfig.getAdPlatform();
                        } else {
                            // The group is created lazily on the first eligible loader, so it
                            // remains null when no bid loader qualifies. Its callback comes from
                            // createStrategy, using the same flags as the chains.
                            if (bidLoaders == null) {
                                bidLoaders = new CacheFillLoader(adLoadState);
                                bidLoaders.timeStamp = topBiddingCacheTime;
                                bidLoaders.setListener(createStrategy(bidLoaders, strategyEnable, useBidConfig));
                            }
                            bidLoaders.appendLoader(loader);
                            loader.getStatisticsAdBean().setStratifyBestWaiting(bidLoaders.timeStamp);
                        }
                    } else {
                        // Without bidding, eligible bid loaders go into a StratifyShowLoader group
                        // instead of a CacheFillLoader. Creation is lazy in the same way.
                        if (stratifyGroup == null) {
                            stratifyGroup = new StratifyShowLoader(adLoadState);
                            stratifyGroup.timeStamp = topBiddingCacheTime;
                            stratifyGroup.setListener(createStrategy(stratifyGroup, strategyEnable, useBidConfig));
                        }
                        stratifyGroup.appendLoader(loader);
                        loader.getStatisticsAdBean().setStratifyBestWaiting(stratifyGroup.timeStamp);
                    }
                }
            }
        }

        // priority starts at -1 so the first accepted item opens a chain. In non-bidding mode a
        // new chain opens whenever an item's priority differs from the previous accepted item's.
        // Items are therefore grouped only when consecutive: priorities 1,1,2,1 give three chains.
        int priority = -1;
        AdLoaderStratifyGroup loaderChain = null;
        AbstractAdLoaderChain bestLoader = null;
        for (PositionConfigBean.PositionConfigItem adConfig : adConfigs) {
            // isBidding has the same value for every item. When true, no per-item loader is built
            // and every item gets priority 1, so only one chain is ever opened.
            boolean isBidding = strategyEnable || useBidConfig;

            AdLoader loader = null;
            if (!isBidding) {
                // A blocked result is OR-ed into the toast flag. An item with no loader is skipped
                // before the priority check, so it never opens a chain.
                LoadResult loadResult = checkLoader(request, adConfig, adTypeConfig, blockFilter);
                platformBlocked |= loadResult.blocked;
                if (loadResult.loader == null)
                    continue;

                loader = loadResult.loader;
                primeIdAssigner.assignToLoader(loader);
            }

            int priority2 = adConfig.getPriorityS();
            if (isBidding) {
                priority2 = 1;
            }
            if (priority != priority2) {
                AdStratifyParams adLoadState = new AdStratifyParams();
                adLoadState.setAdWorker(adWorker);
                adLoadState.setPriority(priority2);
                adLoadState.setSlotId(position);
                adLoadState.setSceneCode(sceneAdId);
                adLoadState.setListener(adListener2);
                adLoadState.setContext(context);
                adLoadState.setParams(params);
                adLoadState.setTitle(configBean.getStgId());
                adLoadState.setLabel(sessionId);
                adLoadState.setExtra(extra);
                adLoadState.setTimeout(adType);
                adLoadState.setLoaded(strategyEnable);
                adLoadState.setToken(strategyToken);
                adLoadState.setEnabled(bidStrategy);

                AbstractAdLoaderChain loaderChain2;
                // The chain class depends on two things. Auto strategy gives CacheStratifyLoader
                // or PositionAdChain. Bid-config mode gives AutoCacheLoader or ChainAdLoader.
                // Otherwise the result is PreloadAdLoader or StratifyGroupLoader. In each pair the
                // first class is used when bidding.
                if (strategyEnable) {
                    if (bidding) {
                        loaderChain2 = new CacheStratifyLoader(adLoadState, configBean);
                    } else {
                        loaderChain2 = new PositionAdChain(adLoadState, configBean);
                    }
                } else if (useBidConfig) {
                    if (bidding) {
                        loaderChain2 = new AutoCacheLoader(adLoadState);
                    } else {
                        loaderChain2 = new ChainAdLoader(adLoadState);
                    }
                } else {
                    if (bidding) {
                        loaderChain2 = new PreloadAdLoader(adLoadState);
                    } else {
                        loaderChain2 = new StratifyGroupLoader(adLoadState);
                    }
                }

                // When a bidding group exists, it is registered as an observer on every chain.
                // Each chain's ObserverRegistry is created on first use.
                AdLoaderStratifyGroup2 bidLoaders2 = bidding ? bidLoaders : stratifyGroup;
                if (bidLoaders2 != null) {
                    if (loaderChain2.adObservable == null) {
                        loaderChain2.adObservable = new ObserverRegistry();
                    }
                    loaderChain2.adObservable.addObserver(bidLoaders2);
                }
                loaderChain2.timeStamp = topBiddingCacheTime;
                // The first chain is kept as the head. Each later chain becomes the parent group
                // of the chain opened just before it, giving head → next → next in priority order
                // of appearance.
                if (bestLoader == null) {
                    bestLoader = loaderChain2;
                } else {
                    loaderChain.setParentGroup(loaderChain2);
                }
                loaderChain = loaderChain2;
                priority = priority2;
            }
            // Loaders are appended only in non-bidding mode. loaderChain is non-null here because
            // the first accepted item always opens a chain.
            if (!isBidding) {
                if (loader != null) {
                    loaderChain.appendLoader(loader);
                }
            }
        }

        AdLoaderStratifyGroup2 loaderChain3;
        // The toast is shown at most once per call, after both loops, if any bid or ad item was
        // blocked.
        if (platformBlocked) {
            Toast.makeText(SdkEntry.getApplication(),
                    StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
        if (bidding) {
            loaderChain3 = bidLoaders;
        } else {
            loaderChain3 = stratifyGroup;
        }

        // Prime ids are assigned to the bidding group only when auto strategy is off. The group
        // passed here may be null.
        if (!strategyEnable) {
            primeIdAssigner.assignToChain(loaderChain3, position);
        }

        if (loaderChain3 != null) {
            if (bestLoader != null) {
                loaderChain3.parentGroup = bestLoader;
            }
            return loaderChain3;
        }
        return bestLoader;
    }

    /**
     * Outcome of checkLoader for one item. loader is set only when the item is accepted. blocked
     * is set only by the platform filter. reason explains the other skips.
     */
    protected static final class LoadResult {
        protected boolean blocked;
        protected String reason;
        protected AdLoader loader;
    }

    /**
     * Checks run in this order: platform block, high-ecpm floor, loader build, preload support
     * when bidding, then the daily show-count cap. Each early return leaves loader null, so the
     * caller skips the item.
     */
    protected static LoadResult checkLoader(LoadRequest request,
                                            PositionConfigBean.PositionConfigItem adConfig,
                                            GlobalConfigBean.PositionAdTypeConfig adTypeConfig,
                                            @Nullable LoaderMarker blockFilter) {
        LoadResult result = new LoadResult();

        String sessionId = request.sessionId;
        boolean bidding = request.bidding;
        Context context = request.context;
        PositionConfigBean configBean = request.config;
        AdWorker adWorker = request.worker;
        String position = adWorker.getPosition();
        IAdListener2 adListener2 = adWorker.getADListener();
        AdWorkerParams params = adWorker.getParams();
        SceneAdRequest sceneAdRequest = request.sceneRequest;
        long requestTime = request.requestTime;

        int linkTimeout = adTypeConfig.expireTime;
        int topBiddingCacheTime = adTypeConfig.overTime;

        // 屏蔽指定平台
        if (blockFilter != null && ((PlatformBlockFilter) blockFilter).isPlatformBlocked(adConfig)) {
            result.blocked = true;
            result.reason = StringDecoder.decode("");
            return result;
        }

        Double thirdEcpm = adConfig.getThirdEcpm();
        // In fill-high-ecpm mode, an item is skipped when the worker's lowest ecpm is at least the
        // item's third ecpm. With lowest 50, a third ecpm of 50 is skipped and 51 is kept. No
        // loader is built, so no request is reported.
        if (adWorker.isFillHighEcpmMode() && adWorker.getLowestEcmp() != null && thirdEcpm != null &&
                adWorker.getLowestEcmp() >= thirdEcpm) {
            result.reason = StringDecoder.decode("") + adConfig.getAdId()
                    + StringDecoder.decode("") + thirdEcpm
                    + StringDecoder.decode("") + adWorker.getLowestEcmp()
                    + StringDecoder.decode("");
            return result;
        }

        AdLoader loader = buildLoader(sessionId, context, adConfig,
                adListener2, params, sceneAdRequest, requestTime, position, adWorker, linkTimeout);
        if (loader == null) {
            result.reason = StringDecoder.decode("") + adConfig.getAdPlatform();
            return result;
        }
        loader.setLimitConfig(configBean);

        // Same 508 report as in the bid loop. Here the skip is also returned to the caller through
        // reason.
        if (bidding && !loader.isSupportPreLoad()) {
            loader.fixBidAutoStatistics(false);
            //loader 未实现预加载接口
            StatisticsReporter.reportAdRequest(loader.getStatisticsAdBean(),
                    508, StringDecoder.decode(""));

            result.reason = StringDecoder.decode("") + adConfig.getAdPlatform();
            return result;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        adConfig.getAdId();

        LoadFilter loadFilter = new LoadFilter();
        loadFilter.filterBidPlatform(adConfig);
        loadFilter.filterPlatform(adConfig);
        loadFilter.filterAll();

        // 设置默认不需要记录标记次数
        loader.setNeedRecordShowCount(false);

        StringDecoder.decode("");
        StringDecoder.decode("");
        // The daily cap applies only when all four conditions hold: a show-count key exists,
        // ecpmLimit is not Integer.MAX_VALUE, thirdEcpm is non-null, and thirdEcpm is at least the
        // limit. With limit 100, thirdEcpm 120 and maxShowCount 3, a daily count of 3 rejects the
        // item, while 2 keeps it with show counting on.
        String recordShowCountKey = adConfig.getRecordShowCountKey();
        if (recordShowCountKey == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            int ecpmLimit = configBean.getEcpmLimit();
            StringDecoder.decode("");
            StringDecoder.decode("");

            // Integer.MAX_VALUE as the ecpm limit turns the show-count cap off for this position.
            if (ecpmLimit == Integer.MAX_VALUE) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String msg2 = StringDecoder.decode("") + thirdEcpm;
                if (thirdEcpm != null) {
                    if (thirdEcpm >= ecpmLimit) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        int tmpMaxShowCount = adConfig.getMaxShowCount();
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        int tmpSourceDailyCount = AdCounterStore.getInstance().getSourceDailyCount(recordShowCountKey);
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        // Show counting is switched on before the cap test. It only matters when
                        // the loader is returned, because a rejected loader is discarded.
                        loader.setNeedRecordShowCount(true);
                        // 已达到最大曝光次数时不再下发该广告源
                        if (tmpSourceDailyCount >= tmpMaxShowCount) {

                            // Reaching the cap is reported as retry code 4 on the loader's
                            // statistics bean before the item is rejected.
                            StatisticsReporter.reportAdRetry(loader.getStatisticsAdBean(), 4);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            result.reason = StringDecoder.decode("");
                            return result;
                        }
                    } else {
                        ErrorFormatter.logError("", "", "", "");
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Accepted loaders get overTime as their best-waiting value, the same value the bid loop
        // takes from its group's timeStamp.
        loader.getStatisticsAdBean().setStratifyBestWaiting(topBiddingCacheTime);
        result.loader = loader;
        return result;
    }

    /**
     * Returns the best cached loader to use instead of baseAdLoader, or null. With no base, the
     * base ecpm is -1, so any cached loader with ecpm of at least -1 passes the ecpm test. Each of
     * the four pools is queried only when its gate allows. The returned loader has its cache quote
     * count increased.
     */
    public static AdLoader pickCachedLoader(String position, AdWorker adWorker, AdLoader baseAdLoader, boolean biddingRequired) {
        double base = baseAdLoader != null ? baseAdLoader.getEcpm() : -1;
        PositionConfigBean configBean = AdConfigCache.getPositionConfig(position);
        adWorker.getAdWorkerLog();

        String apKey = adWorker.getNormalCacheKey();
        String hpKey = adWorker.getHighEcpmPoolCacheKey();
        String mkKey = adWorker.getAdCodeSharePoolCacheKey();
        String dpKey = adWorker.getBottomAdPoolCacheKey();

        // 普通自有缓存池
        AdLoader apLoader;

        // ecpm缓存池
        AdLoader ecpmLoader;

        // 兜底缓存池
        AdLoader fbLoader;

        //默认聚合缓存池
        AdLoader mkLoader;

        // The high-ecpm pool is consulted only when HighEcpmLoader allows it for this position and
        // config.
        if (!HighEcpmLoader.getInstance().shouldLoadForPool(position, configBean)) {
            StringDecoder.decode("");
            ecpmLoader = null;
        } else {
            StringDecoder.decode("");
            ecpmLoader = ((CachePool) AdCachePool.getCacheLogger()).fetchLoaderWith(hpKey, baseAdLoader, biddingRequired, true);
            if (ecpmLoader != null) {
                StringDecoder.decode("");
                ecpmLoader.getPositionId();
                StringDecoder.decode("");
                ecpmLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        }

        // The ad-code share pool is consulted only when preloading is enabled globally in
        // AdConfigManager.
        if (!AdConfigManager.isPreloadEnabled()) {
            mkLoader = null;
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            mkLoader = ((AdLoaderPoolCache) AdCachePool.getAdSelector()).createLoaderWithFallback(mkKey, position, adWorker.getVAdPosId(), baseAdLoader, biddingRequired, true);
            if (mkLoader != null) {
                StringDecoder.decode("");
                mkLoader.getPositionId();
                StringDecoder.decode("");
                mkLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        }

        // The position's own normal cache is used only when a config exists and has caching
        // enabled.
        if (configBean == null || !configBean.isEnableCache()) {
            // 自有缓存策略为空或者关闭 直接跳过
            apLoader = null;
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            apLoader = ((AdCache) AdCachePool.getReportHelper()).findLoader(apKey, baseAdLoader, biddingRequired, true);
            if (apLoader != null) {
                StringDecoder.decode("");
                apLoader.getPositionId();
                StringDecoder.decode("");
                apLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        }

        // The bottom pool is consulted only when AdPoolConfigManager allows this source for the
        // position.
        if (!AdPoolConfigManager.getInstance().isSourceAllowed(position, configBean)) {
            StringDecoder.decode("");
            fbLoader = null;
        } else {
            StringDecoder.decode("");
            fbLoader = ((AdLoaderCache) AdCachePool.getPoolHelper()).createCachedLoader(dpKey, baseAdLoader, biddingRequired, true);
            if (fbLoader != null) {
                StringDecoder.decode("");
                fbLoader.getPositionId();
                StringDecoder.decode("");
                fbLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        }


        // higherEcpm returns its first argument on equal ecpm. Nesting the calls this way gives a
        // tie order of normal cache, then high-ecpm pool, then bottom pool, then share pool.
        AdLoader pickLow = higherEcpm(fbLoader, mkLoader);
        AdLoader pickMiddle = higherEcpm(ecpmLoader, pickLow);
        AdLoader higherEcpm = higherEcpm(apLoader, pickMiddle);
        AdLoader fillPickedLoader = higherEcpm;
        if (higherEcpm == null) {
            return null;
        }
        // 如果命中缓存的是刚刚请求的广告 不走缓存逻辑
        if (higherEcpm == baseAdLoader) {
            StringDecoder.decode("");
            return null;
        }

        double tempEcpm = fillPickedLoader.getEcpm();
        StringDecoder.decode("");
        fillPickedLoader.getSceneAdId();
        StringDecoder.decode("");
        fillPickedLoader.getPositionId();
        StringDecoder.decode("");

        // 比较缓存loader与当前loader的ecpm
        if (biddingRequired && baseAdLoader != null && AdLoaderLimiter.isWithinInterval(baseAdLoader)) {
            StringDecoder.decode("");
        } else if (tempEcpm < base) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            return null;
        } else if (tempEcpm == base) {
            int nextScore = cacheRank(fillPickedLoader);
            int lastScore = cacheRank(baseAdLoader);
            if (lastScore >= nextScore) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                fillPickedLoader.getPositionId();
                StringDecoder.decode("");
                baseAdLoader.getPositionId();
                StringDecoder.decode("");
                return null;
            }
        }

        // Only the loader actually handed back has its quote count increased.
        fillPickedLoader.addCacheQuoteCount();
        return fillPickedLoader;
    }

    /**
     * Null-tolerant maximum by ecpm. It returns b when b is at least as high as a, the non-null
     * one when only one is set, and null when both are null.
     */
    private static AdLoader higherEcpm(AdLoader b, AdLoader a) {
        if (a != null) {
            if (b != null) {
                if (b.getEcpm() >= a.getEcpm()) {
                    return b;
                } else {
                    return a;
                }
            } else {
                return a;
            }
        } else {
            return b;
        }
    }

    /**
     * Ranks a loader for equal-ecpm ties, higher being preferred. A loader that is not a cache
     * scores 10, and a cache with no pool flag scores 9. A high-ecpm pool cache scores 8, a
     * bottom-pool cache 7, a share-pool cache 6, and null scores -1. Flags are tested in that
     * order, so a loader with several flags takes the first match.
     */
    private static int cacheRank(@Nullable AdLoader loader) {
        if (loader == null) {
            return -1;
        }
        boolean isAddEcpm = loader.isHighEcpmPoolCache();
        boolean isAdCode = loader.isBottomAdPoolCache();
        boolean isMk = loader.isAdCodeSharePoolCache();
        boolean isDefCache = loader.isCache();
        boolean isPureCache = isDefCache && !isAddEcpm && !isAdCode && !isMk;

        int cacheRank = !loader.isCache() ? 10 : (isPureCache ? 9 : (isAddEcpm ? 8 : (isAdCode ? 7
                : (isMk ? 6 : 0))));
        return cacheRank;
    }


    /**
     * Returns a two-element array. Element 0 holds the cached loader to use, or null. Element 1
     * holds the entry ranked just after the best cached one once the base is added; that entry may
     * be the base itself. When the cached best loses on ecpm, element 1 holds the cached best
     * instead. The quote count is increased only when callback is false.
     */
    public static AdLoader[] pickCachedLoaders(String position,
                                               AdWorker adWorker,
                                               AdLoader base,
                                               boolean biddingRequired,
                                               boolean callback) {
        double baseEcpm = base != null ? base.getEcpm() : -1;
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(position);
        adWorker.getAdWorkerLog();

        String cacheKey = adWorker.getNormalCacheKey();
        String highEcpmPoolKey = adWorker.getHighEcpmPoolCacheKey();
        String adCodePoolKey = adWorker.getAdCodeSharePoolCacheKey();
        String bottomAdPoolKey = adWorker.getBottomAdPoolCacheKey();

        AdLoader[] loadersGroup2 = new AdLoader[2];
        AdLoader[] apLoaders, ecpmLoaders, fbLoaders, mkLoaders;
        if (!HighEcpmLoader.getInstance().shouldLoadForPool(position, positionConfig)) {
            ecpmLoaders = null;
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            // Element 0 is read without a null or length check, so each pool's bulk query must
            // return an array with at least one slot whenever its gate passes.
            ecpmLoaders = ((CachePool) AdCachePool.getCacheLogger()).getAllLoaders(highEcpmPoolKey, base, biddingRequired);
            if (ecpmLoaders[0] != null) {
                AdLoader picked = ecpmLoaders[0];
                StringDecoder.decode("");
                picked.getPositionId();
                StringDecoder.decode("");
                picked.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        }

        if (!AdConfigManager.isPreloadEnabled()) {
            mkLoaders = null;
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            mkLoaders = ((AdLoaderPoolCache) AdCachePool.getAdSelector()).createLoaders(adCodePoolKey, position, adWorker.getVAdPosId(), base, biddingRequired);
            if (mkLoaders[0] != null) {
                AdLoader picked = mkLoaders[0];
                StringDecoder.decode("");
                picked.getPositionId();
                StringDecoder.decode("");
                picked.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        }

        if (positionConfig == null || !positionConfig.isEnableCache()) {
            apLoaders = null;
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            apLoaders = ((AdCache) AdCachePool.getReportHelper()).queryLoaders(cacheKey, base, biddingRequired);
            if (apLoaders[0] != null) {
                AdLoader picked = apLoaders[0];
                StringDecoder.decode("");
                picked.getPositionId();
                StringDecoder.decode("");
                picked.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        }

        if (!AdPoolConfigManager.getInstance().isSourceAllowed(position, positionConfig)) {
            StringDecoder.decode("");
            fbLoaders = null;
        } else {
            StringDecoder.decode("");
            fbLoaders = ((AdLoaderCache) AdCachePool.getPoolHelper()).getLoaders(bottomAdPoolKey, base, biddingRequired);
            if (fbLoaders[0] != null) {
                AdLoader picked = fbLoaders[0];
                StringDecoder.decode("");
                picked.getPositionId();
                StringDecoder.decode("");
                picked.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        }

        // Ordering comes from PrioritizedLoader's compareTo, and first() is taken as the best
        // cached candidate. Any candidate comparing equal to one already in the set is dropped.
        TreeSet<PrioritizedLoader> loaderSet = new TreeSet<>();
        addLoaders(loaderSet, apLoaders);
        addLoaders(loaderSet, ecpmLoaders);
        addLoaders(loaderSet, fbLoaders);
        addLoaders(loaderSet, mkLoaders);

        PrioritizedLoader firstItem = loaderSet.isEmpty() ? null : loaderSet.first();
        AdLoader firstLoader = firstItem != null ? firstItem.loader : null;

        // The base is added only after the cached best has been read, so it can affect element 1
        // but never element 0.
        addLoaders(loaderSet, base);
        // With no cached candidate, element 1 stays null even if a base was supplied.
        PrioritizedLoader higherItem = firstItem == null || loaderSet.isEmpty() ? null : loaderSet.higher(firstItem);
        AdLoader higherLoader = higherItem != null ? higherItem.loader : null;

        loadersGroup2[0] = null;
        loadersGroup2[1] = higherLoader;

        AdLoader fillPickedLoader = firstLoader;
        if (fillPickedLoader == null) {
            return loadersGroup2;
        }
        // 如果命中缓存的是刚刚请求的广告 不走缓存逻辑
        if (fillPickedLoader == base) {
            StringDecoder.decode("");
            return loadersGroup2;
        }

        double tempEcpm = fillPickedLoader.getEcpm();
        StringDecoder.decode("");
        fillPickedLoader.getSceneAdId();
        StringDecoder.decode("");
        fillPickedLoader.getPositionId();
        StringDecoder.decode("");
        // 比较缓存loader与当前loader的ecpm
        if (biddingRequired && base != null && AdLoaderLimiter.isWithinInterval(base)) {
            StringDecoder.decode("");
        } else if (tempEcpm < baseEcpm) {
            ErrorFormatter.logWarn("", "", "");
            loadersGroup2[1] = firstLoader;
            return loadersGroup2;
        } else if (tempEcpm == baseEcpm) {
            int firstRank = cacheRank(firstLoader);
            int baseRank = cacheRank(base);
            // Equal ecpm with the base ranked at least as high leaves element 0 null. Element 1
            // keeps the higher() result.
            if (baseRank >= firstRank) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                firstLoader.getPositionId();
                StringDecoder.decode("");
                base.getPositionId();
                StringDecoder.decode("");
                return loadersGroup2;
            }
        }

        // With callback set, the quote count is not increased here; the count changes only when
        // callback is false.
        if (!callback) {
            fillPickedLoader.addCacheQuoteCount();
        }

        loadersGroup2[0] = fillPickedLoader;
        return loadersGroup2;
    }

    private static final class LoadFilter {

        public boolean filterPlatform(PositionConfigBean.PositionConfigItem adConfig) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String platform = adConfig.getAdPlatform();
            adConfig.getAdPositionType();
            if (platform.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return false;
            }
            return false;
        }

        public boolean filterBidPlatform(PositionConfigBean.PositionConfigItem adConfig) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (adConfig.getAdPlatform().equals(StringDecoder.decode(""))) {
                return false;
            }
            return false;
        }

        public boolean filterAll() {

            return false;
        }
    }

    /**
     * Plain mutable holder filled by the caller. loadPosition dereferences worker and config
     * directly, so both must be set. sceneAdId and sceneRequest are passed through to loaders and
     * params.
     */
    public static final class LoadRequest {
        public String sessionId;
        public boolean bidding;
        public Context context;
        public PositionConfigBean config;
        public AdWorker worker;
        public String sceneAdId;
        public SceneAdRequest sceneRequest;
        public long requestTime;
    }



    /**
     * Returns a configured loader, or null after reporting why. An uninitialised source is
     * reported with code 501, using a statistics-only StatsAdLoader built on a DefaultAdSource. A
     * source for which createAdLoader could only produce its StatsAdLoader fallback is reported
     * with code 502.
     */
    private static AdLoader buildLoader(String sessionId, Context context, PositionConfigBean.PositionConfigItem item,
                                        IAdListener2 listener, AdWorkerParams params, SceneAdRequest sceneAdRequest,
                                        long cmsReqTimeCost, String positionId, AdWorker worker, int linkTimeout) {

        String sourceId = item.getAdPlatform();

        AdSource adSource = AdSourceManager.requireInstance().getSource(sourceId);
        if (adSource == null) {

            //当前广告源未进行初始化
            StringDecoder.decode("");
            DefaultAdSource missingSource = new DefaultAdSource(sourceId);
            StatisticsReporter.reportAdRequest(new StatsAdLoader(context, missingSource, item, listener, params, positionId).getStatisticsAdBean(), 501, StringDecoder.decode(""));
            return null;
        }

        // 创建广告加载器
        AdLoader loader = createAdLoader(context, adSource, item, listener, params, positionId);
        loader.setSceneAdRequest(sceneAdRequest);
        loader.setRequestConfigTimeCost(cmsReqTimeCost);
        loader.setTargetWorker(worker, sessionId);
        loader.setSessionId(sessionId);
        loader.setCacheExpireTime(linkTimeout);
        // The session id is put on the statistics bean before the 502 check, so that report
        // carries the session.
        loader.getStatisticsAdBean().setSessionId(sessionId);
        if (loader instanceof StatsAdLoader) {
            StatisticsReporter.reportAdRequest(loader.getStatisticsAdBean(),
                    502, StringDecoder.decode(""));

            return null;
        }
        return loader;
    }

    /**
     * Auto strategy takes precedence over bid-config mode. Auto gives LoadTask, bid-config gives
     * LoadStrategyHandler, and anything else gives DefaultLoadState, each bound to the given
     * group.
     */
    private static AdLoadCallback createStrategy(AdLoaderStratifyGroup2 group, boolean autoStrategy, boolean useBidConfig) {
        return autoStrategy ? new LoadTask(group) : useBidConfig ? new LoadStrategyHandler(group) : new DefaultLoadState(group);
    }

    /**
     * Tries a RewardVideoLoader for one source type when the item's ad type is 1, then the
     * component factory. It falls back to a StatsAdLoader, so it never returns null; buildLoader
     * treats that fallback as failure.
     */
    public static AdLoader createAdLoader(
            Context context,
            AdSource source,
            PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params,
            String positionId) {

        AdLoader loader = null;

        String sourceType = source.getSourceType();
        int adType = item.getAdType();
        if (sourceType.equals(StringDecoder.decode("")) && adType == 1) {
            loader = new RewardVideoLoader(context, source, item, listener, params, positionId);
        }

        if (loader != null) return loader;

        loader = AdComponentLoaderFactory.createLoader(context, source, item, listener, params, positionId);
        if (loader != null) return loader;

        return new StatsAdLoader(context, source, item, listener, params, positionId);
    }
}
