/*
 * Shows permission-guide toasts on the main thread. A static initializer builds one reusable Toast
 * around a GuideToastView if PermissionManager already has a context. showToast updates and shows
 * that toast at most once per five seconds, showDelayed repeats it on a main-looper Handler, and
 * showGuideToast builds an HTML message chosen by ROM and status code and shows it after a delay.
 * The static flags stopped, dismissed and pendingShow gate these paths, while showStyledToast and
 * showSyncToast build separate one-off toasts.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;

import unnamed.AdDisplayGate;
import unnamed.AppInfoUtils;

public class ToastUtil {
    /**
     * Stays null if no context existed when the class loaded; showToast and showToastIfReady then
     * do nothing.
     */
    private static Toast toast;

    private static Handler handler;

    private static Runnable showRunnable;

    private static Runnable dismissRunnable;

    /**
     * Set by cancelAll and cleared by showDelayed. While it is true, the repeating runnable,
     * showToast, showSyncToast and showGuideToast return early.
     */
    private static boolean stopped;

    /**
     * Wall-clock time of the last actual show, used by the throttle in showToast.
     */
    private static long lastShowTime;
    static {
        if (PermissionManager.getInstance().getContext() != null) {
            toast = new Toast(PermissionManager.getInstance().getContext());
            GuideToastView toastView = new GuideToastView(PermissionManager.getInstance().getContext());
            toastView.setLogo(AppInfoUtils.getAppIcon(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName()));
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        stopped = false;
    }

    /**
     * Set by suspend and cleared by reset. While it is true, showGuideToast posts nothing, even
     * when a show is pending.
     */
    private static boolean dismissed;

    /**
     * Sticky request: once a call passes show=true, later calls passing false still show until
     * reset clears it.
     */
    private static boolean pendingShow;

    public static void cancelAll() {
        // Afterwards all references are dropped, so the next showDelayed builds new runnables, and
        // stopped makes any still-queued guide show return early.
        if (handler != null && showRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
            handler.removeCallbacks(showRunnable);
        }
        dismissRunnable = null;
        handler = null;
        showRunnable = null;
        stopped = true;
    }

    public static void reset() {
        dismissed = false;
        pendingShow = false;
    }

    /**
     * Repeats the guide toast every few seconds and stops automatically after a minute.
     */
    public static void showDelayed(final CharSequence text, final boolean altLayout) {
        // If showRunnable already exists, it is reused with the text and altLayout captured by the
        // first call. Each call also queues one more show and one more dismiss.
        stopped = false;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        if (showRunnable == null) {
            showRunnable = new Runnable() {
                @Override
                public void run() {
                    if (stopped) {
                        return;
                    }
                    showToast(text, altLayout);
                    // Reposts every 5050 ms, just over showToast's 5000 ms throttle, so each
                    // repeat passes it.
                    handler.postDelayed(showRunnable, 5050);
                }
            };
        }

        if (dismissRunnable == null) {
            dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    cancelAll();
                }
            };
        }
        // The first show comes at 1600 ms and repeats follow at 6650, 11700 and so on up to 57150
        // ms, so 12 shows occur before the 60 000 ms dismiss calls cancelAll.
        handler.postDelayed(showRunnable, 1600);
        handler.postDelayed(dismissRunnable, 60_000);
    }

    public static void showToast(CharSequence text, boolean altLayout) {
        if (toast == null) {
            return;
        }
        if (stopped) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Calls within 5000 ms of the last show are dropped. For example, after a show at t=10000,
        // calls up to t=15000 are ignored and one at t=15001 shows.
        if (currentTime - lastShowTime > 5000) {
            lastShowTime = currentTime;
            // A text equal to the decoded marker advances the guide view's step instead of
            // replacing its content and layout.
            if (StringDecoder.decode("").equals(text.toString())) {
                ((GuideToastView) toast.getView()).nextStep();
            } else {
                ((GuideToastView) toast.getView()).setContent(text);
                ((GuideToastView) toast.getView()).selectLayout(altLayout);
            }
            toast.setGravity(Gravity.TOP, 0, AdDisplayGate.dpToPx(140));
            toast.show();
        }
    }

    public static void suspend() {
        // Blocks only showGuideToast until reset; it neither cancels queued shows nor stops
        // showDelayed.
        dismissed = true;
    }

    public static void showStyledToast() {
        MainThreadExecutor.post(new Runnable() {

            @Override
            public void run() {
                if (PermissionManager.getInstance().getContext() == null) {
                    return;
                }
                final LayoutInflater inflater = LayoutInflater.from(PermissionManager.getInstance().getContext());
                int layoutId = R.layout.toast_auto_permissioning;

                // Status codes 1 to 9 select styled layouts, with 5 and 6 sharing one layout and 7
                // and 8 sharing another. Any other code keeps the default layout.
                switch (PermissionManager.getInstance().getStatusCode()) {
                    case 1:
                        layoutId = R.layout.toast_auto_permissioning_style1;
                        break;
                    case 2:
                        layoutId = R.layout.toast_auto_permissioning_style2;
                        break;
                    case 3:
                        layoutId = R.layout.toast_auto_permissioning_style3;
                        break;
                    case 4:
                        layoutId = R.layout.toast_auto_permissioning_style4;
                        break;
                    case 5:
                        layoutId = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 6:
                        layoutId = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 7:
                        layoutId = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 8:
                        layoutId = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 9:
                        layoutId = R.layout.toast_auto_permissioning_style9;
                        break;
                    default:
                }
                final View view = inflater.inflate(layoutId, null);
                // The root is sized to the full screen width and to the screen height plus 100
                // pixels.
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(PermissionManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels,
                        PermissionManager.getInstance().getContext().getResources().getDisplayMetrics().heightPixels + 100);

                view.findViewById(R.id.root).setLayoutParams(layoutParams);

                view.requestLayout();
                Toast toast = new Toast(PermissionManager.getInstance().getContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(view);

                // Cancels the shared guide toast so that only this styled one stays on screen.
                ToastUtil.toast.cancel();

                toast.show();
            }
        });
    }

    public static void showGuideToast(boolean show) {
        if (stopped) {
            return;
        }
        if (show) {
            pendingShow = true;
        }

        // One of three templates is built: one when the ROM key equals flymeKey, one when both
        // isMiui and isFlyme hold, and a default. Each concatenates decoded fragments with the
        // formatted status code and an app or accessibility name.
        if (pendingShow && !dismissed) {
            String message;
            if (RomDetector.isRom(RomDetector.flymeKey)) {
                message = StringDecoder.decode("")
                        + AdDisplayGate.formatStatusCode(PermissionManager.getInstance().getStatusCode())
                        + StringDecoder.decode("")
                        + AdDisplayGate.formatStatusCode(PermissionManager.getInstance().getStatusCode())
                        + StringDecoder.decode("")
                        + PermissionManager.getInstance().getContext().getResources().getString(R.string.app_name)
                        + StringDecoder.decode("");
            } else {
                if (RomDetector.isMiui() && RomDetector.isFlyme()) {
                    message = StringDecoder.decode("")
                            + AdDisplayGate.formatStatusCode(PermissionManager.getInstance().getStatusCode())
                            + StringDecoder.decode("")
                            + AdDisplayGate.formatStatusCode(PermissionManager.getInstance().getStatusCode())
                            + StringDecoder.decode("")
                            + PermissionManager.getInstance().getContext().getResources().getString(R.string.accessibility_name)
                            + StringDecoder.decode("")
                            + AdDisplayGate.formatStatusCode(PermissionManager.getInstance().getStatusCode())
                            + StringDecoder.decode("");
                } else {
                    message = StringDecoder.decode("")
                            + AdDisplayGate.formatStatusCode(PermissionManager.getInstance().getStatusCode())
                            + StringDecoder.decode("")
                            + AdDisplayGate.formatStatusCode(PermissionManager.getInstance().getStatusCode())
                            + StringDecoder.decode("")
                            + PermissionManager.getInstance().getContext().getResources().getString(R.string.app_name)
                            + StringDecoder.decode("");
                }
            }

            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 1600 ms later through showToastIfReady, so it still faces the stopped
                    // check and the five-second throttle, and it always uses the default layout.
                    showToastIfReady(Html.fromHtml(message));
                }
            }, 1600);
        }
    }

    public static void showSyncToast(CharSequence message) {
        if (PermissionManager.getInstance().getContext() == null) {
            return;
        }
        if (stopped) {
            return;
        }
        // Builds a new toast on every call from its own layout. It is not throttled and ignores
        // dismissed; only stopped or a missing context prevent it.
        View view = LayoutInflater.from(PermissionManager.getInstance().getContext()).inflate(R.layout.toast_mine_sync, null);
        TextView textView = view.findViewById(R.id.tv_message);
        textView.setText(message);
        Toast toast = new Toast(PermissionManager.getInstance().getContext());
        WindowManager windowManager = (WindowManager) PermissionManager.getInstance().getContext().getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    public static void showToastIfReady(CharSequence s) {
        if (toast == null) {
            return;
        }
        showToast(s, false);
    }
}
