/*
 * Swaps the Handler inside a Toast's private TN object for an Api25ToastTnSafelyHandlerWarpper
 * built around the previous handler, using reflection. Both field lookups run once in the static
 * initializer. hook then reads TN from the toast, reads its handler, and writes the wrapper back
 * into the same field.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;

/**
 * Replaces the handler inside a Toast's TN object with a safe wrapper via reflection.
 */
public class Api25Toast extends Toast {

    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // Any lookup failure is swallowed here and leaves the fields null; hook then fails on its
        // first get, and its own catch prints the trace.
        try {
            sField_TN = Toast.class.getDeclaredField(StringDecoder.decode(""));
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField(StringDecoder.decode(""));
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    public static void hook(Toast toast) {
        try {
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            // The wrapper is given the handler it replaces, so that handler is still reachable
            // through it.
            sField_TN_Handler.set(tn, new Api25ToastTnSafelyHandlerWarpper(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
