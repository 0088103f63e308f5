/*
 * Wraps an AdLoader with the SystemClock.elapsedRealtime moment it entered a cache, and writes
 * that moment back onto the loader so expiry can later be rechecked from the loader alone.
 * compareTo puts the preferred loader first. Entries that share a pool flag sort by ecpm, highest
 * first, then oldest first. Otherwise, entries with a top-priority loader sort by ecpm, and the
 * rest sort by ascending priority, then ascending weight, then hash code. isExpired and
 * getRemainingMillis both measure elapsed time from createTime against a lifetime in minutes. The
 * consumed flag starts false and is only changed by callers.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * 缓存对象的封装
 */
public class CacheEntry implements Comparable {

    public final AdLoader loader;
    /**
     * Milliseconds since boot, not wall-clock time, so changing the device clock does not move
     * expiry.
     */
    private final long createTime;
    private boolean consumed;
    private final String key;

    /**
     * Stamps the creation time onto the loader; isLoaderExpired depends on that stamp to rebuild
     * an equivalent entry.
     */
    private CacheEntry(AdLoader loader, long createTime) {
        this.loader = loader;
        this.createTime = createTime;
        this.loader.setCacheTime(createTime);
        this.consumed = false;
        // Combines a decoded prefix with the loader's scene ad id.
        key = StringDecoder.decode("") + loader.getSceneAdId();
    }

    /**
     * A cache time of 0 means no entry ever stamped the loader, so it counts as not expired.
     * Otherwise a temporary entry is built with the stored time and asked isExpired. That rebuild
     * rewrites the same time onto the loader, so nothing changes.
     */
    public static boolean isLoaderExpired(AdLoader loader) {
        if(loader.getCacheTime() == 0l) { if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); } return  false; }
        boolean expired = createWithTime(loader, loader.getCacheTime()).isExpired(); if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); } return expired;
    }

    /**
     * Null-safe; a priority value of exactly 0 marks a loader as top priority.
     */
    private boolean isTopPriority(AdLoader loader) {
        boolean isTop = loader != null && loader.getPriorityS() == 0; if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); } return isTop;
    }

    /**
     * 创建缓存对象
     *
     * @param loader 要存储的loader
     * @return 缓存对象
     */
    public static CacheEntry create(AdLoader loader) {
        CacheEntry entry = createWithTime(loader, SystemClock.elapsedRealtime()); if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); } return entry;
    }

    public static CacheEntry createWithTime(AdLoader loader, long createTime) {
        CacheEntry entry = new CacheEntry(loader, createTime); if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); } return entry;
    }

    @Override
    public int compareTo(Object o) {
        // Casts without checking, so comparing with anything other than a CacheEntry throws
        // ClassCastException.
        CacheEntry cacheEntry = (CacheEntry) o;
        int returnValue;
        // The same loader instance gives 0, which a sorted set treats as a duplicate.
        if (loader == cacheEntry.loader) {
            returnValue = 0; if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        } else if (loader.isAdCodeSharePoolCache() && cacheEntry.loader.isAdCodeSharePoolCache()
                || loader.isHighEcpmPoolCache() && cacheEntry.loader.isHighEcpmPoolCache()
                || loader.isBottomAdPoolCache() && cacheEntry.loader.isBottomAdPoolCache()) {// 高价值缓存池的数据需要按照价值，高优先级在前
            // Within a shared pool a higher ecpm sorts first: ecpm 30 against 20 gives -1, and 20
            // against 30 gives 1.
            if (!(loader.getEcpm() > cacheEntry.loader.getEcpm())) {
                if (loader.getEcpm() < cacheEntry.loader.getEcpm()) {
                    if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); } returnValue = 1;
                } else {
                    // For equal ecpm the earlier createTime sorts first; equal times also give -1,
                    // so this branch never returns 0.
                    returnValue = createTime <= cacheEntry.getCreateTime() ? -1 : 1; if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                }
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); } returnValue = -1;
            }
        } else if (isTopPriority(loader) || isTopPriority(cacheEntry.loader)) {
            // If either side is top priority, ecpm decides alone and ties give -1, whatever the
            // other side's priority is.
            returnValue = loader.getEcpm() >= cacheEntry.loader.getEcpm() ? -1 : 1; if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        } else if (loader.getPriorityS() < cacheEntry.loader.getPriorityS()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); } returnValue = -1;
        } else if (loader.getPriorityS() > cacheEntry.loader.getPriorityS()) {
            if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); } returnValue = 1;
        } else if (loader.getWeightL() >= cacheEntry.loader.getWeightL()) {
            // A larger weight sorts after a smaller one, and the else branch below puts the
            // lighter loader first.
            if (loader.getWeightL() > cacheEntry.loader.getWeightL()) {
                if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); } returnValue = 1;
            } else {
                // Equal weight falls back to hash codes, so distinct loaders compare as equal only
                // if their hash codes match.
                returnValue = Integer.compare(loader.hashCode(), cacheEntry.loader.hashCode()); if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
            }
        } else {
            if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); } returnValue = -1;
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); } return  returnValue;
    }

    /**
     * 是否过期
     *
     * @return 如果过期，返回<code>true</code>，否则返回<code>false</code>
     */
    public boolean isExpired() {
        boolean isTopPri = isTopPriority(loader);
        // The global bid-cache minutes apply only to a top-priority loader while ads are enabled
        // and a global config exists. In every other case the loader's own expire time is used.
        int dexAdCacheExpireMinute = isTopPri && AdConfigManager.getInstance().isAdEnabled() ?
                (AdConfigCache.getGlobalConfig() != null ? AdConfigCache.getGlobalConfig().bidCacheTimeMinute : loader.getCacheExpireTime())
                : loader.getCacheExpireTime();
        long temp = SystemClock.elapsedRealtime() - createTime;
        // Expiry is inclusive. With createTime 1,000,000, now 1,300,000 and a 5-minute limit,
        // elapsed is 300,000 ms, which equals 300,000, so the entry is expired.
        boolean isExpired =  temp >= TimeUnit.MINUTES.toMillis(dexAdCacheExpireMinute);
        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        Integer.toHexString(hashCode());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdWorker adWorker = loader.getTargetWorker();
        // Only an expired top-priority entry gets a second check, because its lifetime may have
        // come from the global bid setting.
        if(isExpired && isTopPri) {
            // When the target worker is missing or in one of these preload or cache modes, only
            // the show-cache worker can vouch for the loader.
            boolean isUsedWorker = adWorker == null || adWorker.isPushCacheMode() || adWorker.isStartPreLoadMode()
                    || adWorker.isPreloadAfterImpressionMode() || adWorker.isCacheHighEcpmMode()
                    || adWorker.isFillHighEcpmPoolMode();
            boolean isPushLoad;
            if (isUsedWorker) {
                isPushLoad = loader.getShowCacheAdWorker() != null && loader.getShowCacheAdWorker().isSuccessLoader(loader);
                StringDecoder.decode("");
            } else {
                // Otherwise the show-cache worker is preferred, falling back to the target worker.
                AdWorker showCacheAdWorker = loader.getShowCacheAdWorker() != null ? loader.getShowCacheAdWorker() : loader.getTargetWorker();
                isPushLoad = showCacheAdWorker != null && showCacheAdWorker.isSuccessLoader(loader);
                StringDecoder.decode("");
            }
            if (isPushLoad) {
                // 已被 worker 成功加载的置顶广告，按 loader 自身的缓存时长重新判断
                isExpired =  temp >= TimeUnit.MINUTES.toMillis(loader.getCacheExpireTime());
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }else if(isExpired) {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        for(int i = 0; i < 10; i++) {}
        return isExpired;
    }

    public long getCreateTime() {
        long createTime = this.createTime; if(System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); } return createTime;
    }

    public boolean getConsumed() {
        boolean consumed = this.consumed; if(System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); } return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed; if(67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    /**
     * Always uses the loader's own expire time, even where isExpired used the global bid minutes.
     * For example, 30 minutes is 1,800,000 ms; minus 600,000 ms elapsed this leaves 1,200,000, and
     * the result is clamped at 0 once the time is past.
     */
    public long getRemainingMillis() {
        long temp = SystemClock.elapsedRealtime() - createTime;
        long iRet = Math.max(0L, loader.getCacheExpireTime() * 60L * 1000L - temp);
        if(67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); } return iRet;
    }

    @Override
    public String toString() {
        // Joins position type, priority, weight, position id, source type and ecpm with decoded
        // labels. The target worker's normal cache key follows, or an empty string when there is
        // no target worker.
        return StringDecoder.decode("") +
                (loader.getPositionType()) +
                StringDecoder.decode("") +
                (loader.getPriorityS()) +
                StringDecoder.decode("") +
                (loader.getWeightL()) +
                StringDecoder.decode("") +
                (loader.getPositionId()) +
                StringDecoder.decode("") +
                (loader.getSource().getSourceType()) +
                StringDecoder.decode("") +
                (loader.getEcpm()) +
                '}' +
                StringDecoder.decode("") +
                (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) +
                StringDecoder.decode("");
    }
}
