/*
 * Shows a one-button info dialog with the crash title and text over this activity, and finishes
 * the activity when the dialog is confirmed or cancelled.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.obraren.tool.statistics.R;

/**
 * opened from the crash notification: tells the user that a crash report was saved
 */
public class CrashReportDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both OK and cancel call finish, so leaving the dialog either way also closes the
        // activity behind it.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(R.string.crash_dialog_title)
                .setMessage(R.string.crash_dialog_text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
