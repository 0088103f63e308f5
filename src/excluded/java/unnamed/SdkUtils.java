/*
 * Static helpers over SdkCache that return false or null when no cache instance exists for the
 * given context.
 */
package unnamed;

import android.content.Context;

public class SdkUtils {

    public static boolean isCacheAvailable(Context context) {
        return SdkCache.getInstance(context) == null ? false : SdkCache.isAvailable();
    }

    public static String getCacheKey(Context context) {
        SdkCache cache = SdkCache.getInstance(context);
        return cache == null ? null : cache.getKey();
    }
}
