/*
 * Static Android helpers that report facts about the running app and device and adjust its
 * windows. Process-name lookup falls back from a platform API to a file read and then to a
 * reflective call, while app-name, launcher-activity, foreground and recents handling go through
 * PackageManager and ActivityManager. The only shared state is the cached status bar height. Most
 * methods catch failures and return null, false or an empty string instead of throwing. Class,
 * method, file and charset names are taken from StringDecoder.decode at call time.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/**
 * 系统信息工具类
 */
public class SystemInfoUtils {
    /**
     * A name matches when it equals or merely contains a listed class's name, so a listed name
     * also matches longer names that embed it. An empty list gives false, and the loop stops at
     * the first hit.
     */
    private static boolean isInClassList(String className, List<Class<?>> list) {
        boolean equals = false;
        for (Class<?> cls : list) {
            equals = className.equals(cls.getName()) || className.contains(cls.getName());
            if (equals) {
                break;
            }
        }
        return equals;
    }

    /**
     * 优先使用 Application.getProcessName，其次读取文件，最后通过反射方式获取
     *
     * @return processName
     */
    public static String getProcessName() {
        try {
            // On API 28 and above the platform call answers directly and both fallbacks are
            // skipped. Below that, the file read runs first and reflection runs only when the read
            // yields null or empty.
            if (Build.VERSION.SDK_INT >= 28) {
                return Application.getProcessName();
            }
            String processName = readProcessNameFromFile();
            if (TextUtils.isEmpty(processName)) {
                processName = getProcessNameByReflection();
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads the class without running its static initializer (the false argument), through
     * Application's class loader, then calls a no-argument static method on it. A non-String
     * result or any Throwable leaves null.
     */
    private static String getProcessNameByReflection() {
        String result = null;
        try {
            Class<?> appClass = Class.forName(StringDecoder.decode(""),
                    false, Application.class.getClassLoader());
            Method method = appClass.getDeclaredMethod(
                    StringDecoder.decode(""));
            method.setAccessible(true);
            Object invokeResult = method.invoke(null);
            if (invokeResult instanceof String) {
                result = (String) invokeResult;
            }
        } catch (Throwable ignore) {
        }
        return result;
    }

    private static String readProcessNameFromFile() {
        FileInputStream fileInputStream = null;
        try {
            String fileName = StringDecoder.decode("");
            fileInputStream = new FileInputStream(fileName);
            byte[] buffer = new byte[256];
            int count = 0;
            int currentByte;
            // Reading stops at the first zero byte, at end of stream (read returns -1) or after
            // 256 bytes, so NUL-terminated content yields only its first field and a 300-byte name
            // is cut to 256.
            while ((currentByte = fileInputStream.read()) > 0 && count < buffer.length) {
                buffer[count++] = (byte) currentByte;
            }
            // An empty read leaves count at 0 and falls through to null, which lets getProcessName
            // go on to reflection.
            if (count > 0) {
                return new String(buffer, 0, count, StringDecoder.decode(""));
            }
        } catch (Throwable ignore) {
        } finally {
            // The finally block closes the stream on every path, including after the return inside
            // the try.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 返回第一个值中从第二个值出现处到 '(' 之前的子串，取不到时返回空串
     */
    public static String parseMethodNameFromString() {
        // Both strings come from callStaticStringMethod with an empty default, so a failure at
        // either lookup ends in "". Example: "a.b.run(x)" with mark "run" gives beginIndex 4,
        // endIndex 7 and the result "run".
        String returnString = callStaticStringMethod(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(returnString)) {
            return "";
        }
        String methodMark = callStaticStringMethod(StringDecoder.decode(""), "");
        int beginIndex = returnString.indexOf(methodMark);
        int endIndex = returnString.indexOf('(');
        // Rejects a mark that is absent, a string with no '(', and a mark found only at or after
        // the first '('.
        if (beginIndex == -1 || endIndex == -1 || beginIndex >= endIndex) {
            return "";
        }
        return returnString.substring(beginIndex, endIndex);
    }

    /**
     * 获取指定包名应用的名称，失败时返回 null
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // An unknown package throws NameNotFoundException, which the catch turns into null.
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls a static method that takes one String, on a class named at runtime. Passing clz as the
     * receiver is harmless because invoke ignores it for static methods. A null or empty return,
     * or any Throwable, yields defaultValue.
     */
    private static String callStaticStringMethod(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            Method method = clz.getDeclaredMethod(
                    StringDecoder.decode(""), String.class);
            String returnString = (String) method.invoke(clz, key);
            if (TextUtils.isEmpty(returnString)) {
                return defaultValue;
            }
            return returnString;
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * typeArgumentNum picks one of the interfaces the class implements directly, and typeNums is a
     * path whose entry i picks, by its height, the type argument at depth i. Example: for a class
     * implementing Callable<List<String>>, index 0 with path [(0,0),(1,0)] goes Callable, then
     * List<String>, then String, and returns String.class. The result is null when there are no
     * interfaces, the path is empty or the index is out of range.
     */
    public static Class resolveGenericType(Object object, int typeArgumentNum, List<Size2> typeNums) {
        boolean isExistInterface = false;
        Class superClass = null;
        Class<?> clz = object.getClass();
        if (clz == null) {
            isExistInterface = false;
        } else {
            //获取泛型接口
            Type[] genericInterfaces = clz.getGenericInterfaces();
            // getGenericInterfaces lists only interfaces declared on this class itself, not those
            // inherited from superclasses.
            if (genericInterfaces == null || genericInterfaces.length <= 0) {
                isExistInterface = false;
            } else {
                isExistInterface = true;
            }
        }
        if (!isExistInterface || typeNums.isEmpty()) {
            return superClass;
        }
        Type[] genericInterfaces = clz.getGenericInterfaces();
        int length = genericInterfaces.length;
        if (typeArgumentNum >= 0 && typeArgumentNum < length) {
            if (typeNums.isEmpty()) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            int size = typeNums.size();
            for (int index = 0; index < size; index++) {
                // 每一项的 width 须与其下标一致
                if (index != typeNums.get(index).width) {
                    throw new IllegalArgumentException(StringDecoder.decode(""));
                }
            }
            superClass = resolveTypeArgument(genericInterfaces[typeArgumentNum], 0, size, false, typeNums);
        }
        return superClass;
    }

    /**
     * 按 sizes 中每一层的 height 逐层取泛型实参，最终返回其 Class
     */
    private static Class resolveTypeArgument(Type type, int magnification, int dividend, boolean thanTheSame, List<Size2> sizes) {
        // With thanTheSame false, as passed by resolveGenericType, each level uses sizes entry
        // magnification until magnification reaches dividend. With true, entry 0 is used at every
        // level and descent continues while types stay parameterized.
        if (thanTheSame || magnification < dividend) {
            Size2 sizeInfo = thanTheSame ? sizes.get(0) : sizes.get(magnification);
            if (type instanceof ParameterizedType) {
                Type[] p = ((ParameterizedType) type).getActualTypeArguments();
                int length = p.length;
                // A height outside this level's argument count yields null. A level that is not
                // parameterized skips descent and is handled below, so a path longer than the
                // nesting returns the innermost class reached.
                if (sizeInfo.height >= 0 && sizeInfo.height < length) {
                    magnification += 1;
                    Class cc = resolveTypeArgument(p[sizeInfo.height], magnification, dividend, thanTheSame, sizes);
                    return cc;
                }
                return null;
            }
        }
        // A plain Class returns itself and a parameterized type returns its raw class. Type
        // variables, wildcards and array types give null.
        if (type instanceof Class) {
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }

        return null;
    }

    public static String getLauncherActivityName(Context context) {
        String launchActivityName = null;
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If this app's own package info cannot be read, the method returns null.
        if (pkgInfo == null) {
            return launchActivityName;
        }
        // Queries activities of this package only, using an action and a category taken from
        // StringDecoder.
        Intent mainIntent = new Intent(StringDecoder.decode(""), null);
        mainIntent.addCategory(StringDecoder.decode(""));
        mainIntent.setPackage(pkgInfo.packageName);
        List<ResolveInfo> result = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        Iterator iterator = result.iterator();
        // Only the first match, in the order PackageManager returns them, is used; an empty result
        // gives null.
        ResolveInfo info = iterator.hasNext() ? (ResolveInfo) iterator.next() : null;
        if (info != null) {
            launchActivityName = info.activityInfo.name;
        }
        return launchActivityName;
    }

    /**
     * app 是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        try {
            // Only a process whose name equals the package name counts, so secondary processes
            // with suffixed names are ignored. The first match decides by importance equal to
            // IMPORTANCE_FOREGROUND. No match, a null manager or list, or any exception gives
            // false.
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            if (activityManager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)) {
                    return appProcess.importance
                            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Any exception from startActivity, such as ActivityNotFoundException when nothing handles the
     * intent, becomes false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Cached pixel height. Zero means not yet measured, and it stays zero after a failed
     * measurement, so the next call tries again.
     */
    private static int statusBarHeight;

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight(Resources resources) {
        // Once a positive height is cached it is returned without touching resources. Null
        // resources return the cache, which is 0 if no measurement has succeeded.
        if (resources == null || statusBarHeight > 0) {
            return statusBarHeight;
        }
        try {
            // Instantiates a class named at runtime, reads a public field from it and parses that
            // field's string form as an int resource id. Resources then converts the dimension
            // with that id to pixels.
            final Class threadClz = Class.forName(StringDecoder.decode(""));
            final Object mThread = threadClz.newInstance();
            final Field display = threadClz.getField(StringDecoder.decode(""));
            final int showTop = Integer.parseInt(display.get(mThread).toString());

            @SuppressLint("InternalInsetResource") int statusBarId = resources.getDimensionPixelSize(showTop);
            statusBarHeight = statusBarId;
        } catch (Exception e) {
            // A missing class or field, a non-numeric value or an unknown resource id leaves the
            // cache unchanged.
            e.printStackTrace();
        }
        return statusBarHeight;

    }

    /**
     * 将activity 完全沉浸
     *
     * @param activity
     * @param isTranslucent         为 false 时使用浅色状态栏（深色图标）
     */
    public static void setImmersiveStatusBar(Activity activity, boolean isTranslucent) {
        // A null activity or window makes the method a no-op.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so this clear and the later addFlags are both
        // needed for the transparent color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (isTranslucent) {
            // The two layout flags let content extend under the status bar with stable insets.
            // Without the light flag, status bar icons stay light.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            // Only when DeviceUtils reports type 5 is StatusBarHelper.setLightMode also applied,
            // on top of the view flag.
            if( DeviceUtils.getDeviceType() == 5){
                StatusBarHelper.setLightMode(activity, true);
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 隐藏后台任务
     *
     * @param list     不需要隐藏的activity的class列表
     */
    public static void hideFromRecents(Context activity, List<Class<?>> list) {
        // Only the first app task is examined. When its base activity is not matched by
        // isInClassList, or list is null, that task is excluded from recents. A null manager, a
        // null or empty task list, or missing task info returns early, and exceptions are printed
        // and swallowed.
        try {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(StringDecoder.decode(""));
            if (activityManager == null) {
                return;
            }
            if (activityManager.getAppTasks() == null) {
                return;
            }
            if (activityManager.getAppTasks().size() == 0) {
                return;
            }
            if (activityManager.getAppTasks().get(0).getTaskInfo() != null) {
                ComponentName componentName = activityManager.getAppTasks().get(0).getTaskInfo().baseActivity;
                StringDecoder.decode("");
                StringDecoder.decode("");
                componentName.getClassName();
                if (list == null || !isInClassList(componentName.getClassName(), list)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    activityManager.getAppTasks().get(0).setExcludeFromRecents(true);
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取type的string类型，按 NetworkUtils.NetworkType 的序号取对应名称
     */
    public static String getNetworkTypeName(Context context) {
        String strNetworkType;
        // Maps the ordinal of NetworkUtils' network type, so reordering that enum changes the
        // returned name. Ordinal 2 has no case and takes the default branch, as does any ordinal
        // above 7.
        int networkType = NetworkUtils.getNetworkType().ordinal();
        switch (networkType) {
            case 0:
                strNetworkType = StringDecoder.decode("");
                break;
            case 1:
                strNetworkType = StringDecoder.decode("");
                break;
            case 3:
                strNetworkType = StringDecoder.decode("");
                break;
            case 4:
                strNetworkType = StringDecoder.decode("");
                break;
            case 5:
                strNetworkType = StringDecoder.decode("");
                break;
            case 6:
                strNetworkType = StringDecoder.decode("");
                break;
            case 7:
                strNetworkType = StringDecoder.decode("");
                break;
            default:
                strNetworkType = StringDecoder.decode("");
                break;
        }
        return strNetworkType;
    }

    /** dark status bar icons on a light status bar when {@code light} */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        // Delegates directly to StatusBarHelper.setLightMode with no null checks of its own.
        StatusBarHelper.setLightMode(activity, light);
    }
}
