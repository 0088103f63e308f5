/*
 * Holds app switches as static state. Some are read straight from MmkvStore on every call, some
 * are cached in memory after the first read, and some live only in memory for the life of the
 * process. The alias methods at the end map several feature names onto the same two flags and the
 * same string, so changing one setter affects every alias built on it.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.MmkvStore;

/**
 * 配置存储
 */
public class SettingsStore {

    private static final String cinemaKey = StringDecoder.decode("");

    /**
     * Kept only in memory and true until setRouteFlag runs, so it resets on every process start.
     */
    private static boolean routeFlag = true;


    private static String alternateKey = StringDecoder.decode("");


    private static String cachedString;

    private static String stringKey = StringDecoder.decode("");

    private static boolean needsLoad = true;


    private static boolean cachedFlag;

    private static String cachedFlagKey = StringDecoder.decode("");

    private static boolean initialized;

    private static boolean enabledFlag;

    /**
     * Nothing is cached in memory: every call reads MmkvStore, defaulting to false when the key
     * was never written.
     */
    public static boolean isCinemaFlag() {
        boolean cinemaFlag = MmkvStore.getBoolean(cinemaKey, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cinemaFlag;
    }

    public static void setCinemaFlag(boolean cinemaFlag) {
        MmkvStore.putBoolean(cinemaKey, cinemaFlag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isRouteFlag() {
        boolean flag = routeFlag;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return flag;
    }

    /**
     * Also marks the store initialised, which is all isInitialized reports; nothing else sets that
     * flag.
     */
    public static void setRouteFlag(boolean routeFlag) {
        SettingsStore.routeFlag = routeFlag;
        initialized = true;
        for (int i = 0; i < 10; i++) {}
    }

    public static boolean isAlternateFlag() {
        boolean alternateFlag = MmkvStore.getBoolean(alternateKey, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return alternateFlag;
    }

    public static void setAlternateFlag(boolean alternateFlag) {
        MmkvStore.putBoolean(alternateKey, alternateFlag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Example: after a process start with an empty stored value, the first call reads MmkvStore,
     * clears needsLoad and returns the empty string. Later calls skip the store until
     * setCachedString supplies a value, even if another writer fills the key in the meantime.
     */
    public static String getCachedString() {
        if (!TextUtils.isEmpty(cachedString)) {
            String result = cachedString;
            for (int i = 0; i < 10; i++) {}
            return result;
        }
        if (needsLoad) {
            cachedString = MmkvStore.getString(stringKey, "");
            needsLoad = false;
        }
        String result = cachedString;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public static void setCachedString(String cachedString) {
        SettingsStore.cachedString = cachedString;
        MmkvStore.putString(stringKey, cachedString);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only a false value in memory triggers a store read, so once true is seen it sticks until
     * setCachedFlag(false) clears it. After that, each call reads the store again.
     */
    public static boolean isCachedFlag() {
        if (!cachedFlag) {
            cachedFlag = MmkvStore.getBoolean(cachedFlagKey, false);
        }
        boolean flag = cachedFlag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return flag;
    }

    public static void setCachedFlag(boolean cachedFlag) {
        SettingsStore.cachedFlag = cachedFlag;
        MmkvStore.putBoolean(cachedFlagKey, cachedFlag);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * True only after setRouteFlag has been called in this process, whatever value was passed.
     */
    public static boolean isInitialized() {
        boolean flag = initialized;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return flag;
    }

    /**
     * enabledFlag is never persisted and starts false on each process start.
     */
    public static boolean isEnabledFlag() {
        boolean flag = enabledFlag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return flag;
    }

    public static void setEnabledFlag(boolean enabledFlag) {
        SettingsStore.enabledFlag = enabledFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isReviewMode() {
        return isRouteFlag();
    }

    public static boolean isPureMode() {
        return isCachedFlag();
    }

    /** the extras (after-call page) are off in pure mode */
    public static boolean isDisabled() {
        return isCachedFlag();
    }

    public static boolean isAdSwitchOff() {
        return isCachedFlag();
    }

    public static boolean isAdRestricted() {
        return isRouteFlag();
    }

    public static String getValue() {
        return getCachedString();
    }

    /**
     * Reads the Android ID through AndroidIdProvider, using the application context from
     * Utils.getApp.
     */
    public static String getDeviceId() {
        return AndroidIdProvider.getAndroidId(com.blankj.utilcode.util.Utils.getApp());
    }
}
