/*
 * Creates toasts either as new instances or through one shared toast, sIns, that both
 * showSingleToast overloads reuse. The shared toast is created lazily inside a runnable passed to
 * ThreadUtils.runInUIThread, from the application context. After that, each call only updates its
 * text and shows it again.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class ToastUtils {

    /**
     * Shared by both showSingleToast overloads and built from the application context, not the
     * caller's context.
     */
    private static Toast sIns;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        return toast;
    }

    /**
     * Resolves the string resource with the caller's context, then delegates to the CharSequence
     * overload.
     */
    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        Toast toast = makeText(context, context.getResources().getText(resId), duration);
        return toast;
    }

    public static void showSingleToast(final Context context, final String text) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Double-checked creation under the class lock means at most one toast is ever
                // assigned, even if the runnable runs off the main thread.
                if (null == sIns) {
                    synchronized (ToastUtils.class) {
                        if (null == sIns) {
                            sIns = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                        }
                    }
                }
                sIns.setText(text);
                sIns.show();
            }
        }, false);
    }

    /**
     * The duration is fixed only when sIns is first created; later calls change just the text. For
     * example, a first call with isLong false makes a LENGTH_SHORT toast, and a later call with
     * isLong true still shows it short.
     */
    public static void showSingleToast(final Context context, final String text, final boolean isLong) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (null == sIns) {
                    synchronized (ToastUtils.class) {
                        if (null == sIns) {
                            sIns = Toast.makeText(context.getApplicationContext(), "", isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                        }
                    }
                }
                sIns.setText(text);
                sIns.show();
            }
        }, false);
    }
}
