/*
 * Keeps one shared map of ad source ID configs, keyed by position ID and taken from AdConfigCache.
 * refresh must run before getInstance, because only refresh creates the instance. reset clears the
 * current map and then reloads it. Lookups read whatever map the last refresh stored.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 广告源缓存
 */

public class AdSourceConfigHolder {

    public static final String DEFAULT_KEY = StringDecoder.decode("");

    /**
     * Created lazily by refresh and never set back to null, so after the first refresh getInstance
     * always succeeds.
     */
    private static AdSourceConfigHolder instance;
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private AdSourceConfigHolder() {
    }

    public static void refresh() {
        if (instance == null) {
            instance = new AdSourceConfigHolder();
        }
        // Replaces the map reference outright; nothing from the previous map is merged in.
        instance.configs = AdConfigCache.getAdSourceIdConfigs();
        StringDecoder.decode("");
        instance.configs.toString();
    }

    public static void reset() {
        AdSourceConfigHolder current = instance;
        if (current != null) {
            // Clears the map held before the reload, so a caller still holding it from getConfigs
            // sees it empty.
            current.configs.clear();
        }
        refresh();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static AdSourceConfigHolder getInstance() {
        AdSourceConfigHolder current = instance;
        // Reached when refresh has never been called.
        if (current == null) {
            IllegalStateException e = new IllegalStateException(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {}
            throw e;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return current;
    }

    public AdSourceIDConfig getConfig(String posId) {
        Map<String, AdSourceIDConfig> configs = this.configs;
        if (configs == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        // An absent position ID and a key mapped to null both give the caller null.
        if (!configs.containsKey(posId)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        AdSourceIDConfig config = this.configs.get(posId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return config;
    }


    public Map<String, AdSourceIDConfig> getConfigs() {
        Map<String, AdSourceIDConfig> configs = this.configs;
        if (configs == null) {
            // A null map yields a fresh empty map instead of null. A non-null map is returned as
            // the live shared object, so a caller's changes affect later getConfig lookups.
            HashMap<String, AdSourceIDConfig> map = new HashMap<>();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return map;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return configs;
    }

}
