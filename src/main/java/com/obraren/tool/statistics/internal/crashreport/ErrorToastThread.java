/*
 * Background thread that shows a long Toast whose text resource ID comes from the reporter's
 * extras Bundle.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;

class ErrorToastThread extends Thread {
    final CrashReporter reporter;

    ErrorToastThread(CrashReporter crashReporter) {
        super();
        reporter = crashReporter;
    }

    @Override
    public void run() {

        Looper.prepare();
        // getInt returns 0 when the key is absent; prepare and loop give the Toast a Looper on
        // this thread.
        Toast.makeText(reporter.context, reporter.extras.getInt(StringDecoder.decode("")),
                Toast.LENGTH_LONG).show();
        Looper.loop();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return;
    }
}
