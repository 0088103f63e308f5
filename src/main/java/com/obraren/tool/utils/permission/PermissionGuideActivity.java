/*
 * Runs a permission request in its own activity. start keeps the callback in a static field and
 * launches the activity with the tips and the permission list. onCreate asks only for permissions
 * not yet granted, and the results are sorted into two denied lists. These are handed to the
 * callback once, after which the activity finishes. Only one callback is held at a time, so a
 * second start before the first result replaces the first callback.
 */
package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * asks the runtime permissions it is given, after showing why (the tips), and tells the callback
 * which were newly denied and which are denied for good
 */
public class PermissionGuideActivity extends Activity {

    /**
     * onRequestPermissionsResult checks this code and ignores results that belong to other
     * requests.
     */
    public static final int requestCode = 0x1108;

    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_PERMISSIONS = "permissions";

    /**
     * Static so that it carries over from start to the new activity instance; deliver clears it
     * after use.
     */
    private static PermissionCallback callback;

    public interface PermissionCallback {
        void onResult(boolean showDialog, List<String> newDenied, List<String> alwaysDenied);
    }

    public static void start(Context context, String tips, PermissionCallback permissionCallback,
            ArrayList<String> permissions) {
        callback = permissionCallback;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            // Nothing to ask: the callback is told at once with showDialog false and empty lists,
            // and the activity finishes.
            deliver(false, new ArrayList<>(), new ArrayList<>());
            return;
        }
        String tips = getIntent().getStringExtra(EXTRA_TIPS);
        if (tips != null && !tips.isEmpty()) {
            Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        if (code != requestCode) {
            return;
        }
        List<String> newDenied = new ArrayList<>();
        List<String> alwaysDenied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied.
            if (grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // If the rationale flag is still true after a denial, the user can be asked again; if
            // it is false, the permission is counted as denied for good.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                newDenied.add(permissions[i]);
            } else {
                alwaysDenied.add(permissions[i]);
            }
        }
        deliver(true, newDenied, alwaysDenied);
    }

    private void deliver(boolean showDialog, List<String> newDenied, List<String> alwaysDenied) {
        // The field is cleared before the call, so the callback runs at most once and is not held
        // after the activity finishes.
        PermissionCallback target = callback;
        callback = null;
        if (target != null) {
            target.onResult(showDialog, newDenied, alwaysDenied);
        }
        finish();
    }
}
