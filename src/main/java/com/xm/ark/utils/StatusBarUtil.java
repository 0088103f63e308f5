/*
 * Sets up activity and dialog windows so content draws under a transparent or translucent status
 * bar, optionally with dark icons. It also supplies the status bar height so a placeholder view
 * can fill that space. The height is tried from a reflected field id, then a named resource, then
 * a 36 dp fallback, and the first positive value is cached for all later calls.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;

public class StatusBarUtil {
    /**
     * Pixels, where zero or less means unresolved, so each lookup step runs only while it stays
     * non-positive.
     */
    private static int cachedStatusBarHeight = 0;

    public static void setTranslate(Activity activity, boolean isClearContent) {
        if (activity == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // A clear-content request turns dark icons off and passes a fully transparent fourth
        // argument; otherwise dark icons are requested along with a black of alpha 0x33.
        boolean isStatusTextDark = !isClearContent;
        int statusDarkTextColor = 0x33000000;
        setStatusBar(activity, isStatusTextDark, Color.TRANSPARENT, isStatusTextDark ? statusDarkTextColor : Color.TRANSPARENT);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
     * setStatusBarColor has no visible effect.
     */
    public static void setStatusBar(@NonNull Activity activity, boolean isLight, int statusBarBgColor, int lightColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarBgColor);
        // This runs after the layout flags are replaced above, so the light flag is added on top
        // of them and survives.
        if (isLight) {
            enableLightStatusBar(activity);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * ORs the light-status-bar flag into the current decor flags rather than replacing them, which
     * keeps the fullscreen layout flags set earlier.
     */
    public static void enableLightStatusBar(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        View decorView = activity.getWindow().getDecorView();
        int systemUi = decorView.getSystemUiVisibility();
        systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

        decorView.setSystemUiVisibility(systemUi);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static int getStatusBarHeight(Resources res) {
        // The fallback here is not cached, so a later call with real resources can still resolve
        // the true height.
        if (null == res) {
            int fallbackHeight = PxUtils.dip2px(36);
            for (int i = 0; i < 10; i++) {}
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return fallbackHeight;
        }
        if (cachedStatusBarHeight <= 0) {
            try {
                // First attempt: instantiates a class reflectively and parses one of its public
                // fields as a resource id. Any failure is printed and leaves the cache unset.
                Class<?> resourceClass = Class.forName(StringDecoder.decode(""));
                Object resourceHolder = resourceClass.newInstance();
                Field field = resourceClass.getField(StringDecoder.decode(""));
                int valueId = Integer.parseInt(field.get(resourceHolder).toString());
                cachedStatusBarHeight = res.getDimensionPixelSize(valueId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (cachedStatusBarHeight <= 0) {
            // Second attempt looks the dimension up by name; getIdentifier returns 0 when nothing
            // matches, which maps to -1 so the fallback runs.
            int id = res.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            int height = id > 0 ? res.getDimensionPixelSize(id) : -1;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            cachedStatusBarHeight = height;
        }

        if (cachedStatusBarHeight <= 0) {
            // At density 3.0 this is 36 * 3 + 0.5 = 108.5, so 108 px is cached.
            int fallbackHeight = PxUtils.dip2px(36);
            for (int i = 0; i < 10; i++) {}
            cachedStatusBarHeight = fallbackHeight;
        }

        int result = cachedStatusBarHeight;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static int getStatusBarHeightFit(Resources res) {
        int statusBarHeight = getStatusBarHeight(res);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return statusBarHeight;
    }

    public static void setFadeStatusBarHeight(Context context, View view) {
        // A view without layout params is left unsized, so call this after it is inflated or
        // attached.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context.getResources());
        if (lp != null) {
            lp.height = statusBarHeight;
            view.setLayoutParams(lp);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void setTranslate(Activity activity) {
        // Does the same window setup as setStatusBar with a transparent color, but does nothing
        // for a null activity or window.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 使窗口的状态栏半透明
     */
    public static void translateDialog(Window window) {
        // The mask equals the flag, so only translucency is switched on and the window's other
        // flags are kept.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
