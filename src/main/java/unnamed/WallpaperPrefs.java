/*
 * Static helpers over one SharedPreferences file that stores the dynamic wallpaper's video path
 * and the time it was set. The same file holds the mute state, the static flag, the playback
 * position and the change frequency. Writes use apply, so the new values show up in memory at once
 * while the disk write happens later. isRomType runs getprop processes on its first call and
 * caches the detected ROM name in static fields for later calls.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class WallpaperPrefs {
    private static final String KEY_DYNAMIC_WALLPAPER = "key_dynamic_wallpaper";
    private static final String KEY_DYNAMIC_WALLPAPER_CHANGE_FREQUENCE = "key_dynamic_wallpaper_change_frequence";
    private static final String KEY_DYNAMIC_WALLPAPER_SET_TIME = "key_dynamic_wallpaper_set_time";
    private static final String KEY_DYNAMIC_WALLPAPER_MUTE = "key_dynamic_wallpaper_mute";
    private static final String KEY_STATIC_WALLPAPER = "key_static_wallpaper";
    private static final String KEY_DYNAMIC_WALLPAPER_CURRENT_POSITION = "key_dynamic_wallpaper_current_position";
    /**
     * Filled by the first isRomType call and never reset afterwards.
     */
    private static String romName;
    private static String romVersion;

    private static SharedPreferences getPrefs(Context context) {
        // Mode 4 is Context.MODE_MULTI_PROCESS.
        return context.getSharedPreferences("share_wallpaper_data", 4);
    }

    public static boolean getBooleanPref(String key, boolean defaultValue, Context context) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static String getStringPref(String key, Context context) {
        // A missing key reads as an empty string, not null.
        return getPrefs(context).getString(key, "");
    }

    public static void putStringPref(String key, String value, Context context) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void putBooleanPref(String key, boolean value, Context context) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putLongPref(String key, long value, Context context) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void saveWallpaper(String wallpaper, Context context) {
        String lastWallpaper = getStringPref(KEY_DYNAMIC_WALLPAPER, context);

        // The set time is refreshed only when the path actually changes, so saving the same video
        // again keeps the original timestamp.
        if (!TextUtils.equals(wallpaper, lastWallpaper)) {
            putStringPref(KEY_DYNAMIC_WALLPAPER, wallpaper, context);
            putLongPref(KEY_DYNAMIC_WALLPAPER_SET_TIME, System.currentTimeMillis(), context);
        }
    }

    public static String getVideoPath(Context context) {
        return getStringPref(KEY_DYNAMIC_WALLPAPER, context);
    }

    public static boolean isMuted(Context context) {
        return getBooleanPref(KEY_DYNAMIC_WALLPAPER_MUTE, false, context);
    }

    public static void setStaticWallpaper(boolean isStatic, Context context) {
        putBooleanPref(KEY_STATIC_WALLPAPER, isStatic, context);
    }

    public static void setMuted(boolean isMuted, Context context) {
        putBooleanPref(KEY_DYNAMIC_WALLPAPER_MUTE, isMuted, context);
    }

    public static long getWallpaperSetTime(Context context) {
        // Returns 0 when no set time has been stored.
        return getPrefs(context).getLong(KEY_DYNAMIC_WALLPAPER_SET_TIME, 0);
    }

    public static void saveCurrentPosition(int position, Context context) {
        getPrefs(context).edit().putInt(KEY_DYNAMIC_WALLPAPER_CURRENT_POSITION, position).apply();
    }

    public static int getCurrentPosition(Context context) {
        return getPrefs(context).getInt(KEY_DYNAMIC_WALLPAPER_CURRENT_POSITION, 0);
    }

    public static long getWallpaperChangeFrequency(Context context) {
        // When no value is stored, the default is one hour: 1000 * 60 * 60 = 3,600,000 ms.
        return getPrefs(context).getLong(KEY_DYNAMIC_WALLPAPER_CHANGE_FREQUENCE, 1000 * 60 * 60);
    }

    public static String getSystemProperty(String key){
        String value = null;
        BufferedReader reader = null;
        try {
            // Runs the getprop command and keeps only the first output line. Returns null on
            // IOException, or when the output has no line at all.
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            value = reader.readLine();
            reader.close();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return value;
    }

    /**
     * 判断手机厂商
     */
    public static boolean isRomType(String romType){
        // After the first detection the cached name answers directly. romVersion is filled along
        // the way but is not read here.
        if (romName != null) {
            return romName.equals(romType);
        }else {
            // Properties are probed in order and the first non-empty one decides. For example, a
            // device that reports the EMUI property but not the MIUI one resolves to EMUI.
            if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.miui.ui.version.name"))) {
                romName = "MIUI";
            } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.emui"))) {
                romName = "EMUI";
            } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.opporom"))){
                romName = "OPPO";
            } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.vivo.os.version"))){
                romName = "VIVO";
            } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.smartisan.version"))) {
                romName = "SMARTISAN";
            } else {
                // When none of those properties is set, a Build.DISPLAY containing FLYME in any
                // case gives FLYME. Otherwise the name is the upper-cased manufacturer.
                romVersion = Build.DISPLAY;
                if (romVersion.toUpperCase().contains("FLYME")) {
                    romName = "FLYME";
                } else {
                    romVersion = "unknown";
                    romName = Build.MANUFACTURER.toUpperCase();
                }
            }
        }

        // The comparison is exact and case-sensitive, so callers must pass the upper-case names
        // set above.
        return romName.equals(romType);
    }
}
