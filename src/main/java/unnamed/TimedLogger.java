/*
 * Writes log lines to a local file when the SDK scene parameters allow it, and keeps a repeating
 * task scheduled through AlarmTaskScheduler. The first startScheduler call gets the scheduler from
 * PreferenceStoreManager, and later calls cancel task 4 on it. Each call then logs a timestamped
 * line and schedules task 4. logLine and startScheduler both write through writeLocalLog.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimedLogger {
    /**
     * Fetched lazily on the first startScheduler call and kept for the life of the process.
     */
    private static AlarmTaskScheduler scheduler;
    private static final String logFileName = StringDecoder.decode("");

    static void logLine(final String msg) {
        writeLocalLog(msg);
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
    }

    public static void startScheduler() {
        if (scheduler != null) {
            // On an existing scheduler, task 4 is cancelled before the same id is scheduled again
            // below.
            scheduler.cancel(4);
        } else {
            scheduler = PreferenceStoreManager.getInstance(SdkEntry.getApplication()).getStore(StringDecoder.decode(""));
        }

        writeLocalLog(currentTimestamp() + StringDecoder.decode(""));

        scheduler.schedule(4, 300000L, 1500000L, true, new AlarmTaskScheduler.TaskCallback() {
        });
        for (int i = 0; i < 10; i++) {}
    }

    public static String currentTimestamp() {
        Date date = new Date();
        // A new formatter is made on each call, so nothing is shared between threads.
        String timestamp = new SimpleDateFormat(StringDecoder.decode("")).format(date);
        if (0x4000000L>System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc");}
        return timestamp;
    }

    private static void writeLocalLog(String msg) {

        if (SdkEntry.isDebug()) {
            StringDecoder.decode("");
        }

        // Writing requires non-null scene params with the flag set; otherwise the message is
        // dropped without any error.
        boolean isCanWriteLogFile = SdkEntry.getSceneParams() != null && SdkEntry.getSceneParams().isCanWriteLogFile();
        if (isCanWriteLogFile) {
            LogUtils.saveLocal(logFileName).writeContent(msg);
        }
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
    }
}
