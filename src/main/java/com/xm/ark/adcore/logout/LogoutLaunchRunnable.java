/*
 * Starts the logout hint flow. It sets the SDK's logging-out flag first, then runs an optional
 * hook class taken from the scene params. Last, it opens LogoutHintActivity. A failing hook never
 * stops the screen from opening.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.xm.ark.adcore.core.SdkEntry;

/**
 * 类描述：打开注销提示界面
 */
public final class LogoutLaunchRunnable implements Runnable {
    /**
     * May be a non-activity context such as the application, so the start below adds the new-task
     * flag.
     */
    public final Context context;

    @Override
    public final void run() {
        Context context = this.context;

        // Set before the hook runs, so the hook and anything it calls already see the SDK in the
        // logging-out state.
        LogoutHintActivity.markLogoutStarted();

        // 执行beforeLogoutHint的内容，若出现异常不处理，使用原生注销流程
        try {
            // Any failure is caught and the flow carries on, the same as if no hook were
            // configured. This covers a null class (NullPointerException), a class with no
            // accessible no-arg constructor, or one that does not implement IBeforeLogoutHint
            // (ClassCastException). The hook runs on the calling thread.
            Class<?> beforeLogoutHint = SdkEntry.getSceneParams().getBeforeLogoutHint();
            ((IBeforeLogoutHint) beforeLogoutHint.newInstance()).run();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        Intent intent = new Intent(context, LogoutHintActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public LogoutLaunchRunnable(Context context) {
        this.context = context;
    }
}
