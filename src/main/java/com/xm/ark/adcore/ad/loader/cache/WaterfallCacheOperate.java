package com.xm.ark.adcore.ad.loader.cache;

/**
 * 标准版的缓存，由 {@link AdCache} 实现
 */
public interface WaterfallCacheOperate extends ICacheOperate {
}
