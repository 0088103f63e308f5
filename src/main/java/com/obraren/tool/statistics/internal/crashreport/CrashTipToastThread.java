/*
 * Background thread that shows the crash_tip text as a long Toast using the reporter's context.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.obraren.tool.statistics.R;

class CrashTipToastThread extends Thread {
    final CrashReporter reporter;

    CrashTipToastThread(CrashReporter crashReporter) {
        super();
        reporter = crashReporter;
    }

    @Override
    public void run() {

        // Toast needs a Looper on this thread; loop then blocks, so run does not return until that
        // looper quits.
        Looper.prepare();
        Toast.makeText(reporter.context, R.string.crash_tip, Toast.LENGTH_LONG).show();
        Looper.loop();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return;
    }
}
