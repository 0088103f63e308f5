/*
 * Converts between pixels and dp using the display density read once from the system resources
 * when the class loads. If those resources are missing, density stays 1.0 and both conversions
 * only round.
 */
package com.xm.ark.utils;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

public class PxUtils {

    private static float density = 1.0f;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            DisplayMetrics dm = resources.getDisplayMetrics();
            density = dm.density;
        }
    }

    /**
     * px转换为dip或dp
     */
    public static int px2dip(float pxValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 25 px at
        // density 2.0 gives 12.5 + 0.5 = 13.0, so 13 dp.
        final int result = (int) (pxValue / density + 0.5f);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * dip或dp转换为px
     *
     * @param dipValue dip或dp值
     * @return px值
     */
    public static int dip2px(float dipValue) {
        final int result = (int) (dipValue * density + 0.5f);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
