/*
 * Clears session polling by setting AppSession.pollInterval to 0 and calls reset(0) on the
 * database reached through DatabaseHolder. Any failure is reported and not rethrown.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

public class ResetTask implements Runnable {

    public ResetTask(Sdk sdk) {

    }

    @Override
    public void run() {
        try {
            AppSession.pollInterval = 0;
            DatabaseHolder.DatabaseAccessor.table.database.reset(0);
        } catch (Throwable e) {
            ErrorReporter.report(e, LogMessages.begin(StringDecoder.decode("")));
        }
    }

}
