/*
 * Declares a source-only annotation type for cache kinds. Its constructor reads the cache count
 * and time from the given data but keeps neither those values nor its other arguments.
 */
package com.xm.ark.adcore.ad.cache;

import com.xm.ark.adcore.ad.data.AdCacheData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ValidCache {

    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheType {
    }

    public ValidCache(AdCacheData cacheData, int number, int time) {
        cacheData.getCacheNumber();
        cacheData.getCacheTime();
    }
}
