/*
 * Reads device facts: a numeric device type worked out from system property lookups, the model, a
 * WebView user agent, a pixel dimension, the IMEI and an OS version string. Property lookups, the
 * dimension and the version check go through reflection on class, method and field names held as
 * decoded constants. Each reflective failure is caught and falls back to a default instead of
 * throwing. The user agent, dimension and IMEI are kept in static fields after a successful read,
 * so later calls skip the system work.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Method;

public class DeviceUtils {

    // 设备类型判断所需的键
    private static final String propKey1 = StringDecoder.decode("");
    /**
     * These keys, together with propKey1 above, are decoded once when the class loads;
     * getDeviceType tests them in groups, and a non-empty property value counts as a match.
     */
    private static final String propKey2 = StringDecoder.decode("");
    private static final String propKey3 = StringDecoder.decode("");
    private static final String propKey4 = StringDecoder.decode("");
    private static final String propKey5 = StringDecoder.decode("");
    private static final String propKey6 = StringDecoder.decode("");
    private static final String propKey7 = StringDecoder.decode("");
    private static final String propKey8 = StringDecoder.decode("");
    private static final String propKey9 = StringDecoder.decode("");
    private static final String propKey10 = StringDecoder.decode("");
    private static final String propKey11 = StringDecoder.decode("");
    private static final String propKey12 = StringDecoder.decode("");
    private static final String propKey13 = StringDecoder.decode("");
    private static final String propKey14 = StringDecoder.decode("");


    /**
     * Holds the cached user agent; it stays null until getUserAgent succeeds on the main thread.
     */
    private static String userAgent;

    /**
     * 获取设备类型
     */
    public static int getDeviceType() {
        // Groups are tested in a fixed order and the first match wins. Any of keys 9 to 11 set
        // gives 3, and any of keys 1 to 3 gives 2. Key 4 containing key 5's text gives 5, and any
        // of keys 6 to 8 also gives 5. All of keys 12 to 14 empty gives 1, and anything else gives
        // 6. For example, a device with keys 1 and 9 both set reports 3, not 2, because the group
        // for keys 9 to 11 is tested first.
        int systemVersionCode = android.os.Build.VERSION.SDK_INT;
        if (!TextUtils.isEmpty(getReflectedString(propKey9, "")) ||
                !TextUtils.isEmpty(getReflectedString(propKey10, "")) ||
                !TextUtils.isEmpty(getReflectedString(propKey11, ""))) {
            if (System.currentTimeMillis() < systemVersionCode) {
                System.out.println("i am a java");
            }
            return 3;
        }

        if (!TextUtils.isEmpty(getReflectedString(propKey1, "")) ||
                !TextUtils.isEmpty(getReflectedString(propKey2, "")) ||
                !TextUtils.isEmpty(getReflectedString(propKey3, ""))) {
            if (System.currentTimeMillis() < systemVersionCode) {
                System.out.println("i am a java");
            }
            return 2;
        }

        // Key 4 is looked up twice, once for the emptiness test and once for contains, and each
        // lookup is a separate reflective call.
        if (!TextUtils.isEmpty(getReflectedString(propKey4, "")) && getReflectedString(propKey4, "").contains(propKey5)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 5;
        }

        if (!TextUtils.isEmpty(getReflectedString(propKey6, "")) ||
                !TextUtils.isEmpty(getReflectedString(propKey7, "")) ||
                !TextUtils.isEmpty(getReflectedString(propKey8, ""))) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 5;
        }

        // This group needs all three keys empty, unlike the earlier groups where one set key is
        // enough; a device with any of them set falls through to 6.
        if (TextUtils.isEmpty(getReflectedString(propKey12, "")) &&
                TextUtils.isEmpty(getReflectedString(propKey13, "")) &&
                TextUtils.isEmpty(getReflectedString(propKey14, ""))) {
            if (System.currentTimeMillis() < systemVersionCode) {
                System.out.println("i am a java");
            }
            return 1;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 6;
    }

    /**
     * 设备型号
     */
    public static String getModel() {
        String result = Build.MODEL;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;

    }

    /**
     * 通过反射调用静态方法获取字符串值，失败时返回默认值
     */
    private static String getReflectedString(String key, String defaultValue) {
        // Finds a class and a two-String method by decoded names and invokes it with key and
        // defaultValue. Any exception, including a missing class or method, skips to returning
        // defaultValue.
        try {
            Class clz = Class.forName(StringDecoder.decode(""));

            Method method = clz.getMethod(StringDecoder.decode(""), String.class, String.class);
            return (String) method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return defaultValue;
    }

    /**
     * 获取UA信息
     */
    public static String getUserAgent(Context context) {
        // The WebView is created only when nothing is cached and the caller is on the main thread,
        // where Android requires WebView to be built. From any other thread the call returns
        // whatever is cached, which is null before the first successful main-thread call.
        if (TextUtils.isEmpty(userAgent) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                userAgent = new WebView(context).getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return userAgent;
    }

    /**
     * A value of -1 means not yet read; a failed lookup leaves it at -1, so the next call tries
     * again.
     */
    private static int cachedDimension = -1;

    /**
     * 通过反射取得尺寸资源id，获取其像素值并缓存
     */
    public static int getReflectedDimension(Context context) {
        if (cachedDimension != -1) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return cachedDimension;
        }

        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            // Instantiates the class and reads a field by its decoded name. The field's string
            // form must parse as an int resource id, and getDimensionPixelSize turns that
            // dimension into whole pixels.
            Object object = clazz.newInstance();
            int resId = Integer.parseInt(clazz.getField(StringDecoder.decode("")).get(object).toString());
            cachedDimension = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachedDimension;
    }


    /**
     * An empty string means not cached; if getImei returns null or an empty string, the next call
     * queries again.
     */
    private static String cachedImei = "";

    /**
     * 获取IMEI号，IMEI（International Mobile Equipment Identity)是国际移动设备标识
     */
    @SuppressLint("MissingPermission")
    public static String getImei2(Context context) {
        if (!TextUtils.isEmpty(cachedImei)) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return cachedImei;
        }

        // From API 29 on, the method returns an empty string without asking TelephonyManager,
        // since ordinary apps cannot read the IMEI there.
        if (Build.VERSION.SDK_INT >= 29) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }

        // The permission and the system service are named by decoded constants; without the
        // permission the result is an empty string and nothing is cached.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            String result = cachedImei = telephonyManager.getImei();
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return "";
    }

    /**
     * 获取系统版本号：反射取得的值匹配时使用另一来源，否则返回Build.VERSION.RELEASE
     */
    public static String getOsVersion() {
        // A reflected no-argument call is compared, ignoring case, with a decoded constant. Only a
        // match switches to SystemInfoUtils.parseMethodNameFromString. Any Throwable, including a
        // null result failing on toString, leaves the flag false and returns
        // Build.VERSION.RELEASE.
        boolean useCustomVersion = false;
        try {
            Class clz = Class.forName(StringDecoder.decode(""));
            Method method = clz.getMethod(StringDecoder.decode(""));
            Object result = method.invoke(clz);
            useCustomVersion = StringDecoder.decode("").equalsIgnoreCase(result.toString());
        } catch (Throwable e) {
            for (int i = 0; i < 10; i++) {}
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (useCustomVersion) {
            String version = SystemInfoUtils.parseMethodNameFromString();
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return version;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return Build.VERSION.RELEASE;
    }
}
