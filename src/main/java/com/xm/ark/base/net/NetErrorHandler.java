/*
 * Turns a failed network callback into a short toast and reports whether the failure was a Volley
 * error. The two shorter overloads both call the three-argument version with no default message.
 * That version picks text by error subtype and falls back to a generic network-error string when
 * no usable text is found. It shows the toast on the main thread, posting it there when called
 * from another thread. When the context is null, nothing is shown and false is returned.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

public class NetErrorHandler {

    /**
     * 处理网络请求回调， 错误情景  errorListener
     *
     * @param context
     * @param errorObj 错误信息, VolleyError
     *                 如果错误原因是VolleyError ,默认会toast出来
     * @return true, 代表错误是VolleyError引起, false 与Volley不相关
     */
    public static boolean handleNetError(Context context, Object errorObj) {
        // Anything that is not an Exception, including null, becomes null here, so it is handled
        // as a non-Volley error.
        Exception e = null;
        if (errorObj != null && errorObj instanceof Exception) {
            e = (Exception) errorObj;
        }
        // No default message is passed, so a non-Volley error always ends up showing the generic
        // network-error text.
        boolean handleNetError = handleNetError(context, e, null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return handleNetError;
    }

    /**
     * 处理网络请求回调 错误场景  errorListener
     *
     * @param context
     * @param error
     * @return true, 代表错误是VolleyError引起, false 与Volley不相关
     */
    public static boolean handleNetError(Context context, Exception error) {
        // Same path as the Object overload without the type check; with a null default, non-Volley
        // errors show the generic text.
        boolean handleNetError = handleNetError(context, error, null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return handleNetError;
    }

    /**
     * 处理网络请求回调 错误场景  errorListener
     *
     * @param context
     * @param error
     * @param defaultMessage 默认信息 VolleyError 转换不出错误信息时，展示的默认信息
     * @return true, 代表错误是VolleyError引起, false 与Volley不相关
     */
    public static boolean handleNetError(final Context context, Exception error, String defaultMessage) {
        // Without a context no string resource can be loaded and no toast shown, so this returns
        // false even when the error is a VolleyError.
        if (context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // A non-Volley or null error keeps the caller's default message; any VolleyError
        // overwrites it in the branches below.
        String message = defaultMessage;
        boolean isVolleyErrorInvoke = false;
        if (error != null && error instanceof VolleyError) {
            isVolleyErrorInvoke = true;
            VolleyError volleyError = (VolleyError) error;
            if (volleyError instanceof QuavafenServerError) {
                // This subtype carries its own server text; if getMessage returns null or blank,
                // the check after this block replaces it with the generic string.
                message = ((QuavafenServerError) volleyError).getMessage();
            } else if (volleyError instanceof TimeoutError) {
                message = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (volleyError instanceof ServerError) {
                message = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (volleyError instanceof ParseError) {
                message = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (volleyError instanceof NetworkError) {
                // NetworkError, AuthFailureError and any other VolleyError subtype all share the
                // same generic network-error text.
                message = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (volleyError instanceof AuthFailureError) {
                message = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                message = context.getString(R.string.sceneAdSdk_net_work_error);
            }

        }
        // Example: a default message of "   " trims to empty, so the toast shows the generic
        // network-error string instead.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        // Toasts must be shown from the main thread. On any other thread, the message is copied
        // into a final local and posted through ThreadUtils.runInUIThread, so it may appear after
        // this method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            final String finalMessage = message;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < 10; i++) {

                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The result only says whether the error was a VolleyError; once the context is non-null,
        // a toast is shown in both cases.
        return isVolleyErrorInvoke;
    }

}
