/*
 * Runnable that opens the stop-notice screen from an application context; OperationStateManager
 * posts it to the UI thread.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class AppStopLauncher implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        Context context = this.context;
        int flag = AppStopOperationActivity.NO_FLAG;
        Intent intent = new Intent(context, AppStopOperationActivity.class);
        // The new-task flag is required because a non-activity context cannot otherwise start an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public AppStopLauncher(Context context) {
        this.context = context;
    }
}
