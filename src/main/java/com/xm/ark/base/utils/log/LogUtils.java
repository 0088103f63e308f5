/*
 * Decides whether SDK logging is on and writes lines to files under the application's files
 * directory. Logging is on if setDebug(true) was called or SdkEntry reports debug; saveLocal
 * returns a writer bound to one file name.
 */
package com.xm.ark.base.utils.log;

import android.util.Log;

import com.xm.ark.adcore.core.SdkEntry;

import java.io.File;
import java.io.FileWriter;

/**
 * SDK 日志开关与本地日志文件
 */
public class LogUtils {

    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isLogEnable() {
        return sDebug || SdkEntry.isDebug();
    }

    public static LocalLog saveLocal(String fileName) {
        return new LocalLog(fileName);
    }

    /**
     * 写入应用目录下的日志文件
     */
    public static class LocalLog {

        private final String fileName;

        LocalLog(String fileName) {
            this.fileName = fileName;
        }

        public void writeContent(String content) {
            // Nothing is written while no application is available.
            if (SdkEntry.getApplication() == null) {
                return;
            }
            File dir = new File(SdkEntry.getApplication().getFilesDir(), "scenesdk_log");
            // Gives up quietly when the folder neither exists nor can be created.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // The file is opened in append mode, so each call adds one line after the earlier
            // content; the writer is closed at the end of the try.
            try (FileWriter writer = new FileWriter(new File(dir, fileName), true)) {
                writer.write(content);
                writer.write('\n');
            } catch (Exception e) {
                // Write errors are only logged as a warning and never thrown.
                Log.w("LogUtils", e);
            }
        }
    }
}
