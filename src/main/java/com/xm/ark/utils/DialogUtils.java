/*
 * Builds, without showing it, a non-cancellable alert that holds only a progress spinner; the
 * caller must show and dismiss it.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class DialogUtils {

    public static AlertDialog createProcessDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
    }
}
