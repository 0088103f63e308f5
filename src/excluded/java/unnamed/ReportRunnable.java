/*
 * Singleton Runnable that reads the current ReportState value and passes it, together with two
 * decoded strings, to EventReporter.report. A Throwable while reading the value is printed, and
 * the report is still sent with null.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.rn.io.utils.EventReporter;

public final class ReportRunnable implements Runnable {

    public static final ReportRunnable INSTANCE;

    @Override
    public final void run() {
        String value;
        try {
            value = ReportState.value;
        } catch (Throwable th) {
            th.printStackTrace();
            value = null;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        EventReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), value);
    }

    private ReportRunnable() {
    }

    static {
        ReportRunnable runnable = new ReportRunnable();
        INSTANCE = runnable;
    }
}
