/*
 * A concrete ad loader cache on top of AdCachePool. It turns callers' keys into pool keys and
 * AdCacheRequest objects and hands them to the pool's inherited operations. Pool updates go
 * through putLoader, addToCache and addLoader. Reads go through getLoaders, the create*Loader
 * methods and getLoader, and each builds a request with its own fixed preload, autoFill and
 * allowEmpty choices. countLoaders and describePool read the inherited cachePools map directly,
 * and onPoolEmpty asks AdPoolConfigManager for pool configuration.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdPoolConfigManager;

import java.util.ArrayList;
import java.util.NavigableSet;
import java.util.Set;

import unnamed.ErrorFormatter;

public final class AdLoaderCache extends AdCachePool implements CacheBootstrap {

  /**
   * Extends the inherited cacheKeyPrefix with a decoded suffix instead of passing a prefix to the
   * parent constructor.
   */
  public AdLoaderCache() {
    this.cacheKeyPrefix += StringDecoder.decode("");
  }

  /**
   * Leaves prefix handling to the AdCachePool constructor.
   */
  public AdLoaderCache(String prefix) {
    super(prefix);
  }

  @Override
  public void putLoader(String key, AdLoader loader) {
    // The loader is flagged with setBottomAdPoolCache before it enters the pool. A null loader
    // throws NullPointerException here, before anything is added.
    loader.setBottomAdPoolCache();
    // Every pool key in this class comes from ErrorFormatter.join on the caller key. Any new
    // lookup must form the key the same way to reach the same pool.
    addToPool(ErrorFormatter.join("", new StringBuilder(), key), loader);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  public void addToCache(String key, ICacheOperate cacheOperate) {
    // Reads the other cache's entries for the same raw key and passes them to transferEntries
    // under this cache's pool key, with null as the last argument.
    transferEntries(ErrorFormatter.join("", new StringBuilder(), key), cacheOperate.getLoaders(key), null);
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  public AdLoader[] getLoaders(String key, @Nullable AdLoader master, boolean autoFill) {
    // Preload and allowEmpty are fixed true, while the master loader and autoFill come from the
    // caller. Unlike the pool-key methods, the request key is the StringDecoder result followed by
    // the raw key. takeCachedLoaders returns an array rather than one loader.
    AdCacheRequest request = AdCacheRequest.AdCacheRequestBuilder.create(StringDecoder.decode("") + key)
        .setPreload(true)
        .setLoader(master)
        .setAutoFill(autoFill)
        .setAllowEmpty(true)
        .build();
    AdLoader[] loaders = takeCachedLoaders(request);
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return loaders;
  }

  /**
   * Hook from AdCachePool that this cache always answers with false.
   */
  @Override
  protected boolean isPriorityModeEnabled() {
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return false;
  }

  public AdLoader createLoader(String key) {
    // Builds a non-preload request with no master loader and with autoFill and allowEmpty both on,
    // and returns the single AdLoader that pollCachedLoader gives.
    AdCacheRequest request = AdCacheRequest.AdCacheRequestBuilder.create(StringDecoder.decode("") + key)
        .setPreload(false)
        .setLoader(null)
        .setAutoFill(true)
        .setAllowEmpty(true)
        .build();
    AdLoader loader = pollCachedLoader(request);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return loader;
  }

  public AdLoader createPrefetchLoader(String key, boolean autoFill) {
    // The boolean argument named autoFill is applied to setAllowEmpty, while autoFill itself is
    // fixed false. Preload is on and no master loader is given.
    AdCacheRequest request = AdCacheRequest.AdCacheRequestBuilder.create(StringDecoder.decode("") + key)
        .setPreload(true)
        .setLoader(null)
        .setAutoFill(false)
        .setAllowEmpty(autoFill)
        .build();
    AdLoader loader = pollCachedLoader(request);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return loader;
  }

  public AdLoader createCachedLoader(String key, @Nullable AdLoader master, boolean autoFill, boolean allowEmpty) {
    // The most open single-loader form: only preload is fixed (true), and the caller chooses
    // master, autoFill and allowEmpty.
    AdCacheRequest request = AdCacheRequest.AdCacheRequestBuilder.create(StringDecoder.decode("") + key)
        .setPreload(true)
        .setLoader(master)
        .setAutoFill(autoFill)
        .setAllowEmpty(allowEmpty)
        .build();
    AdLoader loader = pollCachedLoader(request);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return loader;
  }

  @Override
  public AdLoader getLoader(String key, String uniqueId, int backUpLoaderSize) {
    // Delegates to findSessionLoader with the joined pool key. uniqueId and backUpLoaderSize pass
    // through unchanged.
    AdLoader loader = findSessionLoader(ErrorFormatter.join("", new StringBuilder(), key), uniqueId, backUpLoaderSize);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return loader;
  }

  // Counts the cached loaders of a key; unless appendAll is set, loaders with priorityS 0 are skipped.
  public int countLoaders(String dataKey, boolean appendAll) {
    // Example: a pool holding loaders with priorityS 0, 3 and 7, plus one entry with a null
    // loader, gives 2 when appendAll is false and 3 when it is true. Null loaders are never
    // counted.
    String poolKey = ErrorFormatter.join("", new StringBuilder(), dataKey);
    int count = 0;
    // An unknown key or a null pool key leaves count at 0.
    if (poolKey != null && cachePools.containsKey(poolKey)) {
      NavigableSet<CacheEntry> poolEntries = cachePools.get(poolKey);
      if (poolEntries != null && !poolEntries.isEmpty()) {
        // removeExpired runs on the live set before counting, so whatever it drops is not counted.
        removeExpired(poolEntries);
      }
      ArrayList<CacheEntry> serialCacheList = new ArrayList<>();
      if (poolEntries != null) {
        for (CacheEntry temp : poolEntries) {
          if (temp.loader != null) {
            if (appendAll) {
              serialCacheList.add(temp);
              continue;
            }
            if (temp.loader.getPriorityS() == 0) {
              continue;
            }
            serialCacheList.add(temp);
          }
        }
      }
      count = serialCacheList.size();
    }
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return count;
  }

  @Override
  public Set<CacheEntry> getLoaders(String dataKey) {
    // Returns what getEntries gives for the joined pool key. addToCache relies on this method of
    // another ICacheOperate to read its entries.
    Set<CacheEntry> entries = getEntries(ErrorFormatter.join("", new StringBuilder(), dataKey));
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return entries;
  }

  public void addLoader(String dataKey, AdLoader ad) {
    // Passes the loader to the inherited removeFromPool under the joined pool key.
    removeFromPool(ErrorFormatter.join("", new StringBuilder(), dataKey), ad);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  public String describePool(String dataKey) {
    String poolKey = ErrorFormatter.join("", new StringBuilder(), dataKey);
    // The text starts with a decoded header. If the key has a pool, the method adds a decoded
    // label, the pool key and another decoded piece, then each entry's position id followed by a
    // decoded separator, in the set's iteration order. A missing pool leaves only the header.
    StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
    NavigableSet<CacheEntry> poolEntries = cachePools.get(poolKey);
    if (poolEntries != null) {
      stringBuilder.append(StringDecoder.decode("")).append(poolKey).append(StringDecoder.decode(""));
      for (CacheEntry temp : poolEntries) {
        stringBuilder.append(temp.loader.getPositionId()).append(StringDecoder.decode(""));
      }
    }
    String description = stringBuilder.toString();
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return description;
  }

  @Override
  protected void onPoolEmpty(int dataKeySize) {
    StringDecoder.decode("");
    // Each time a pool reports empty, a fresh pool configuration is requested from the
    // AdPoolConfigManager singleton.
    AdPoolConfigManager.getInstance().requestPoolConfig();
    for (int i = 0; i < 10; i++) {}
  }
}
