/*
 * Shows PermissionDialog over the given activity and maps its three actions onto a
 * PermissionCallback. Each handler dismisses the dialog first; authorize and decline call the
 * callback, while settings starts an activity from an Intent built from a decoded action and URI
 * and leaves the callback uncalled. It must run on the activity's UI thread, where Android creates
 * and shows dialogs.
 */
package com.zx.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.PermissionCallback;

public class PermissionDialogTask implements Runnable {
    public final Activity activity;
    public final PermissionCallback callback;

    /**
     * owner is accepted but not stored.
     */
    public PermissionDialogTask(AppScope owner, Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            PermissionDialog permissionDialog = new PermissionDialog(activity);
            permissionDialog.authorizedListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    permissionDialog.dismiss();
                    callback.onAuthorized();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            permissionDialog.unauthorizedListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    permissionDialog.dismiss();
                    callback.onUnauthorized();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            permissionDialog.settingsListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    permissionDialog.dismiss();
                    Logger.logInfo(StringDecoder.decode(""));
                    Uri uri = Uri.parse(StringDecoder.decode(""));
                    Intent intent = new Intent(StringDecoder.decode(""), uri);
                    // If no activity handles the intent, startActivity throws
                    // ActivityNotFoundException from inside the click handler, outside the try in
                    // run.
                    activity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            permissionDialog.show();
        } catch (Throwable e) {
            ErrorReporter.report(e, LogMessages.begin(StringDecoder.decode("")));
        }
    }
}
