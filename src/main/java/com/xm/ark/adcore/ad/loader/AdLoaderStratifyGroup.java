/*
 * Abstract base for one ad layer. It keeps the layer's AdLoaders as a doubly linked chain whose
 * links live on the loaders themselves: firstLoader and lastLoader mark the ends, and each loader
 * holds its own pre and next pointers. Subclasses drive loading through startLoading,
 * obtainLoader, onLoaderReady and onLoaderResult. Every chain edit (appendLoader, insertLoader,
 * detachLoader, replaceWith) writes to logBuffer, and verifyChain reports that log if it finds a
 * cycle. Groups link upward through parentGroup, which must have the same runtime class; release,
 * loader removal and applyBidStrategy walk or delegate along that chain. tryShareCache can swap
 * the whole chain for a pooled ad.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.CacheInitializer;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPoolCache;
import com.xm.ark.adcore.ad.loader.cache.CacheBootstrap;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.AdStrategyHelper;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;
import unnamed.StatisticsReporter;

/**
 * 广告分层的抽象基类，以双向链表的形式管理同一分层内的 AdLoader。
 */
public abstract class AdLoaderStratifyGroup {

    /**
     * The owning worker supplies the cache keys, pool keys, normal-mode check and success counters
     * used throughout.
     */
    protected final AdWorker adWorker;
    protected final AdWorkerParams workerParams;
    protected final int priority;
    protected long timeStamp;

    protected AdStratifyParams.AdExtra config;

    protected boolean running;

    protected boolean done;
    /**
     * 广告对象是否已经被销毁
     */
    protected boolean isDestroyed;

    /**
     * Taken from the params' getTimeout value and exposed only through getStratifyLevel.
     */
    private final int stratifyLevel;

    /**
     * 加载过程中的链表操作日志。
     */
    protected StringBuffer logBuffer;

    /**
     * 广告加载过程的监听。
     */
    @Nullable
    protected IAdListener2 listener;

    protected String adPosition;

    /**
     * Slot id of this layer; applyBidStrategy passes the parent's value when asking
     * AdConfigManager for a product id.
     */
    protected final String sourceKey;

    protected final String adUnitId;

    /**
     * Fixed from the worker at construction; tryShareCache stores a displaced loader under this
     * key.
     */
    protected final String cacheKey;

    /**
     * 广告分层的父亲分层。
     */
    protected AdLoaderStratifyGroup parentGroup;

    /**
     * 加载序列是否被缓存池中的广告替换的标记;
     */
    protected boolean loadedFromCache;

    protected boolean isFinished;

    protected final Context context;

    /**
     * Created empty here; the chain methods below work only through firstLoader and the loaders'
     * own links, not this list.
     */
    protected List<AdLoader> loaderList;
    /**
     * Head of the chain; null means the layer has nothing to load, which isChainEmpty and most
     * walks test first.
     */
    protected AdLoader firstLoader;
    /**
     * Tail of the chain; appendLoader dereferences it whenever firstLoader is non-null, so both
     * ends must be kept in step.
     */
    protected AdLoader lastLoader;

    public String logTag;
    public String cacheTag;
    /**
     * Read once from the global AdConfigManager when the group is built, so later config changes
     * do not reach an existing group.
     */
    protected boolean strategyEnabled;
    /**
     * 是否并行（竞价策略）模式
     */
    protected boolean parallelMode;

    /**
     * Copied from params.isLoaded() and never reassigned.
     */
    protected final boolean autoStrategy;
    /**
     * 是否正在展示
     */
    protected boolean showing;

    @Nullable
    protected final String token;

    /**
     * Map from price key to strategy info built by applyBidStrategy; the same map object is also
     * assigned to every ancestor group.
     */
    protected Map<String, AdStrategyHelper.AdStrategyInfo> bidResultMap;

    public AdLoaderStratifyGroup(AdStratifyParams params) {
        this.adWorker = params.getAdWorker();
        this.adPosition = params.getLabel();
        this.priority = params.getPriority();
        this.sourceKey = params.getSlotId();
        this.adUnitId = params.getSceneCode();
        this.cacheKey = this.adWorker.getCacheKey();
        this.listener = params.getListener();
        this.workerParams = params.getParams();
        this.context = params.getContext();
        this.stratifyLevel = params.getTimeout();
        this.config = params.getExtra();
        this.done = false;
        // The per-group tag starts with the worker's log tag, so this group's output can be
        // matched to its worker.
        this.logTag = adWorker.getAdWorkerLog() + StringDecoder.decode("");

        this.loaderList = new ArrayList<>();

        // Sampled here and not refreshed later.
        this.strategyEnabled = AdConfigManager.getInstance().isAdEnabled();
        this.logBuffer = new StringBuffer();
        this.autoStrategy = params.isLoaded();
        this.parallelMode = params.isEnabled();
        this.token = params.getToken();
    }

    /**
     * 通过寻找任务所属的分层来进行任务的删除操作。
     */
    private void removeLoader(AdLoader loader, boolean destroy) {
        // Each loader records its owning group, so removal is routed to that owner rather than
        // assumed to be this group.
        AdLoaderStratifyGroup group = loader.getParentAdLoaderStratifyGroup();
        if (group == this) {
            AdLoader target = firstLoader;
            // When the loader is the head no walk is needed; otherwise the chain is scanned from
            // the head, and target ends null if the loader is not linked here.
            if (loader != target) {
                while (target != null && target != loader) {
                    target = target.getNextLoader();
                }
                if (target == firstLoader) {
                    target = null;
                }
            }

            if (target != null) {
                // Removing the head only advances firstLoader; removing the tail moves lastLoader
                // back and cuts the previous node's next link.
                if (target == firstLoader) {
                    firstLoader = target.getNextLoader();
                } else if (target == lastLoader) {
                    lastLoader = target.getPreLoader();
                    if (target.getPreLoader() != null) {
                        target.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (target.getPreLoader() != null) {
                        target.getPreLoader().setNextLoader(target.getNextLoader());
                    }
                    if (target.getNextLoader() != null) {
                        target.getNextLoader().setPreLoader(target.getPreLoader());
                    }
                }
                // The removed node's own links are cleared last, so the unlinking steps above
                // still read its neighbours.
                target.setPreLoader(null);
                target.setNextLoader(null);
            }

            // Disconnecting happens even when the walk did not find the loader in this chain, as
            // long as this group is its recorded owner.
            if (destroy) {
                loader.disconnect();
            }
        } else if (group != null) {
            // A loader owned by another group is passed to that group, whose removeLoader applies
            // the same rules.
            group.removeLoader(loader, destroy);
        } else {
            // With no owner nothing is unlinked; only a loader that still carries links leaves a
            // record in the log.
            if (loader.getPreLoader() != null || loader.getNextLoader() != null) {
                logBuffer.append(StringDecoder.decode(""));
                logBuffer.append(StringDecoder.decode(""));
            }
        }
    }

    /**
     * 获取指定的分层任务下标
     */
    protected int indexOfLoader(AdLoader loader) {
        // Counts steps from the head. Example: for chain A→B→C, C gives 2; a loader not in the
        // chain gives the chain length, 3; an empty chain gives -1.
        int index = 0;
        AdLoader cur = firstLoader;
        if (cur == null) {
            return -1;
        }
        while (cur != null && cur != loader) {
            index++;
            cur = cur.getNextLoader();
        }
        return index;
    }

    public int getStratifyLevel() {
        return stratifyLevel;
    }

    protected boolean isParentProcessed(AdLoader loader) {
        return loader.isParentHasProcess();
    }

    /**
     * 设置父亲分层，父亲分层必须与当前分层类型相同。
     */
    public void setParentGroup(AdLoaderStratifyGroup parentGroup) {
        // Compares exact runtime classes, so even a subclass of this group's own class is rejected
        // with IllegalArgumentException.
        if (parentGroup.getClass() != this.getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.parentGroup = parentGroup;
    }

    /**
     * 判断当前是否加载队列是否没有任何待加载的渠道
     */
    public boolean isChainEmpty() {
        return firstLoader == null;
    }

    /**
     * 判断当前所有的渠道是否都已有请求结果且均请求失败
     */
    public boolean allLoadersFailed() {
        // Stops at the first loader that has no result yet or that succeeded; an empty chain
        // returns true because the loop never runs.
        AdLoader cur = firstLoader;
        while (cur != null) {
            if (cur.mHasLoadResult == false) {
                return false;
            } else if (cur.loadSucceed) {
                return false;
            } else {
                cur = cur.getNextLoader();
            }
        }
        return true;
    }

    /**
     * 校验加载链表：有未被父亲分层处理的渠道时返回 false；发现环时断开环并上报。
     */
    public boolean verifyChain() {
        // last trails cur by one node so that a detected cycle can be cut at the link that points
        // back into the chain.
        AdLoader cur = firstLoader;
        AdLoader last = null;
        Set<AdLoader> preSet = new HashSet<AdLoader>();
        while (cur != null) {
            // Returns false at the first loader whose parent has not processed it, before any
            // cycle check on that node.
            if (isParentProcessed(cur) == false) {
                return false;
            }
            // Seeing a loader a second time means the next links loop; the log records positions
            // from the head up to the repeated node.
            if (preSet.contains(cur) == true) {
                logBuffer.append(StringDecoder.decode(""));
                AdLoader node = firstLoader;
                while (node != null) {
                    logBuffer.append(node.getPositionId());
                    logBuffer.append(StringDecoder.decode(""));
                    if (node == cur) {
                        break;
                    }
                    node = node.getNextLoader();
                }
                logBuffer.append(StringDecoder.decode(""));
                // Cutting last's next link turns the loop into a finite chain ending at last.
                last.setNextLoader(null);

                // The whole accumulated chain log goes into the locally recorded event; a
                // JSONException while building it drops the event silently.
                String errorMsg = logBuffer.toString();
                String eventTag = StatisticsReporter.DEFAULT_TAG;
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), 1);
                    object.put(StringDecoder.decode(""), errorMsg);
                    StatisticsReporter.recordLocalEvent(StringDecoder.decode(""), object);
                } catch (JSONException e) {
                }
                for (int i = 0; i < 10; i++) {
                }
                // After one cycle is handled the walk stops and the method still returns true.
                break;
            } else {
                preSet.add(cur);
            }
            last = cur;
            cur = cur.getNextLoader();
        }
        return true;
    }

    /**
     * 插入队头渠道。
     */
    public void insertLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getPositionId()).append(StringDecoder.decode(""));
        logBuffer.append(loader.getWeightL()).append(StringDecoder.decode(""));

        // Reinserting the current head is a no-op, so the head is never detached from itself.
        if (loader == firstLoader) {
            return;
        } else {
            logBuffer.append(StringDecoder.decode(""));
            // The loader is first removed from whichever group owns it, without disconnecting, so
            // it cannot end up linked in two places.
            detachLoader(loader, false);

        }

        if (this.firstLoader != null) {
            firstLoader.setPreLoader(loader);
            loader.setNextLoader(firstLoader);
            // If the old head was the only node it becomes the tail; otherwise lastLoader keeps
            // its value.
            if (firstLoader.getNextLoader() == null) {
                lastLoader = firstLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            lastLoader = loader;
        }
        this.firstLoader = loader;

        loader.setParentAdLoaderStratifyGroup(this);
        // The index is recomputed by walking, so a new head always gets 0; other loaders' stored
        // indexes are left as they were.
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    protected AdLoader getCachedLoader(boolean testOnly, boolean useNoCahce) {
        // Passes both flags unchanged to the worker's automatic cache lookup.
        return adWorker.autoGetCache(testOnly, useNoCahce);
    }

    public String getAdPosition() {
        return adPosition;
    }

    public abstract void show(@Nullable final Activity activity, final int adStyle);

    public AdLoader obtainNextLoader() {
        // Always requests with forCache set to true.
        return obtainLoader(true);
    }

    public int getPriority() {
        return priority;
    }

    public AdLoaderStratifyGroup getParentGroup() {
        return parentGroup;
    }

    protected void onLoadSuccess(final AdLoader loader) {
        // Overrides that do not call super will not add to the worker's success count for this
        // position.
        adWorker.addAdLoadedSuccessCount(adPosition);
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Counts nodes from the head; 0 for an empty chain.
     */
    public int getChainLength() {
        int length = 0;
        AdLoader cur = firstLoader;
        while (cur != null) {
            cur = cur.getNextLoader();
            length++;
        }
        return length;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public boolean isLoadedFromCache() {
        return loadedFromCache;
    }

    public void clearLoaders(boolean destroy) {
        // Only the head receives destroy, and only firstLoader is cleared; lastLoader and the
        // loaders' links are not touched here.
        AdLoader cur = firstLoader;
        if (cur == null) {
            return;
        }
        if (destroy) {
            cur.destroy();
        }

        firstLoader = null;
    }

    /**
     * 根据各广告源的本地价格计算最高价与均价，生成竞价策略并同步给父亲分层链。
     */
    protected void applyBidStrategy(Map<String, Double> pricesMap, @Nullable final AdLoaderStratifyGroup parent) {
        // First pass: entries with a negative price are skipped; the rest are counted, summed and
        // checked for the maximum.
        String highestKey = StringDecoder.decode("");
        double total = 0;
        double highestValue = 0;
        double avgPrice = 0;
        Map<String, AdStrategyHelper.AdStrategyInfo> bidResultMap = null;
        AdStrategyHelper.AdStrategyInfo cachedResult = null;
        if (pricesMap.size() > 0) {
            int count = 0;
            bidResultMap = new HashMap<String, AdStrategyHelper.AdStrategyInfo>();
            for (final Map.Entry<String, Double> entry : pricesMap.entrySet()) {
                final double value = entry.getValue();
                final String key = entry.getKey();

                if (value < 0) {
                    continue;
                }
                count++;
                if (highestValue < value) {
                    highestKey = key;
                    highestValue = value;
                }
                total += value;
            }
            // Example: prices {a:2.0, b:4.0, c:-1.0} give count 2, total 6.0, highest b at 4.0 and
            // average 3.0. With no non-negative price the average is 0, and the division is never
            // reached.
            avgPrice = total > 0 ? (total / count) : 0;
            // The average is written into the caller's map, so the second pass also sees it as an
            // entry.
            pricesMap.put(StringDecoder.decode(""), avgPrice);

            for (final Map.Entry<String, Double> entry : pricesMap.entrySet()) {
                final String key = entry.getKey();
                boolean isAvg = false;

                if (StringDecoder.decode("").equals(key)) {
                    StringDecoder.decode("");
                }

                AdStrategyHelper.AdStrategyInfo info = null;
                // Without a parent every key is stored with null info, and only the fallback built
                // after the loop is used.
                if (parent != null) {

                    double value = entry.getValue();
                    // A negative price is looked up at the highest price instead, and the result
                    // is marked so its slot id can be set to the highest key.
                    if (value < 0) {
                        isAvg = true;
                        value = highestValue;
                    }

                    ErrorFormatter.concat("", "", "", "");
                    info = AdStrategyHelper.findStrategyInfo(token, value, key);

                    // The strategy kept is the first lookup, which may be null, unless the highest
                    // key's own lookup comes later and replaces it.
                    if (cachedResult == null || key.equals(highestKey)) {
                        cachedResult = info;
                    }


                    if (info == null) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // A missing strategy makes the manager request a product id for the
                        // parent's slot id.
                        AdConfigManager.getInstance().requestAdProductId(parent.sourceKey);
                    } else {

                        // Every found strategy gets the highest price as its ecpm, whatever price
                        // was used to find it.
                        info.ecpm = highestValue;

                        if (isAvg) {
                            info.slotId = highestKey;
                        }

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String priceInfoStr = StringDecoder.decode("")
                                + info.ecpmOffset + StringDecoder.decode("")
                                + info.adTable.getBidPriceLow() + StringDecoder.decode("")
                                + info.adTable.getBidPriceHigh()
                                + StringDecoder.decode("")
                                + info.adTable;

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
                bidResultMap.put(key, info);
            }
        }

        // With an empty price map this stores null, and the fallback below is built from zero
        // prices.
        this.bidResultMap = bidResultMap;

        if (cachedResult == null) {
            // Used when no lookup produced a strategy, either because there was no parent or
            // because the first lookup returned null.
            cachedResult = AdStrategyHelper.AdStrategyInfo.create(token, highestValue, avgPrice, highestKey);
        }

        if (adWorker != null) {
            adWorker.updateUnitBeanByAutoConfig(this.adPosition, cachedResult);
        }

        AdLoaderStratifyGroup cur = parent;
        // Each ancestor, starting with the parent, receives the same map instance.
        while (cur != null) {
            cur.bidResultMap = bidResultMap;
            cur = cur.parentGroup;

            // cur has already moved up before this test, so only ancestors above the parent can
            // receive cachedResult.
            if (cur instanceof AdBidGroup) {
                ((AdBidGroup) cur).cachedResult = cachedResult;
            }
        }
    }

    protected AdLoader getCachedLoaderOnly(boolean useNoCache) {
        // The flag goes into autoGetCache's first slot, the one getCachedLoader fills with
        // testOnly, and the second is fixed to false.
        return adWorker.autoGetCache(useNoCache, false);
    }

    public void putCachedLoader(String keyInPool, AdLoader loader) {
        adWorker.autoPutCache(keyInPool, loader);
    }

    public void release() {
        // Marks this group destroyed and drops its listener, then does the same for every ancestor
        // through parentGroup.
        isDestroyed = true;

        listener = null;
        if (this.parentGroup != null) {
            this.parentGroup.release();
        }
    }

    public abstract void startLoading();

    public boolean isDestroyed() {
        return isDestroyed;
    }

    public boolean isRunning() {
        return running;
    }


    public abstract boolean canShow();

    public void detachLoader(AdLoader AdLoader, boolean destroy) {
        logBuffer.append(StringDecoder.decode(""));
        // Logs the loader's position id and weight before removal, so verifyChain's report shows
        // every detach.
        logBuffer.append(AdLoader.getPositionId()).append(StringDecoder.decode(""));
        logBuffer.append(AdLoader.getWeightL()).append(StringDecoder.decode(""));
        removeLoader(AdLoader, destroy);
    }

    /**
     * 广告请求事件的回传。
     */
    protected abstract void reportRequestEvent();

    /**
     * 加载新的 Loader.
     */
    public abstract AdLoader obtainLoader(boolean forCache);

    protected abstract void onLoaderReady(AdLoader ready);

    protected abstract void onLoaderResult(AdLoader result);

    protected void verifyAndReport() {
        // Only the top group reports, and only when verifyChain finds no loader its parent has not
        // processed.
        if (this.parentGroup == null && verifyChain()) {
            StringDecoder.decode("");
            reportRequestEvent();
        }
    }

    /**
     * 检查共享缓存池与底价缓存池，必要时用池中的广告替换当前加载序列。
     */
    protected boolean tryShareCache(AdLoader loader) {
        if (adWorker != null) {
            // Outside the worker's normal mode no pool is consulted and the chain is left as it
            // is.
            if (!adWorker.isNormalMode()) {
                StringDecoder.decode("");
                return false;
            }

            CacheInitializer selector = AdCachePool.getAdSelector();
            String adCodeSharePoolCacheKey = adWorker.getAdCodeSharePoolCacheKey();
            String position = adWorker.getPosition();
            String vAdPosId = adWorker.getVAdPosId();
            // The selector is cast to AdLoaderPoolCache; a selector of another type would throw
            // ClassCastException.
            AdLoader sharedLoader = ((AdLoaderPoolCache) selector).createLoader(
                    adCodeSharePoolCacheKey, position, vAdPosId, false);

            if (sharedLoader != null) {
                // A shared ad belonging to this same worker is ignored and the method falls
                // through to return false.
                if (sharedLoader.getTargetWorker() != adWorker) {
                    StringDecoder.decode("");
                    // With no current loader, any ad the pool yields through createLoaderNoCache
                    // replaces the chain and marks the group as loaded from cache.
                    if (loader == null) {
                        CacheInitializer poolSelector = AdCachePool.getAdSelector();
                        AdLoader ecpmLoader = ((AdLoaderPoolCache) poolSelector).createLoaderNoCache(
                                adWorker.getAdCodeSharePoolCacheKey(), adWorker.getPosition(), adWorker.getVAdPosId()
                        );

                        if (ecpmLoader != null) {
                            StringDecoder.decode("");
                            logBuffer.append(StringDecoder.decode(""));

                            replaceWith(ecpmLoader);
                            this.loadedFromCache = true;
                            return true;
                        }
                    } else if (loader.getEcpm() < sharedLoader.getEcpm()) {
                        StringDecoder.decode("");
                        CacheInitializer poolSelector = AdCachePool.getAdSelector();
                        AdLoader ecpmLoader = ((AdLoaderPoolCache) poolSelector).createLoaderNoCache(
                                adWorker.getAdCodeSharePoolCacheKey(), adWorker.getPosition(), adWorker.getVAdPosId()
                        );
                        if (ecpmLoader != null) {
                            logBuffer.append(StringDecoder.decode(""));
                            // The loaded ad is disconnected from the chain but kept: it goes into
                            // the pool under cacheKey, and its worker is told about the swap. This
                            // branch leaves loadedFromCache unchanged.
                            detachLoader(loader, true);
                            putCachedLoader(cacheKey, loader);
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().updateUnitBeanByShareCachePoolAd(loader.getSessionId(), loader);
                            }

                            logBuffer.append(StringDecoder.decode(""));
                            replaceWith(ecpmLoader);
                            return true;
                        }
                    }
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
                // With no shared ad, the bottom pool is allowed only when the pool config permits
                // this position.
                boolean containedInWhiteList = AdPoolConfigManager.getInstance().isSourceAllowed(adWorker.getPosition(),
                        AdConfigCache.getPositionConfig(adWorker.getPosition()));
                // The bottom pool is used only when there is no current loader; a loaded ad is
                // never swapped for a bottom-pool ad.
                if (loader == null && containedInWhiteList) {
                    StringDecoder.decode("");
                    CacheBootstrap bottomPool = AdCachePool.getPoolHelper();
                    String bottomAdPoolCacheKey = adWorker.getBottomAdPoolCacheKey();
                    AdLoader bottomLoader = ((AdLoaderCache) bottomPool).createLoader(bottomAdPoolCacheKey);

                    if (bottomLoader != null) {
                        StringDecoder.decode("");
                        bottomLoader.getPositionId();
                        StringDecoder.decode("");
                        bottomLoader.getEcpmByProperty();

                        logBuffer.append(StringDecoder.decode(""));

                        replaceWith(bottomLoader);

                        this.loadedFromCache = true;

                        return true;
                    }
                } else if (containedInWhiteList == false) {
                    StringDecoder.decode("");
                    adWorker.getPosition();
                    StringDecoder.decode("");
                }
            }
        }

        // Reached whenever no replacement took place.
        return false;
    }

    public void appendLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getPositionId()).append(StringDecoder.decode(""));
        logBuffer.append(loader.getWeightL()).append(StringDecoder.decode(""));

        // The first append sets the head; later appends link after lastLoader, which must already
        // be non-null.
        if (firstLoader == null) {
            this.firstLoader = loader;
        } else {
            lastLoader.setNextLoader(loader);
            loader.setPreLoader(lastLoader);
        }

        this.lastLoader = loader;

        loader.setParentAdLoaderStratifyGroup(this);
        // The index is found by walking from the head, so appending to a chain of three gives 3.
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    public void replaceWith(AdLoader other) {
        logBuffer.append(StringDecoder.decode(""));
        // The group's chain now holds only this loader, and the old loaders are not unlinked from
        // it.
        firstLoader = other;
        lastLoader = other;
        // An ownerless loader goes through detachLoader, which only logs if it still has links,
        // then the ends are reset and this group becomes its owner. A loader already owned by
        // another group keeps that owner.
        if (other.getParentAdLoaderStratifyGroup() == null) {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(other, true);
            firstLoader = other;
            lastLoader = other;

            other.setParentAdLoaderStratifyGroup(this);
        }
    }

    /**
     * 排在 target 之前且权重不高于它的渠道均已有结果且没有有效成功时，才允许处理 target。
     */
    protected boolean canProceedTo(AdLoader target) {
        // Walks from the head toward target; the head is always checked, while later loaders are
        // checked only until one with a higher weight than target appears.
        AdLoader cur = firstLoader;
        while (cur != target) {
            // An earlier loader with no result yet, or one that succeeded without timing out,
            // blocks target.
            if (cur.mHasLoadResult == false) {
                return false;
            } else if (
                    cur.loadSucceed && cur.isTimeOut == false
                    ) {
                return false;
            }
            cur = cur.getNextLoader();
            // Example: with A (weight 1, failed), B (weight 3) and then target (weight 2), only A
            // is checked and the result is true; a timed-out success never blocks.
            if (cur == null || cur.getWeightL() > target.getWeightL()
                    ) {
                break;
            }
        }

        return true;
    }

    protected LoaderPair getLoaderPair() {
        // By default there is no pair, so callers must handle null unless a subclass overrides
        // this.
        return null;
    }

    public boolean isDone() {
        return done;
    }
}
