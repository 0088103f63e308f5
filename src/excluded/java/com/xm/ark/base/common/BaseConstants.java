/*
 * Holds string constants and the storage paths used across the SDK. Every key, path segment and
 * host is produced by StringDecoder.decode when its holder is initialized. Path builds its folders
 * from the shared external storage root when the class loads. init may later rebase them onto an
 * app-specific documents directory. Because these fields are mutable statics, code that reads Path
 * before init sees the shared-storage locations. API and Net only group names, and nothing here
 * selects among them.
 */
package com.xm.ark.base.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.eltaria.callshow.StringDecoder;

public interface BaseConstants {
    public static final String APPNAME = StringDecoder.decode("");
    public static final String KEY_ACTIVITY_ENTRANCE = StringDecoder.decode("");
    public static final String KEY_ACTIVITY_ID = StringDecoder.decode("");
    /**
     * Reuses the IConstants separator, so every path below joins its parts the same way.
     */
    public static final String SEPARATOR = IConstants.SEPARATOR;
    public static final String START_FROM = StringDecoder.decode("");

    /**
     * The path fields are not final so that init can overwrite them; callers should read them
     * after init and not keep earlier copies.
     */
    public static class Path {
        public static String APP_PATH;
        public static String DOWNLOAD_APP_PATH;
        public static String IMAGE_CACHE_PATH;
        public static String LOG_TEST_FILE;
        /**
         * Starts as the shared external storage root; init may replace it with an app-specific
         * directory.
         */
        public static String SDCARD = Environment.getExternalStorageDirectory().getPath();

        static {
            // Runs once, when Path is first used. APP_PATH is SDCARD plus the separator plus a
            // folder name; the image cache and download folders sit one level below APP_PATH.
            APP_PATH = SDCARD + SEPARATOR + StringDecoder.decode("");
            IMAGE_CACHE_PATH = APP_PATH + SEPARATOR + StringDecoder.decode("");
            // The log file name starts with the host app's package name from AppUtils, so each app
            // using this code gets its own log file name.
            LOG_TEST_FILE = APP_PATH + SEPARATOR + AppUtils.getAppPackageName() + StringDecoder.decode("");
            DOWNLOAD_APP_PATH = APP_PATH + SEPARATOR + StringDecoder.decode("");
        }

        /**
         * TargetApi only silences lint for the API 30 calls below; the real runtime guard is the
         * SDK_INT check in the condition.
         */
        @TargetApi(30)
        public static void init(Context context) {
            // Rebases only when all three conditions hold: the app targets API 30 or higher, the
            // device runs API 30 or higher, and the app lacks all-files access. For example,
            // targetSdk 30 on an API 30 device without that access switches paths, while targetSdk
            // 29 keeps the shared root. The SDK_INT check must come before
            // isExternalStorageManager, which only exists from API 30.
            if (context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                // getExternalFilesDir returns null when that storage is unavailable, and
                // getAbsolutePath would then throw a NullPointerException.
                SDCARD = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                // Recomputed in the same order as the static block because the derived paths are
                // plain strings and do not follow a new SDCARD on their own.
                APP_PATH = SDCARD + SEPARATOR + StringDecoder.decode("");
                IMAGE_CACHE_PATH = APP_PATH + SEPARATOR + StringDecoder.decode("");
                LOG_TEST_FILE = APP_PATH + SEPARATOR + AppUtils.getAppPackageName() + StringDecoder.decode("");
                DOWNLOAD_APP_PATH = APP_PATH + SEPARATOR + StringDecoder.decode("");
            }
        }
    }

    /**
     * Each constant is decoded once, when this interface is initialized. The PB, PROTO, V3 and
     * GROUP variants are separate values next to their base names, and callers pick which one to
     * use.
     */
    public interface API {
        public static final String ACCOUNT_CHECKSTATUS = StringDecoder.decode("");
        public static final String ACCOUNT_RESTORE_ACCOUNT = StringDecoder.decode("");
        public static final String AUTO_STRATEGY_CONFIG = StringDecoder.decode("");
        public static final String AUTO_STRATEGY_CONFIG_PB = StringDecoder.decode("");
        public static final String AUTO_STRATEGY_CONFIG_V3 = StringDecoder.decode("");
        public static final String AUTO_STRATEGY_CONFIG_V3_PB = StringDecoder.decode("");
        public static final String DATA_GET_PACKAGE = StringDecoder.decode("");
        public static final String DATA_UPLOAD_PACKAGE = StringDecoder.decode("");
        public static final String ERROR_AD = StringDecoder.decode("");
        public static final String LOG_COLLECT = StringDecoder.decode("");
        public static final String POSITION_CONFIG_GLOBAL_CONFIG = StringDecoder.decode("");
        public static final String POSITION_CONFIG_GLOBAL_CONFIG2 = StringDecoder.decode("");
        public static final String POSITION_CONFIG_POSLIST = StringDecoder.decode("");
        public static final String POSITION_CONFIG_POSLIST_GROUP = StringDecoder.decode("");
        public static final String POSITION_CONFIG_PRE_LOAD_LIST = StringDecoder.decode("");
        public static final String POSITION_CONFIG_PRE_LOAD_LIST_GROUP = StringDecoder.decode("");
        public static final String POSITION_CONFIG_RATE_POOL_CONFIG = StringDecoder.decode("");
        public static final String POSITION_CONFIG_RATE_POOL_CONFIG_GROUP = StringDecoder.decode("");
        public static final String POSITION_CONFIG_RULELIST = StringDecoder.decode("");
        public static final String POSITION_CONFIG_RULELIST_GROUP = StringDecoder.decode("");
        public static final String POSITION_CONFIG_RULELIST_GROUP_PROTO = StringDecoder.decode("");
        public static final String POSITION_CONFIG_RULELIST_PROTO = StringDecoder.decode("");
        public static final String PROTOCOL_AGREEMENT_CHANGE = StringDecoder.decode("");
        public static final String SDK_CONFIG_GLOBAL_CONFIG = StringDecoder.decode("");
        public static final String SDK_CONFIG_GLOBAL_CONFIG_PB = StringDecoder.decode("");
        public static final String UPLOAD_AD_TIMES = StringDecoder.decode("");
        public static final String UPLOAD_SHENCE_DATA = StringDecoder.decode("");
        public static final String UPLOAD_SHENCE_LIST = StringDecoder.decode("");
        public static final String UPLOAD_SHENCE_PROP = StringDecoder.decode("");
        public static final String UPLOAD_SHENCE_USER_PROPERTY = StringDecoder.decode("");
    }

    /**
     * Host constants decoded the same way. Release, test, pre and dev variants all exist side by
     * side, and nothing in this interface selects between them.
     */
    public interface Net {
        public static final String DEV_HOST = StringDecoder.decode("");
        public static final String HOST = StringDecoder.decode("");
        public static final String HOST_CLICK = StringDecoder.decode("");
        public static final String HOST_COMMERCE = StringDecoder.decode("");
        public static final String HOST_COMMERCE_NEW = StringDecoder.decode("");
        public static final String HOST_COMMERCE_NEW_AD = StringDecoder.decode("");
        public static final String HOST_COMMERCE_NEW_TEST = StringDecoder.decode("");
        public static final String HOST_COMMERCE_NEW_TEST_HTTPS = StringDecoder.decode("");
        public static final String HOST_HUSAN_RELEASE = StringDecoder.decode("");
        public static final String HOST_HUSAN_TEST = StringDecoder.decode("");
        public static final String HOST_INDICATOR_RELEASE = StringDecoder.decode("");
        public static final String HOST_SDK_YINGZHONGSHARE = StringDecoder.decode("");
        public static final String HOST_XMSENSORS = StringDecoder.decode("");
        public static final String JPUSH = StringDecoder.decode("");
        public static final String JPUSH_TEST = StringDecoder.decode("");
        public static final String PRE_HOST = StringDecoder.decode("");
        public static final String TEST_HOST = StringDecoder.decode("");
    }
}
