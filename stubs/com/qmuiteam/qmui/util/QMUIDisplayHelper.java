// Stands in for QMUI (com.qmuiteam.qmui.util.QMUIDisplayHelper): the two display helpers the app calls.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class QMUIDisplayHelper {
    private QMUIDisplayHelper() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int sp2px(Context context, int sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (sp * metrics.scaledDensity + 0.5f);
    }
}
