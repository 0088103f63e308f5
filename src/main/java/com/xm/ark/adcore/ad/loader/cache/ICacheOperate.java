package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

/**
 * 加载器缓存操作
 */
public interface ICacheOperate {

    void putLoader(String sceneAdId, AdLoader loader);

    /**
     * 根据场景位Id 获取加载器
     *
     * @param sceneAdId  场景位id
     * @param adPosId    广告位id
     * @param advertType 缓存类型
     * @return 加载器
     */
    AdLoader getLoader(String sceneAdId, String adPosId, @CacheType int advertType);


    Set<CacheEntry> getLoaders(String sceneAdId);

    /**
     * 缓存的类型  0 类型  --> 标准版  1 类型 --> 竞价类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CacheType {
        int typeWaterfall = 0;
        int typeBidding = 1;
    }
}
