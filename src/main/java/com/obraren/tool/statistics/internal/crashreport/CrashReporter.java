/*
 * Installs itself as the process-wide default uncaught-exception handler and, on a crash, gathers
 * package, build, storage, memory and display details plus the throwable's traces into one
 * Properties table, then writes it as key=value lines to a timestamped file under a log directory
 * on external storage. init must run first, since it records the previously installed handler and
 * the Context that nearly every other method reads. After saving, uncaughtException either
 * forwards the crash to the previous handler (SILENT mode) or logs it and kills the process.
 * sendCrashReports is a separate pass over the app's files directory that, depending on
 * reportingMode, posts a notification pointing at CrashReportDialog or starts a CrashFileThread
 * that reads a report and shows a tip toast.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import unnamed.ErrorFormatter;

/**
 * 自动上报系统崩溃类
 *
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Log tag and property keys; each key names one entry of reportProperties and so one key=value
     * line in the written report.
     */
    private static final String TAG = StringDecoder.decode("");
    private static final String KEY_VERSION_NAME = StringDecoder.decode("");
    private static final String KEY_VERSION_CODE = StringDecoder.decode("");
    private static final String KEY_PACKAGE_NAME = StringDecoder.decode("");
    private static final String KEY_FILES_DIR = StringDecoder.decode("");
    private static final String KEY_MODEL = StringDecoder.decode("");
    private static final String KEY_OS_VERSION = StringDecoder.decode("");
    private static final String KEY_BOARD = StringDecoder.decode("");
    private static final String KEY_BRAND = StringDecoder.decode("");
    private static final String KEY_DEVICE = StringDecoder.decode("");
    private static final String KEY_DISPLAY = StringDecoder.decode("");
    private static final String KEY_FINGERPRINT = StringDecoder.decode("");
    private static final String KEY_HOST = StringDecoder.decode("");
    private static final String KEY_ID = StringDecoder.decode("");
    private static final String KEY_DEVICE_MODEL = StringDecoder.decode("");
    private static final String KEY_PRODUCT = StringDecoder.decode("");
    private static final String KEY_TAGS = StringDecoder.decode("");
    private static final String KEY_BUILD_TIME = StringDecoder.decode("");
    private static final String KEY_TYPE = StringDecoder.decode("");
    private static final String KEY_USER = StringDecoder.decode("");
    private static final String KEY_TOTAL_STORAGE = StringDecoder.decode("");
    private static final String KEY_AVAILABLE_STORAGE = StringDecoder.decode("");
    private static final String KEY_CUSTOM_INFO = StringDecoder.decode("");
    private static final String KEY_STACK_TRACE = StringDecoder.decode("");
    /**
     * Marker substrings searched for in the stored stack trace: the first two together flag a
     * native crash, and the third flags a Java crash only when the native check fails.
     */
    private static final String KEY_ERROR_MARK_ONE = StringDecoder.decode("");
    private static final String KEY_ERROR_MARK_TWO = StringDecoder.decode("");
    private static final String KEY_ERROR_MARK_THREE = StringDecoder.decode("");
    private static final String KEY_MEMORY = StringDecoder.decode("");
    private static final String KEY_DENSITY = StringDecoder.decode("");
    private static final String KEY_MAX_MEMORY = StringDecoder.decode("");
    /**
     * sendCrashReports treats a listing as sendable only when every name starts with this prefix;
     * saveCrashReport adds it to a new file name only when the file-name property is set.
     */
    static final String FILE_PREFIX = StringDecoder.decode("");
    static final String FILE_EXTENSION = StringDecoder.decode("");
    /**
     * Assigned by init; before that it is null, so sendCrashReports finds no files and
     * saveCrashReport's device-detail step throws and is caught.
     */
    Context context;
    /**
     * Created lazily by getInstance; the notification branch of sendCrashReports reads context and
     * extras through it.
     */
    private static CrashReporter instance = null;
    /**
     * The handler that was in place when init ran; restored at the start of every crash and, in
     * SILENT mode, given the crash afterwards.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Accumulates across calls and is never cleared, so a later report keeps any key an earlier
     * report set that the later one fails to overwrite.
     */
    private Properties reportProperties = new Properties();
    /**
     * Each entry is folded into the single custom-info property when a report is saved; an empty
     * map yields an empty string.
     */
    Map<String, String> customParams = new HashMap<String, String>();
    /**
     * Defaults to SILENT, so without setReportingMode a crash is saved and then handed to the
     * previous handler.
     */
    private ReportingInteractionMode reportingMode = ReportingInteractionMode.SILENT;
    /**
     * Holds int resource ids for the toast and notification texts and an optional icon id;
     * setExtras replaces the whole bundle.
     */
    Bundle extras = new Bundle();
    /**
     * Cached by getLogDirectory after its first call.
     */
    private String logDirectory = null;
    /**
     * Reset at the start of each file write in saveCrashReport and then set from the marker
     * substrings; at most one of the two becomes true.
     */
    private boolean hasNativeCrash = false;
    private boolean hasJavaCrash = false;

    /**
     * Builds the path once from the external storage root plus decoded segments and creates the
     * directories if missing. The mkdirs result is not checked and the path is cached either way,
     * so a directory that could not be created surfaces later as a FileOutputStream failure, which
     * saveCrashReport catches.
     */
    private String getLogDirectory() {
        if (logDirectory == null) {
            logDirectory = Environment.getExternalStorageDirectory() + StringDecoder.decode("");
            logDirectory += StringDecoder.decode("");
            logDirectory += StringDecoder.decode("");
            File dir = new File(logDirectory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return logDirectory;
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance; it does not call
     * init, so context stays null until init is called on it.
     */
    public synchronized static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Static with an explicit self because CrashFileThread calls it from its run method. When the
     * path is not a directory it reads the file line by line, adding a newline after each line;
     * any read error is swallowed. The tip toast thread is started after the read and the path
     * split, even when the read failed or the path was a directory.
     */
    static void handleCrashFile(CrashReporter self, Context context, String crashFile) {
        File file = new File(crashFile);
        if (!file.isDirectory()) {
            String crashMessage = "";
            FileInputStream inputStream = null;
            BufferedReader in = null;
            try {
                inputStream = new FileInputStream(file);
                //读取文件内容
                in = new BufferedReader(new InputStreamReader(inputStream));
                String lineContent = null;
                while ((lineContent = in.readLine()) != null) {
                    crashMessage += lineContent + "\n";
                }
            } catch (Exception e) {
                StringDecoder.decode("");
                e.getMessage();
            } finally {
                // Closing the FileInputStream releases the file handle the reader wraps, so the
                // reader is not closed separately.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String[] fileArr = crashFile.split(StringDecoder.decode(""));
        if ((fileArr != null) && (fileArr.length > 0)) {
            String shortName = fileArr[fileArr.length - 1];
        }
        // CrashTipToastThread receives the reporter so it can reach its context and extras.
        CrashTipToastThread crashTipToastThread = new CrashTipToastThread(self);
        crashTipToastThread.start();
    }

    /**
     * Lists the files directory through ReportFileFilter and picks the last name the listing
     * returns. A null context, a null files directory or an empty listing does nothing.
     */
    public void sendCrashReports() {
        String[] crashFiles = null;
        Context context = this.context;
        boolean shouldSendNow = false;
        File wantedDirectory;
        if (context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            wantedDirectory = context.getFilesDir();
            if (wantedDirectory == null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            } else {
                crashFiles = wantedDirectory.list(new ReportFileFilter(this));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }
        // shouldSendNow stays true only if every listed name starts with FILE_PREFIX; the first
        // name without it stops the loop.
        if ((crashFiles != null) && (crashFiles.length > 0)) {
            shouldSendNow = true;
            for (String file : crashFiles) {
                if (!file.startsWith(FILE_PREFIX)) {
                    shouldSendNow = false;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    break;
                }
            }
            // The notification branch runs only for NOTIFICATION mode with at least one unprefixed
            // name; e.g. NOTIFICATION with every name prefixed, or any SILENT or TOAST listing,
            // takes the else branch. For any other mode value neither branch does anything.
            if (!((reportingMode == ReportingInteractionMode.SILENT)
                    || (reportingMode == ReportingInteractionMode.TOAST)
                    || ((reportingMode == ReportingInteractionMode.NOTIFICATION) && shouldSendNow))) {
                if (reportingMode == ReportingInteractionMode.NOTIFICATION) {
                    CrashReporter reporter = getInstance();
                    String filePath = crashFiles[crashFiles.length - 1];
                    NotificationManager manager = (NotificationManager) reporter.context.getSystemService(StringDecoder.decode(""));
                    int icon;
                    // The icon id comes from extras when that key is present, else the platform
                    // error icon is used.
                    if (reporter.extras.containsKey(StringDecoder.decode(""))) {
                        icon = reporter.extras.getInt(StringDecoder.decode(""));
                    } else {
                        icon = android.R.drawable.stat_notify_error;
                    }
                    // Bundle.getInt returns 0 for a missing key and getText(0) throws, so extras
                    // must carry all three text ids before this branch runs.
                    CharSequence tickerText = reporter.context.getText(reporter.extras.getInt(StringDecoder.decode("")));
                    long when = System.currentTimeMillis();
                    CharSequence contentTitle = reporter.context.getText(reporter.extras.getInt(StringDecoder.decode("")));
                    CharSequence contentText = reporter.context.getText(reporter.extras.getInt(StringDecoder.decode("")));
                    // Cancels any earlier notification with the same id, 1008, so only one crash
                    // notification is shown.
                    manager.cancel(1008);
                    Intent intent = new Intent(reporter.context, CrashReportDialog.class);
                    // Passes the bare name from the listing, not a full path; the toast branch
                    // below joins it with the files directory instead.
                    intent.putExtra(EXTRA_LOG_PATH, filePath);
                    CrashLog.logInfo(TAG, filePath, reporter);
                    // Analytics tracking hooks wrap creating the pending intent and posting the
                    // notification; they take the same arguments as the real calls.
                    PushAutoTrackHelper.hookIntentGetActivity(reporter.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so the
                    // dialog receives the latest file name.
                    PendingIntent pendingIntent = PendingIntent.getActivity(reporter.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, reporter.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(reporter.context);
                    builder.setSmallIcon(icon).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(pendingIntent).setWhen(when).setTicker(tickerText);
                    Notification notif = builder.build();
                    manager.notify(1008, notif);
                    PushAutoTrackHelper.onNotify(manager, 1008, notif);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            } else {
                if (reportingMode == ReportingInteractionMode.TOAST) {
                    // The toast text is a resource id read from extras.
                    Toast.makeText(this.context, extras.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
                }
                // Reading the report runs on its own thread via handleCrashFile.
                CrashFileThread crashFileThread = new CrashFileThread();
                crashFileThread.setFilePath(new File(context.getFilesDir(), crashFiles[crashFiles.length - 1]).getPath());
                crashFileThread.start();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Called first in uncaughtException so that a crash inside the reporting code goes to the
     * previous handler instead of re-entering this one.
     */
    public void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Writes a header line and the current Date.toString(), then one key=value line per entry in
     * hash order, using the system line separator or "\n" when none is set. Values are written
     * without the escaping Properties.store applies, so the multi-line stack trace appears as raw
     * lines. A null table writes nothing.
     */
    public synchronized void storeProperties(OutputStream os, Properties properties) throws IOException {
        if (properties == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        String lineSeparator = System.getProperty(StringDecoder.decode(""));

        if (lineSeparator == null) {
            lineSeparator = "\n";
        }

        StringBuilder entryBuffer = new StringBuilder(200);
        OutputStreamWriter outputWriter = new OutputStreamWriter(os, StringDecoder.decode(""));


        /*
         * Write out a header line and the date.
         */
        outputWriter.write(StringDecoder.decode(""));
        Date nowDate = new Date();
        outputWriter.write(nowDate.toString());
        outputWriter.write(lineSeparator);

        // Keys and values are cast to String; every put in this class stores Strings.
        for (java.util.Map.Entry<Object, Object> entry : properties.entrySet()) {
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();
            entryBuffer.append(key);
            entryBuffer.append('=');
            entryBuffer.append(val);
            entryBuffer.append(lineSeparator);
            String line = entryBuffer.toString();
            outputWriter.write(line);
            // The buffer is reused and emptied after each entry.
            entryBuffer.setLength(0);
        }
        // Flushes but leaves the stream open: the caller owns and closes it.
        outputWriter.flush();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Replaces the whole bundle, dropping any ids held by the previous one.
     */
    public void setExtras(Bundle extras) {
        this.extras = extras;

        for (int j = 0; j < 10; j++) {
        }
    }

    /**
     * Read both at crash time and by sendCrashReports, so changing it affects both paths.
     */
    public void setReportingMode(ReportingInteractionMode reportingInteractionMode) {
        this.reportingMode = reportingInteractionMode;

        if (67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Collects details into reportProperties, builds the trace text, then writes the whole table
     * to a new report file.
     */
    public void saveCrashReport(Throwable throwable) {
        ReportingInteractionMode mode = this.reportingMode;
        Throwable error = throwable;
        // A null throwable is replaced by a placeholder Exception so getMessage and
        // printStackTrace below still work.
        if (throwable == null) {
            error = new Exception(StringDecoder.decode(""));
        }
        // The toast thread starts before collecting; uncaughtException later sleeps 4000 ms in
        // TOAST mode so the toast can appear before the process ends.
        if (mode == ReportingInteractionMode.TOAST) {
            ErrorToastThread errorToastThread = new ErrorToastThread(this);
            errorToastThread.start();
        }
        Context curContext = this.context;
        // All device details are gathered in one try: the first failure stops collection there and
        // is logged, but the trace and the file are still written.
        try {
            PackageInfo pi = curContext.getPackageManager().getPackageInfo(curContext.getPackageName(), 0);
            if (pi != null) {
                String versionName = pi.versionName == null ? StringDecoder.decode("") : pi.versionName;
                this.reportProperties.put(KEY_VERSION_NAME, versionName);
                this.reportProperties.put(KEY_VERSION_CODE, pi.versionCode + "");
            } else {
                // Overwritten straight after, since the package name is put unconditionally.
                this.reportProperties.put(KEY_PACKAGE_NAME, StringDecoder.decode(""));
            }
            this.reportProperties.put(KEY_PACKAGE_NAME, curContext.getPackageName());
            this.reportProperties.put(KEY_MODEL, Build.MODEL);
            this.reportProperties.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
            this.reportProperties.put(KEY_BOARD, Build.BOARD);
            this.reportProperties.put(KEY_BRAND, Build.BRAND);
            this.reportProperties.put(KEY_DEVICE, Build.DEVICE);
            this.reportProperties.put(KEY_DISPLAY, Build.DISPLAY);
            this.reportProperties.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            this.reportProperties.put(KEY_HOST, Build.HOST);
            this.reportProperties.put(KEY_ID, Build.ID);
            // Both this key and the model key receive Build.MODEL.
            this.reportProperties.put(KEY_DEVICE_MODEL, Build.MODEL);
            int version = AppUtils.getAppVersionCode();
            // Joins Build.PRODUCT, two decoded pieces and the app version code from AppUtils.
            this.reportProperties.put(KEY_PRODUCT, Build.PRODUCT + StringDecoder.decode("") + StringDecoder.decode("") + version);
            this.reportProperties.put(KEY_TAGS, Build.TAGS);
            this.reportProperties.put(KEY_BUILD_TIME, "" + Build.TIME);
            this.reportProperties.put(KEY_TYPE, Build.TYPE);
            this.reportProperties.put(KEY_USER, Build.USER);
            // Total size of the internal data partition
            File totalPath = Environment.getDataDirectory();
            StatFs totalStat = new StatFs(totalPath.getPath());
            long totalBlockSize = totalStat.getBlockSize();
            // The int block count times the long block size is computed as a long, so large
            // partitions do not overflow: 1,000,000 blocks of 4096 bytes give 4,096,000,000.
            long totalBlocks = totalStat.getBlockCount() * totalBlockSize;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            this.reportProperties.put(KEY_TOTAL_STORAGE, "" +
                    totalBlocks);
            // Free space on the internal data partition
            File availablePath = Environment.getDataDirectory();
            StatFs availableStat = new StatFs(availablePath.getPath());
            long availableBlockSize = availableStat.getBlockSize();
            // Free bytes use the same long arithmetic, with the available-block count.
            long availableBlocks = availableStat.getAvailableBlocks() * availableBlockSize;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            this.reportProperties.put(KEY_AVAILABLE_STORAGE, "" +
                    availableBlocks);
            //添加文件目录
            this.reportProperties.put(KEY_FILES_DIR, curContext.getFilesDir().getAbsolutePath());
            MemoryUtil util = new MemoryUtil(this.context);
            String meminfo = util.getMemoryInfo();
            // A null memory summary is replaced by a placeholder value.
            if (meminfo != null) {
                this.reportProperties.put(KEY_MEMORY, meminfo);
            } else {
                this.reportProperties.put(KEY_MEMORY, StringDecoder.decode(""));
            }
            //添加手机屏幕密度
            this.reportProperties.put(KEY_DENSITY, String.valueOf(curContext.getResources().getDisplayMetrics().density));
            //APP可用内存
            this.reportProperties.put(KEY_MAX_MEMORY, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecoder.decode(""));
        } catch (Exception e) {
            CrashLog.logError(TAG, StringDecoder.decode(""), e);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        Iterator<Map.Entry<String, String>> customParamIter = customParams.entrySet().iterator();
        String customInfo = "";
        // Each entry is folded into the running text through ErrorFormatter with its key, a
        // decoded separator, its value and a newline.
        while (customParamIter.hasNext()) {
            Map.Entry<String, String> entry = customParamIter.next();
            customInfo = ErrorFormatter.format(ErrorFormatter.createBuilder(customInfo).append(entry.getKey()).append(StringDecoder.decode("")), entry.getValue(), "\n");
        }

        for (int j = 0; j < 10; j++) {
        }

        this.reportProperties.put(KEY_CUSTOM_INFO, customInfo);
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);

        // Writer.append writes "null" for a null message, so a throwable without a message starts
        // with that text.
        printWriter.append(error.getMessage());
        error.printStackTrace(printWriter);
        int logLevel = CrashLog.logLevel;
        Log.getStackTraceString(error);

        if (67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        // Append the stack traces of all causes
        Throwable cause = error.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        this.reportProperties.put(KEY_STACK_TRACE, result.toString());

        printWriter.close();

        String FILE_PATH = null;
        hasNativeCrash = false;
        hasJavaCrash = false;
        try {
            CrashLog.logDebug(TAG, StringDecoder.decode(""));
            long time = System.currentTimeMillis();
            // When the table holds a file name, FILE_PREFIX is inserted: directory + prefix +
            // decoded piece + millis + extension, e.g. millis 12345 gives a name ending in 12345
            // and the extension.
            String tempFileName = this.reportProperties.getProperty(KEY_FILE_NAME);
            String crashLogPath = getLogDirectory();
            String filePath = crashLogPath + (tempFileName != null ? FILE_PREFIX : "")
                    + StringDecoder.decode("") + time + FILE_EXTENSION;
            File report = new File(filePath);
            // Opened in append mode, so two reports with the same millisecond value go into one
            // file.
            FileOutputStream trace = new FileOutputStream(report, true);
            CrashLog.logInfo(TAG, filePath, this);
            String stackInfo = this.reportProperties.getProperty(KEY_STACK_TRACE);
            if (stackInfo.contains(KEY_ERROR_MARK_ONE) && stackInfo.contains(KEY_ERROR_MARK_TWO)) {
                hasNativeCrash = true;
            } else {
                if (stackInfo.contains(KEY_ERROR_MARK_THREE)) {
                    hasJavaCrash = true;
                }
            }
            // Occurrences of a decoded regex in the trace are turned into newlines before the
            // table is written.
            stackInfo = stackInfo.replaceAll(StringDecoder.decode(""), "\n");
            this.reportProperties.setProperty(KEY_STACK_TRACE, stackInfo);
            storeProperties(trace, this.reportProperties);
            trace.flush();
            trace.close();
            // Set only when every step succeeded; otherwise the null path is what gets logged
            // below.
            FILE_PATH = filePath;
        } catch (Exception e) {
            CrashLog.logError(TAG, StringDecoder.decode(""), e);
        }

        if (67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        CrashLog.logInfo(TAG, FILE_PATH, this);

        if (!hasNativeCrash && !hasJavaCrash) {
            if ((mode == ReportingInteractionMode.SILENT) || (mode == ReportingInteractionMode.TOAST)) {

                if (67108864 > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        for (int j = 0; j < 10; j++) {
        }
    }

    /**
     * Records the current default handler before replacing it; a second call would record this
     * reporter itself as the previous handler.
     */
    public void init(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            restoreDefaultHandler();
            saveCrashReport(ex);
        } catch (Exception e) {
        }

        if (reportingMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                CrashLog.logError(TAG, StringDecoder.decode(""), e);
            }
        }

        if (reportingMode == ReportingInteractionMode.SILENT) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
                CharSequence appName = applicationInfo.loadLabel(context.getPackageManager());

                CrashLog.logError(TAG, appName + StringDecoder.decode("") + ex.getMessage(), ex);
            } catch (PackageManager.NameNotFoundException e) {
                CrashLog.logError(TAG, StringDecoder.decode(""), e);
            } finally {
                CrashLog.logInfo(TAG, StringDecoder.decode("") + Process.myPid(), this);
                Process.killProcess(Process.myPid());
                System.exit(10);
            }
        }
        if (67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Carries the report path set before start and passes it to handleCrashFile on its own thread,
     * bound to the enclosing reporter.
     */
    final class CrashFileThread extends Thread {
        private String filePath = null;

        CrashFileThread() {

        }

        void setFilePath(String fileName) {
            this.filePath = fileName;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void run() {
            try {
                handleCrashFile(CrashReporter.this, CrashReporter.this.context, filePath);
            } catch (Exception e) {
                CrashLog.logErrorWithData(StringDecoder.decode(""), "", this);
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Property key checked when naming a report file; a value under it makes the name include
     * FILE_PREFIX.
     */
    static final String KEY_FILE_NAME = StringDecoder.decode("");


    /**
     * Intent extra key carrying the report file name to CrashReportDialog.
     */
    static final String EXTRA_LOG_PATH = StringDecoder.decode("");

}
