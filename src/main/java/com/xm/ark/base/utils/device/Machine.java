/*
 * Gathers device, network, app-package and locale facts for the rest of the SDK through static
 * methods that each take what they need from a Context. Several lookups (Android ID, IMEI, MAC,
 * install time, location, tablet flag, user agents) are kept in static fields after the first
 * call, so later calls skip the system services. These static caches have no locking. The Android
 * ID and IMEI readers consult the ad service from ModuleService for debug, disable and pre-init
 * switches, and userA reduces the Android ID to a boolean bucket. Many readers catch exceptions
 * and return an empty string, zero, false or null instead of throwing.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import unnamed.StringBuilderUtil;

/**
 * 获取手机信息的类
 */
public class Machine {


    public static final boolean IS_SDK_ABOVE_KITKAT = true;

    /**
     * Cached Android ID. Null means not read yet; once set, both getAndroidId and
     * getDeviceAndroidId return it without asking the system again.
     */
    private static String sAndroidId;
    private static String sUserAgentWeb;
    private static String sUserAgentHttp;
    /**
     * Cached {longitude, latitude} pair. It stays null until a fix is found, so a failed lookup is
     * tried again on the next call.
     */
    private static double[] sLocation;
    /**
     * Cached IMEI. Null means not looked up yet, while a stored empty string counts as a result
     * and is returned as is.
     */
    private static String sImei = null;
    private static String sMac = null;
    /**
     * Holds a meaningful value only after isTablet has set sCheckTablet.
     */
    private static boolean sIsTablet;
    /**
     * Zero means not read yet. A failed package lookup stores zero, so the lookup is repeated on
     * later calls.
     */
    private static long sfirstInstallTime;
    /**
     * Set as soon as the user-agent task is scheduled, not when it finishes.
     */
    private static boolean sHasGetUA;
    private static boolean sCheckTablet;

    /**
     * Maps the active network to a decoded label. Wi-Fi gets one label. Mobile subtypes get one of
     * four: GPRS and EDGE share one, the long middle group shares another, LTE has its own, and
     * all others fall to the default. Any other transport type gets a separate label. No active
     * network, or any exception, leaves the empty string.
     */
    public static String buildNetworkState(Context ctx) {
        String strNetworkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(StringDecoder.decode(""));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    strNetworkType = StringDecoder.decode("");
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Subtypes not listed here, such as NR, take the default label.
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            strNetworkType = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            strNetworkType = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            strNetworkType = StringDecoder.decode("");
                            break;
                        default:
                            strNetworkType = StringDecoder.decode("");
                            break;
                    }
                } else {
                    strNetworkType = StringDecoder.decode("");
                }
            }
        } catch (Exception e) {
        }
        return strNetworkType;
    }

    /**
     * Reads versionName of this app's own package. An empty string is returned only when the
     * lookup throws.
     */
    public static String buildVersion(Context ctx) {
        String strVersionName = "";
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            strVersionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strVersionName;
    }

    /**
     * Uses the int versionCode field. A failed lookup returns 0, which callers cannot tell apart
     * from a real code of 0.
     */
    public static int buildVersionCode(Context ctx) {
        int strVersionCode = 0;
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            strVersionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strVersionCode;
    }

    /**
     * In debug mode the service's product id is passed to AndroidIdUtils, and a non-empty result
     * from it wins on every call. Otherwise the order is: cached value, then the disable switch,
     * then the device value from getDeviceAndroidId, which is stored here only when non-empty.
     */
    public static String getAndroidId(Context applicationContext) {
        IModuleSceneAdService utCallAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (utCallAdService != null && utCallAdService.isDebug()) {
            String androidIdByDebugMode = AndroidIdUtils.getAndroidId(applicationContext, utCallAdService.getPrdId());
            if (!TextUtils.isEmpty(androidIdByDebugMode)) {
                return androidIdByDebugMode;
            }
        }

        // The cache is checked after the debug branch, so a debug value overrides even an ID
        // cached earlier.
        if (sAndroidId != null) {
            return sAndroidId;
        }

        // While disabled, an empty string is returned and nothing is cached, so if no ID was
        // cached before, re-enabling takes effect on the next call.
        if (utCallAdService.isDisableAndroidId()) {
            return "";
        }
        String androidId = getDeviceAndroidId(applicationContext);
        if (!TextUtils.isEmpty(androidId)) {
            sAndroidId = androidId;
        }
        return androidId;
    }

    /**
     * Returns the SIM operator code (MCC followed by MNC) from TelephonyManager. A null context or
     * any throwable yields the decoded default.
     */
    public static String getCnUser(Context ctx) {
        if (ctx == null) {
            return StringDecoder.decode("");
        }
        String cnUser = StringDecoder.decode("");
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(""));
            cnUser = tm.getSimOperator();
        } catch (Throwable ignore) {
        }
        return cnUser;
    }


    /**
     * Reads the secure-settings value directly and assigns whatever comes back to the cache. A
     * null result leaves the cache unset, so the read repeats. A null context returns null.
     */
    public static String getDeviceAndroidId(Context applicationContext) {
        if (sAndroidId != null) {
            return sAndroidId;
        }

        IModuleSceneAdService utCallAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (utCallAdService.isDisableAndroidId()) {
            return "";
        }
        String device_id = null;
        if (applicationContext != null) {
            device_id = Settings.Secure.getString(applicationContext.getContentResolver(), StringDecoder.decode(""));
            sAndroidId = device_id;
        }
        return device_id;
    }

    /**
     * Formats the default display's pixel size as width, decoded separator, height. Width and
     * height follow the current orientation, so they swap when the device rotates.
     */
    public static String getDisplay(Context ctx) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return StringBuilderUtil.intToBuilder(width).append(StringDecoder.decode("")).append(height).toString();
    }

    /**
     * Height in pixels of the default display for the current orientation.
     */
    public static int getDisplayHeight(Context ctx) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) ctx.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }

    /**
     * Width in pixels of the default display for the current orientation.
     */
    public static int getDisplayWidth(Context ctx) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) ctx.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * On API 29 and above the result is always an empty string, because ordinary apps cannot read
     * the IMEI there. Below 29, pre-init mode or a denied permission leaves result null, so
     * nothing usable is cached and the check runs again next time.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context ctx) {
        // A cached empty string is returned without another lookup.
        if (sImei != null) {
            if (!TextUtils.isEmpty(sImei)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            return sImei;
        }
        String result = null;
        IModuleSceneAdService sdkInitHelperService = ModuleService.getService(IModuleSceneAdService.class);
        if (Build.VERSION.SDK_INT >= 29) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            result = "";
        } else {
            if (sdkInitHelperService.isOnlyPreInit() || ContextCompat.checkSelfPermission(ctx, StringDecoder.decode("")) == PackageManager.PERMISSION_DENIED) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(""));
                result = telephonyManager.getImei();
                if (result == null) {
                    sImei = "";
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }
        // Stores whatever result holds: empty on API 29 and above, null when skipped or when the
        // platform returns none (keeping later calls retrying), or the IMEI itself.
        sImei = result;
        return result;
    }

    /**
     * Without the permission, returns the decoded fallback. Otherwise returns the subscriber ID
     * straight from TelephonyManager, uncached; it may be null when no SIM is present.
     */
    public static String getIMSI(Context context) {
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return StringDecoder.decode("");
        }
        return ((TelephonyManager) context.getSystemService(StringDecoder.decode(""))).getSubscriberId();
    }


    /**
     * Returns an IPv4 address string for the active connection. The decoded default is returned
     * when there is no connectivity service, no connected network, or a transport other than
     * mobile or Wi-Fi.
     */
    public static String getIPAddress(Context context) {
        String ipAddress = StringDecoder.decode("");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));

        if (connectivityManager == null) {
            return ipAddress;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !(info.isConnected())) {
            return ipAddress;
        }
        // For mobile, network interfaces are enumerated rather than asking the telephony service.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface nif = en.nextElement();
                    Enumeration<InetAddress> inet = nif.getInetAddresses();
                    while (inet.hasMoreElements()) {
                        InetAddress ip = inet.nextElement();
                        // The first non-loopback IPv4 address wins, in the order NetworkInterface
                        // reports them, and it is not tied to the cellular interface.
                        if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                            return ip.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {

            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(StringDecoder.decode(""));
            if (wifiManager != null) {
                // WifiManager reports the address as an int whose lowest byte is the first octet;
                // intIP2StringIP unpacks it.
                int ipInt = wifiManager.getConnectionInfo().getIpAddress();
                return intIP2StringIP(ipInt);
            }
        }
        return ipAddress;
    }

    /**
     * Unpacks four octets, lowest byte first, each masked to 0..255 and joined through
     * StringBuilderUtil. Example: 0x0100A8C0 yields 192 (0xC0), 168 (0xA8), 0, then 1.
     */
    private static String intIP2StringIP(int ip) {
        StringBuilder builder = new StringBuilder();
        StringBuilderUtil.appendWithSeparator(builder, ip & 0xFF, "");
        StringBuilderUtil.appendWithSeparator(builder, (ip >> 8) & 0xFF, "");
        StringBuilderUtil.appendWithSeparator(builder, (ip >> 16) & 0xFF, "");
        // The >> shift keeps the sign bit, so for a top byte of 0x80 or more the shifted value is
        // negative; the mask brings it back to 0..255.
        return builder.append(ip >> 24 & 0xFF).toString();
    }

    /**
     * Returns the cached first-install time in epoch milliseconds once it is positive.
     */
    public static long getInstallTime(Context context) {
        if (sfirstInstallTime > 0) {
            return sfirstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        long firstInstallTime = 0;
        try {
            firstInstallTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sfirstInstallTime = firstInstallTime;
        return firstInstallTime;
    }


    /**
     * Returns {longitude, latitude} (longitude first) from the most accurate last-known fix among
     * enabled providers. Returns null when both location permissions are denied, when neither
     * checked provider is on, or when no provider has a fix. No fresh fix is requested.
     */
    @Nullable
    public static double[] getLocation(Context context) {
        double[] local;
        if (sLocation == null) {
            // Null is returned only when both permissions are denied; holding either one is enough
            // to continue.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_DENIED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_DENIED) {
                return null;
            }
            if (!isLocationServiceOpen(context)) {
                return null;
            }

            LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
            List<String> providers = locationManager.getProviders(true);
            android.location.Location bestLocation = null;
            for (String provider : providers) {
                android.location.Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // Accuracy is a radius in meters, so the smaller radius wins. For example, a 12 m
                // fix replaces a 40 m fix.
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;

                }
            }


            if (bestLocation != null) {
                double longitude = bestLocation.getLongitude();
                double latitude = bestLocation.getLatitude();
                local = new double[]{longitude, latitude};
                // Only a found fix is cached. From then on the same pair is returned for the life
                // of the process, even if the device moves.
                sLocation = local;
                return local;
            }
        } else {
            return sLocation;
        }
        return null;

    }

    /**
     * Only the hardware read is used. getMacFromHardware never returns null, so the first result
     * is cached, even an empty string after a failure, and it is never read again.
     */
    public static String getMac(Context context) {

        if (sMac != null) {
            return sMac;
        }
        String mac = null;
        String macHardware = getMacFromHardware();
        if (macHardware != null) {
            mac = macHardware;
            sMac = mac;
        }
        return mac;
    }

    /**
     * Runs an external command and returns the first line of its output, trimmed. Returns null if
     * the command prints nothing or an IOException occurs.
     */
    private static String getMacAddress() {
        String mac = null;
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    mac = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Reads the MAC from the current Wi-Fi connection info. It is upper-cased under English rules
     * so the hex letters map the same under any default locale. A null context gives an empty
     * string; missing connection info gives null.
     */
    private static String getMacDefault(Context context) {
        if (context == null) {
            return "";
        }
        String mac = null;
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Finds the interface whose name matches a decoded name, ignoring case, formats each
     * hardware-address byte with a decoded pattern, and drops the final character of the joined
     * text. Any failure leaves the empty string.
     */
    private static String getMacFromHardware() {
        String macSerial = "";
        StringBuilder builder;
        try {
            Enumeration<NetworkInterface> netInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface;
            // If no interface matches, nextElement throws NoSuchElementException after the last
            // one, and the catch leaves the empty result.
            while ((networkInterface = netInterfaceEnumeration.nextElement()) != null) {
                if (!networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(""))) {
                    continue;
                }
                byte[] bytes = networkInterface.getHardwareAddress();
                // A matching interface without a hardware address returns an empty string at once.
                if (bytes == null) {
                    return "";
                }

                builder = new StringBuilder();
                for (byte b : bytes) {
                    builder.append(String.format(StringDecoder.decode(""), b));
                }
                if (!TextUtils.isEmpty(builder)) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                macSerial = builder.toString();
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macSerial;

    }

    /**
     * Processors available to the JVM at this moment, which can be fewer than the physical cores
     * when some are offline.
     */
    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Stays null until the background task started by initUserAgent has run.
     */
    public static String getUserAgentHttp() {
        return sUserAgentHttp;
    }


    /**
     * Stays null until the background task started by initUserAgent has finished its WebView
     * lookup.
     */
    public static String getUserAgentWeb() {
        return sUserAgentWeb;
    }

    /**
     * Schedules one worker-thread read of a system-property user agent and the WebView default
     * user agent. The flag is set right after scheduling, so later calls return at once even if
     * the task fails. The getters may still return null right after this call.
     */
    public static void initUserAgent(final Context context) {
        if (sHasGetUA) {
            return;
        }
        if (sUserAgentWeb == null && sUserAgentHttp == null) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        sUserAgentHttp = System.getProperty(StringDecoder.decode(""));
                        sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            sHasGetUA = true;
        }

    }

    /**
     * Compares the trimmed manufacturer against two decoded names, ignoring case. A null
     * manufacturer is first replaced by a decoded default.
     */
    public static boolean isHwPhone() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }
        return StringDecoder.decode("").equalsIgnoreCase(manufacturer)
                || StringDecoder.decode("").equalsIgnoreCase(manufacturer);
    }


    /**
     * True when either of two decoded providers is enabled.
     */
    private static boolean isLocationServiceOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean firstProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        return firstProviderEnabled || secondProviderEnabled;
    }

    /**
     * True only for an active network that is fully connected, not just connecting. A null
     * context, a missing service or any exception gives false.
     */
    public static boolean isNetworkOK(Context ctx) {
        boolean flag = false;
        if (ctx != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(StringDecoder.decode(""));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        flag = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * A secure setting that is absent counts as 0, which reads as off.
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
    }

    /**
     * Checked only on matching manufacturers. The global setting must equal exactly 1; a missing
     * setting raises SettingNotFoundException, which counts as off.
     */
    public static boolean isOpenHwShare(Context context) {
        if (!isHwPhone()) {
            return false;
        }
        try {
            int value = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
            return value == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same pattern as isOpenDevelopmentSettings with another decoded key: absent means 0, which
     * reads as off.
     */
    public static boolean isOpenUsbDebug(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
    }

    /**
     * Keeps the screen-size bits of screenLayout. The size constants rise with size (small 1,
     * normal 2, large 3, xlarge 4), so both large and xlarge count as a tablet.
     */
    private static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Checks two app-ops for this app's uid and package. The second call overwrites mode, so only
     * the second op decides. Any exception, such as a failed package lookup, gives false.
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        int mode = -1;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""),
                    info.uid, info.packageName);
            mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""),
                    info.uid, info.packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return mode == AppOpsManager.MODE_ALLOWED;

    }

    /**
     * The first call computes and caches the result. The flag is set before isPad runs, so if
     * isPad throws, later calls return false without trying again. Later configuration changes are
     * not picked up.
     */
    public static boolean isTablet(Context context) {
        if (sCheckTablet) {
            return sIsTablet;
        } else {
            sCheckTablet = true;
            boolean flag = isPad(context);
            sIsTablet = flag;
            return flag;
        }
    }

    /**
     * True only when the active, connected network is Wi-Fi. A Wi-Fi radio that is on but not
     * carrying the active connection gives false.
     */
    public static boolean isWifiEnable(Context context) {
        boolean wifi = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        wifi = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wifi;
    }

    /**
     * 由语言和国家代码格式化而成
     */
    public static String language(final Context context) {
        // Passes the default locale's language and the SIM country ISO, both lower-cased, to a
        // decoded pattern. When the SIM gives no country, the locale's own country is used
        // instead. Example: language en with SIM country US passes en and us.
        Locale locale = Locale.getDefault();
        String cnty = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                cnty = tm.getSimCountryIso();
                if (cnty != null && !cnty.equals("")) {
                    cnty = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), cnty.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }

        if (cnty == null || cnty.equals("")) {
            cnty = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (cnty == null) {
            cnty = StringDecoder.decode("");
        }
        return cnty;
    }

    /**
     * 通过SIM卡取国家代码，否则走系统获取
     */
    public static String local(Context ctx) {
        // The SIM country ISO wins as the platform returns it. A null or empty value, or any
        // throwable, falls back to the default locale's country in lower case, which may itself be
        // empty.
        String cnty = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                cnty = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }

        if (cnty == null || cnty.equals("")) {
            cnty = Locale.getDefault().getCountry().toLowerCase();
        }

        return cnty;
    }

    /**
     * Same as userA(true): true when the last Android ID character has an odd character code.
     */
    public static boolean singularUserA() {
        return userA(true);
    }

    /**
     * 用户归A逻辑算法
     */

    public static boolean userA(boolean AisEvenNumbers) {
        // Fetches the Android ID through NetSeverUtils from the service's Application and checks
        // the last character's code. An odd code keeps the argument and an even code flips it. An
        // empty ID or a missing Application gives false whatever the argument.
        IModuleSceneAdService utCallAdService = ModuleService.getService(IModuleSceneAdService.class);
        Application application = utCallAdService.getApplication();
        String androidId = application == null ? "" : NetSeverUtils.getAndroidId(application);

        if (TextUtils.isEmpty(androidId)) {
            return false;
        }
        // Parity of the char code, not of the hex digit value. For example, '7' is 55 (odd) and
        // keeps the argument, '4' is 52 (even) and flips it, and 'b' is 98 (even) and flips it
        // even though its value is 11.
        if (androidId.charAt(androidId.length() - 1) % 2 != 1) {
            AisEvenNumbers = !AisEvenNumbers;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");

        return AisEvenNumbers;
    }


}
