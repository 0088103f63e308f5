/*
 * Wraps PackageManager and Intent calls for querying installed packages and starting other
 * activities, mostly turning lookup failures into null, 0, an empty string or false instead of
 * exceptions. The process-name lookup tries several sources in order and falls back when one gives
 * nothing. Two values are remembered: this app's install time in a static field for the life of
 * the process, and the first launch time in shared preferences across runs. The install and
 * usage-settings helpers start their intents through startActivitySafely, so a missing handler is
 * logged instead of thrown.
 */
package com.xm.ark.base.utils.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc 应用工具类
 */
public class AppUtils {

    /**
     * firstInstallTime of this app, cached for the process; 0 means not loaded yet, so a failed
     * lookup is retried on the next call.
     */
    private static long sInstallTime = 0;

    /**
     * 创建安装意图
     * @param context Context
     * @param file 安装文件
     * @return Intent
     */
    public static Intent createInstallIntent(Context context, File file) {
        // The intent is always returned. When context is null, or the file is missing or not a
        // regular file, it carries no data; a null file with a non-null context throws from
        // file.exists().
        Uri uri;
        Intent intent = new Intent(StringDecoder.decode(""));
        // The read grant lets the receiving app open the content URI, and the new-task flag is
        // needed because gotoInstall starts this intent from the application context.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context == null || (!file.exists()) || (!file.isFile())) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return intent;
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo.targetSdkVersion >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return intent;
    }

    /**
     * 获取安装包的包名
     * @param  context
     * @return list
     */
    public static List<String> getAllInstallPackage(Context context){
        if (context == null){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Null, not an empty list, for a null context, so callers must check before iterating.
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        // 只保留非系统应用的包名
        List<String> packgeNameList = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfoList) {
            // Packages with FLAG_SYSTEM, updated system apps included, are skipped, so only
            // user-installed packages remain; on Android 11 and later the source list only covers
            // packages visible to this app.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packgeNameList.add(packageInfo.packageName);
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return packgeNameList;
    }

    /**
     * 获取应用第一次启动时间
     * @param  context
     * @return long
     */
    public static long getAppFirstLaunchTime(Context context){
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long firstLaunchTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        // 0 is read as "not stored yet": the first call stores the current time, and later calls,
        // in this run or later ones, return that stored value.
        if (firstLaunchTime == 0l){
            firstLaunchTime = System.currentTimeMillis();
            sharePrefenceUtils.putLong(StringDecoder.decode(""),firstLaunchTime);

        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return firstLaunchTime;
    }

    public static Drawable getAppIcon(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
        Drawable icon;
        try {
            PackageManager pm = context.getPackageManager();
            // A missing package throws NameNotFoundException, caught below; loadIcon decodes a
            // drawable and can run out of memory, which is caught on its own and also gives null.
            icon = pm.getApplicationInfo(pkgName, 0).loadIcon(pm);
        } catch (OutOfMemoryError err) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        for (int i = 0; i < 10; i++) {
        }
        return icon;
    }

    public static int getAppIconRes(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        int res;
        try {
            PackageManager pm = context.getPackageManager();
            // The id refers into the other package's resources, not this app's; 0 is returned when
            // the lookup fails.
            res = pm.getApplicationInfo(pkgName, 0).icon;
        } catch (OutOfMemoryError err) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
    }

    public static String getAppName(Context context, String pkgName) {
        String name = "";
        // Any failure, a null context or an unknown package included, ends in the empty string.
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            name = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
            name = "";
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }

    public static int getAppVersionCode(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        int verCode = 0;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            // versionCode is the legacy int field; 0 is also the failure value, so it cannot be
            // told apart from a real 0.
            verCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            verCode = 0;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return verCode;
    }


    public static String getAppVersionName(Context context, String pkgName){
        String verName = "";
        try {
            PackageInfo packageInfo = null;
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            // versionName can itself be null when the package declares none, so callers may get
            // null as well as the empty string.
            verName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            verName = "";
        }

        for (int i = 0; i < 10; i++) {
        }
        return verName;
    }
    public  static Drawable getComponentIcon(Context context,ComponentName componentName){
        if(null == context || null == componentName){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;}
        Drawable icon;
        try {
            PackageManager pm = context.getPackageManager();
            // getActivityIcon throws NameNotFoundException for an unknown component; that and
            // out-of-memory both give null.
            icon = pm.getActivityIcon(componentName);
        } catch (OutOfMemoryError err){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        } catch (Exception e){
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        for (int i = 0; i < 10; i++) {
        }
        return icon;
    }
    /**
     * Sources are tried in order: Application.getProcessName on API 28 and later, then the first
     * line of a per-pid file, then ActivityManager's running-process list. The reflective lookup
     * runs only when that list is null; a list without this pid returns null at once.
     */
    public static String getCurProcessName(Context context) {
        if(Build.VERSION.SDK_INT >= 28){
            String processName = Application.getProcessName();
            if(!TextUtils.isEmpty(processName)){
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return processName;}
        }
        String procName;
        readCmdline: {

            try {
                // The path is a decoded prefix, this pid and a decoded suffix, and the first line
                // is trimmed. Any exception, including a null line from an empty file, breaks out
                // of the labelled block, and so does an empty name.
                BufferedReader reader=new BufferedReader(new FileReader(new File(StringDecoder.decode("")+ android.os.Process.myPid()+StringDecoder.decode(""))));
                procName=reader.readLine().trim();
                reader.close();
            }catch(Exception e){
                e.printStackTrace();
                break readCmdline;
            }
            if(!TextUtils.isEmpty(procName)){
                for (int i = 0; i < 10; i++) {
                }
                return procName;}
        }

        // 读取失败时从正在运行的进程中查找
        int myPid = android.os.Process.myPid();
        // Needs a non-null context here; the entry whose pid equals this process's pid supplies
        // the name.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = ((ActivityManager) context.getSystemService(StringDecoder.decode("")))
                .getRunningAppProcesses();
        if(appProcesses!=null){
            Iterator iterator = appProcesses.iterator();

            while(iterator.hasNext()){
                ActivityManager.RunningAppProcessInfo info=(ActivityManager.RunningAppProcessInfo)iterator.next();
                if(info.pid == myPid){
                    String processName = info.processName;
                    for (int i = 0; i < 10; i++) {
                    }
                    return processName;}
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;}
        procName=getCurrentProcessNameByActivityThread();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return procName;
    }
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads the class named by a decoded string through Application's class loader without
            // initialising it, then invokes a declared no-argument method with a null receiver, so
            // the method must be static. A missing class or method, any other Throwable, or a
            // non-String result leaves null.
            Method method = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(StringDecoder.decode(""));
            method.setAccessible(true);
            Object result = method.invoke((Object)null);
            if(result instanceof String) {
                processName = (String)result;
            }
        } catch (Throwable e) {
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return processName;
    }
    public static Intent getIntentForPkgname(String pkgName, Context context) {
        if(pkgName != null&&context!=null) {
            PackageManager pm = context.getPackageManager();

            // Null when the package is unknown or has no launcher activity, as well as for null
            // arguments.
            Intent intent=pm.getLaunchIntentForPackage(pkgName);

            for (int i = 0; i < 10; i++) {
            }
            return intent;}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    /**
     * 获取sdcard路径
     */
    public static String getSdcardDir() {
        // The external storage root is returned only when its state equals a decoded string,
        // ignoring case; in every other state the result is null.
        if (Environment.getExternalStorageState()
                .equalsIgnoreCase(StringDecoder.decode(""))) {
            String dir = Environment.getExternalStorageDirectory().toString();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return dir;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return null;
    }

    public static long getUserInstallTime(Context context) {
        if (sInstallTime != 0L) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return sInstallTime;
        }
        PackageManager pm = context.getPackageManager();

        try {
            // firstInstallTime of this app's own package; on failure the field stays 0 and 0 is
            // returned.
            long installTime = pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            sInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return sInstallTime;
    }

    public static boolean gotoBrowser(Context context, String url) {
        boolean started = false;
        if(url == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;}
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            // 268435456 is the value of Intent.FLAG_ACTIVITY_NEW_TASK, needed when context is not
            // an Activity.
            intent.setFlags(268435456);
            try {
                context.startActivity(intent);
                // Set only when startActivity returns, so a missing handler, reported as an
                // exception, gives false.
                started = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return started;
    }

    public static void gotoCamera(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED. When granted, the intent is started outside any
        // try, so a failure to start reaches the caller.
        if(ContextCompat.checkSelfPermission(context,StringDecoder.decode("")) == 0) {
            Intent intent = new Intent();
            intent.addFlags(268435456);
            intent.setAction(StringDecoder.decode(""));
            context.startActivity(intent);

        }else if (context instanceof Activity){
            // Request code 1001 comes back in the Activity's onRequestPermissionsResult, and the
            // intent is not started here; with a non-Activity context and no permission, nothing
            // happens.
            ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


    }

    public static boolean gotoInstall(Context context, File file) {
        Intent intent = createInstallIntent(context,file);
        // context must be non-null here even though createInstallIntent accepts null; an intent
        // without data is still passed on and its failure shows up as false.
        boolean started = startActivitySafely(context.getApplicationContext(), intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return started;

    }

    public static void gotoPhoneCall(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(268435456);
        // No try here, so an exception from startActivity reaches the caller.
        context.startActivity(intent);

        for (int i = 0; i < 10; i++) {
        }
    }

    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result is dropped; a failure is only logged.
        startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static boolean isActivity(Context context, ComponentName component) {
        try {
            if (context == null || component == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(component);
            // An explicit component intent can resolve only to that component, so a non-empty list
            // means the component is a known activity; any exception gives false.
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list == null || list.isEmpty()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;}
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return true;}catch (Exception e){
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    public static boolean isAppInstall(Context context, String pkgName){
        if (context == null || pkgName == null) {
            for (int i = 0; i < 10; i++) {
            }
            return false;}
       PackageInfo pm = null;
        try {
            // A missing package throws NameNotFoundException, which is swallowed; pm stays null
            // and the result is false.
            pm = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception unused) {

        }


        boolean selection = pm == null?false:true;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return selection;
    }

    public static boolean isInstallAlipay(Context context) {
        boolean installed = false;
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""),uri);
        // True when any activity can handle the intent built from a decoded action and URI; no
        // particular package is named.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            installed = true;}

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return installed;
    }

    public static boolean launchApp(Context context,String pkgName) {

          boolean selection = true;
        try {
            // Any exception from the lookup or from startActivity turns the result into false;
            // otherwise it stays true.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);

            context.startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
            selection =false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return selection ;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // True only means startActivity returned without throwing, not that the activity was
            // shown.
            context.startActivity(intent);
        } catch (Exception e) {
        	e.printStackTrace();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return  false;}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
    // ApplicationInfo
    public static Drawable getAppIcon(Context context, ApplicationInfo info) {
        Drawable drawable = null;
        if(context != null && info != null) {
            // Works on an ApplicationInfo already at hand, so no package lookup and no
            // NameNotFoundException; null only when either argument is null.
            drawable = info.loadIcon(context.getPackageManager());

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return drawable;}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    public static String getAppName(Context context, ApplicationInfo info) {
        String appName = "";
        if(context != null && info != null) {
            // Stays the empty string when either argument is null or the label comes back null.
            CharSequence cs = info.loadLabel(context.getPackageManager());
            if(cs != null) {
                appName = cs.toString();
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return appName;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appName;
    }
}
