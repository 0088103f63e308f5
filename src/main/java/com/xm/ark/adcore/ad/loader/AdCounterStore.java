/*
 * Keeps daily and running ad display counters in memory and persists them through AdConfigCache. A
 * single instance lazily loads three cache objects: one keyed by source name, one keyed by
 * position type with daily, filtered-daily and total maps, and one keyed by source type with an
 * aggregate entry. Each access to a daily cache first compares its creationTime with the current
 * time and, on a new calendar day, replaces the daily maps and restamps the time, so stale counts
 * are dropped lazily rather than by a timer. Writers increment in memory and then hand the whole
 * cache object to a background thread for saving, while readers return 0 for keys they have not
 * seen.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告位的展示次数统计
 */
public class AdCounterStore {

    /**
     * Loaded on first use by getSourceCounts and then kept for the life of the singleton; its map
     * holds the counts per source name for the current day.
     */
    private AdConfigCache.PositionShowCountCache dailyCounts = null;// 广告位置展示数 每天更新
    /**
     * Per-position-type record returned by getCacheRecord; all position-type reads and writes go
     * through that getter so the day check runs before any count is used.
     */
    private AdConfigCache.TypeShowCountCache cacheRecord;
    /**
     * Loaded and day-checked inline by recordLoad rather than through a getter.
     */
    private AdConfigCache.SourceShowCountCache sourceCounts;

    private AdCounterStore() {
    }

    @NonNull
    private ConcurrentHashMap<String, Integer> getSourceCounts() {
        // The load happens once, and later calls reuse the same object, so the resets below change
        // the very instance that savePositionShowCountCache later persists.
        if (dailyCounts == null) {
            dailyCounts = AdConfigCache.getPositionShowCountCache();
        }
        // 检查数据是否是当天
        long lastTime = dailyCounts.creationTime;
        long currentTime = System.currentTimeMillis();
        // isSameDay compares calendar days, so a record stamped 23:59 yesterday is reset at 00:01
        // today even though only two minutes passed; a new map replaces the old one instead of
        // clearing it.
        if (!TimeCompat.isSameDay(currentTime, lastTime)) {
            dailyCounts.creationTime = System.currentTimeMillis();
            dailyCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // Covers a persisted record that has no map, so callers can use the returned map without a
        // null check.
        if (dailyCounts.adPositionCurrentShowCountMap == null) {
            dailyCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> concurrentHashMap = dailyCounts.adPositionCurrentShowCountMap;
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return concurrentHashMap;
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE only when getInstance first touches this class,
     * which gives lazy, thread-safe creation without locking.
     */
    private static class SingletonHolder {
        private static final AdCounterStore INSTANCE = new AdCounterStore();
    }

    public static AdCounterStore getInstance() {
        AdCounterStore adCounterStore = SingletonHolder.INSTANCE;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adCounterStore;
    }

    private AdConfigCache.TypeShowCountCache getCacheRecord() {
        // Same lazy load and day rollover as getSourceCounts, applied to the position-type record;
        // totalTypeShowCountMap is left in place, so it accumulates across days.
        if (cacheRecord == null) {
            cacheRecord = AdConfigCache.getTypeShowCountCache();
        }
        // 检查数据是否是当天
        long lastTime = cacheRecord.creationTime;
        long currentTime = System.currentTimeMillis();
        if (!TimeCompat.isSameDay(currentTime, lastTime)) {
            cacheRecord.creationTime = System.currentTimeMillis();
            cacheRecord.todayTypeShowCountMap = new ConcurrentHashMap<>();
            cacheRecord.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        AdConfigCache.TypeShowCountCache typeShowCountCache = cacheRecord;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return typeShowCountCache;
    }

    /**
     * 更新指定广告源当天的展示数
     *
     * @param sourceName 广告源的名称
     */
    public void incrementSourceCount(String sourceName) {
        // A null name is ignored rather than stored, since ConcurrentHashMap rejects null keys.
        if (sourceName == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        ConcurrentHashMap<String, Integer> sourceCountsMap = getSourceCounts();
        // The first sighting stores 1; otherwise the stored value is read and written back plus
        // one, e.g. 2 becomes 3. The null branch covers an entry that vanished between the
        // containsKey and get calls.
        if (sourceCountsMap.isEmpty() || !sourceCountsMap.containsKey(sourceName)) {
            sourceCountsMap.put(sourceName, 1);
        } else {
            Integer integer = sourceCountsMap.get(sourceName);
            if (integer != null) {
                sourceCountsMap.put(sourceName, integer + 1);
            } else {
                sourceCountsMap.put(sourceName, 1);
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // dailyCounts is non-null here because getSourceCounts ran above; the lambda captures this
        // local, so the background save writes the same object that was just updated.
        AdConfigCache.PositionShowCountCache positionCache = dailyCounts;
        String tag = AdConfigCache.TAG;
        // 在后台线程保存缓存
        CommonCachedExecutors.runInThread(() -> AdConfigCache.savePositionShowCountCache(positionCache));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取指定广告位的总展示数
     *
     * @param positionType 广告位的类型
     * @return 指定广告位的总展示数
     */
    public int getPositionTotalCount(int positionType) {
        // Total counts survive day changes because getCacheRecord never resets this map; a
        // position type that was never recorded reads as 0.
        ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = getCacheRecord().totalTypeShowCountMap;
        if (!totalTypeShowCountMap.isEmpty() && totalTypeShowCountMap.containsKey(positionType)) {
            Integer num = totalTypeShowCountMap.get(positionType);
            if (num != null) {
                int intValue = num;
                if (Build.BRAND.equals("")
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return intValue;
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return 0;
    }

    /**
     * 获取指定广告位的日展示数
     *
     * @param positionType 广告位的类型
     * @return 指定广告位的日展示数
     */
    public int getPositionDailyCount(int positionType) {
        // Calling getCacheRecord first performs the day rollover, so a count from yesterday reads
        // as 0 today.
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap = getCacheRecord().todayTypeShowCountMap;
        if (!todayTypeShowCountMap.isEmpty() && todayTypeShowCountMap.containsKey(positionType)) {
            Integer num = todayTypeShowCountMap.get(positionType);
            if (num != null) {
                int intValue = num;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return intValue;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * Reads the per-name counts written by incrementSourceCount, with the same day rollover, and
     * returns 0 when the name has not been counted today.
     */
    public int getSourceDailyCount(String sourceName) {
        ConcurrentHashMap<String, Integer> sourceCounts = getSourceCounts();
        if (!sourceCounts.isEmpty() && sourceCounts.containsKey(sourceName)) {
            Integer integer = sourceCounts.get(sourceName);
            if (integer != null) {
                int intValue = integer;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return intValue;
            }
        }
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 0;
    }


    /**
     * Records one load for the loader's position type and source: it bumps the daily,
     * filtered-daily and total position-type maps, saves that record in the background, then
     * updates the per-source-type daily record and saves it separately.
     */
    public void recordLoad(AdLoader adLoader) {
        int positionType = adLoader.getPositionType();
        AdConfigCache.TypeShowCountCache typeShowCountCache = getCacheRecord();

        // 日计数 更新
        ConcurrentHashMap<Integer, Integer> dailyMap = typeShowCountCache.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> dailyExcludeMap = typeShowCountCache.todayTypeShowCountMapExcludeBingomobi;
        if (dailyMap.isEmpty() || !dailyMap.containsKey(positionType)) {
            dailyMap.put(positionType, 1);
        } else {
            Integer dailyCount = dailyMap.get(positionType);
            if (dailyCount != null) {
                dailyMap.put(positionType, ++dailyCount);
            } else {
                dailyMap.put(positionType, 1);
            }
        }
        // The filtered daily map skips loaders whose source type equals the decoded constant, so
        // it can hold a lower number than the full daily map for the same position type.
        if (!StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
            if (dailyExcludeMap.isEmpty() || !dailyExcludeMap.containsKey(positionType)) {
                // 日计数
                dailyExcludeMap.put(positionType, 1);
            } else {
                Integer dailyCount = dailyExcludeMap.get(positionType);
                if (dailyCount != null) {
                    dailyExcludeMap.put(positionType, ++dailyCount);
                } else {
                    dailyExcludeMap.put(positionType, 1);
                }
            }
        }
        // 总计数
        ConcurrentHashMap<Integer, Integer> totalMap = typeShowCountCache.totalTypeShowCountMap;
        // Same increment pattern as the daily maps, e.g. a type at 7 becomes 8, but this map is
        // never reset by the day check.
        if (totalMap.isEmpty() || !totalMap.containsKey(positionType)) {
            totalMap.put(positionType, 1);
        } else {
            Integer totalCount = totalMap.get(positionType);
            if (totalCount != null) {
                totalMap.put(positionType, ++totalCount);
            } else {
                totalMap.put(positionType, 1);
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String tag = AdConfigCache.TAG;
        // The save is queued only after all three maps are updated, so one background write covers
        // them.
        CommonCachedExecutors.runInThread(() -> AdConfigCache.saveTypeShowCountCache(typeShowCountCache));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        AdSource adSource = adLoader.getSource();
        if (adSource != null) {
            String sourceType = adSource.getSourceType();
            // Same lazy load and calendar-day reset as the two getters, done here for the
            // source-type record.
            if (sourceCounts == null) {
                sourceCounts = AdConfigCache.getSourceShowCountCache();
            }
            // 检查数据是否是当天
            long lastTime = sourceCounts.creationTime;
            long currentTime = System.currentTimeMillis();
            if (!TimeCompat.isSameDay(currentTime, lastTime)) {
                sourceCounts.creationTime = System.currentTimeMillis();
                sourceCounts.todaySourcesShowCountMap = new ConcurrentHashMap<>();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            AdConfigCache.SourceShowCountCache sourceRecord = sourceCounts;
            if (Build.BRAND.equals("")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            ConcurrentHashMap<String, Integer> todaySourcesShowCountMap = sourceRecord.todaySourcesShowCountMap;
            // Both counters default to 1 so that an empty map or a missing key starts at one;
            // otherwise each becomes its stored value plus one.
            int sourceCount = 1;
            int allSourcesCount = 1;
            if (!todaySourcesShowCountMap.isEmpty()) {
                if (todaySourcesShowCountMap.containsKey(sourceType)) {
                    Integer num = todaySourcesShowCountMap.get(sourceType);
                    if (num != null) {
                        sourceCount = num + 1;
                    }
                }
                // A second key produced by the decoder holds the count across all source types;
                // e.g. with typeA=4 and the aggregate at 9, a typeA load writes aggregate 10 and
                // typeA 5.
                if (todaySourcesShowCountMap.containsKey(StringDecoder.decode(""))) {
                    Integer num = todaySourcesShowCountMap.get(StringDecoder.decode(""));
                    if (num != null) {
                        allSourcesCount = num + 1;
                    }
                }
            }
            todaySourcesShowCountMap.put(StringDecoder.decode(""), allSourcesCount);
            todaySourcesShowCountMap.put(sourceType, sourceCount);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The source-type record is persisted independently of the position-type record saved
            // above.
            CommonCachedExecutors.runInThread(() -> AdConfigCache.saveSourceShowCountCache(sourceRecord));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
