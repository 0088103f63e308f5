package com.test.rommatch.dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.test.rommatch.R;

/**
 * Asked when the user leaves the permission fix with permissions still closed: go on fixing
 * (the runnable) or leave.
 */
public class PermissionRetainDialog {

    public static void show(FragmentActivity activity, Runnable onContinue) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_retain_message)
                .setPositiveButton(R.string.permission_retain_continue, (dialog, which) -> {
                    dialog.dismiss();
                    if (onContinue != null) {
                        onContinue.run();
                    }
                })
                .setNegativeButton(R.string.permission_retain_leave, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
