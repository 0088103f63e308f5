/*
 * Keeps ad cache data in one MMKV store, looked up by id on every call. It stores a cached string
 * with the time it was cached, a config string and a separately saved time, each under its own
 * key. saveCache writes the string and stamps the current time, which loadCacheTime reads back.
 * saveTongDunTimeout writes to that same time key. Reads return an empty string or 0 when nothing
 * has been stored.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class AdCacheStore {

    /**
     * The store id and every key are decoded once, at class initialisation, and shared by all
     * methods.
     */
    private static final String storeId = StringDecoder.decode("");
    private static final String cacheKey = StringDecoder.decode("");
    private static final String cacheTimeKey = StringDecoder.decode("");
    private static final String savedTimeKey = StringDecoder.decode("");
    private static final String configKey = StringDecoder.decode("");

    public static String loadConfig() {
        String config = AdCacheStore.openStore().getString(configKey, "");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return config;
    }

    public static long loadTime() {
        long time = AdCacheStore.openStore().getLong(savedTimeKey, 0L);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return time;
    }

    /**
     * The store is fetched through MMKVUtils on each call rather than held in a field.
     */
    public static MMKV openStore() {
        MMKV store = MMKVUtils.mmkvWithID(storeId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return store;
    }

    /**
     * Two separate writes: the string first, then the current time in milliseconds under
     * cacheTimeKey.
     */
    public static void saveCache(String cache) {
        AdCacheStore.openStore().encode(cacheKey, cache);
        AdCacheStore.openStore().encode(cacheTimeKey, System.currentTimeMillis());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static String loadCache() {
        String cache = AdCacheStore.openStore().getString(cacheKey, "");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cache;
    }

    public static void saveConfig(String config) {
        AdCacheStore.openStore().encode(configKey, config);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void saveTime(long time) {
        AdCacheStore.openStore().encode(savedTimeKey, time);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Shares cacheTimeKey with saveCache, so this value is what loadCacheTime returns until the
     * next saveCache overwrites it.
     */
    public static void saveTongDunTimeout(long timeout) {
        AdCacheStore.openStore().encode(cacheTimeKey, timeout);
    }

    /**
     * Returns 0 until saveCache or saveTongDunTimeout has written this key.
     */
    public static long loadCacheTime() {
        long time = AdCacheStore.openStore().getLong(cacheTimeKey, 0L);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return time;
    }
}
