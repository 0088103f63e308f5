/*
 * Turns crash reporting on or off from a boolean app preference that defaults to true. initialize
 * makes one listener instance, stores the context and the default SharedPreferences, registers the
 * instance for changes and reads the flag. When the flag is on, showCrashNotification sets the
 * shared CrashReporter to notification mode, gives it a Bundle of resource IDs, initializes it and
 * sends reports. When the flag is off, only a debug line is logged. Later changes to the same key
 * repeat that setup or restore the default handler.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * 启动崩溃收集器的实现类
 */
public class CrashReportSetup implements SharedPreferences.OnSharedPreferenceChangeListener {

    //==============================================================================================
    // Constants
    //==============================================================================================

    /**
     * 日志记录TAG
     */
    public static final String defaultKey = StringDecoder.decode("");

    /**
     * CrashReporter Key
     */
    public static final String iconKey = StringDecoder.decode("");
    /**
     * Together with iconKey, these six keys name the entries of the extras Bundle built in
     * showCrashNotification, and each entry holds one drawable or string resource ID.
     */
    public static final String tickerKey = StringDecoder.decode("");
    public static final String titleKey = StringDecoder.decode("");
    public static final String textKey = StringDecoder.decode("");
    public static final String dialogIconKey = StringDecoder.decode("");
    public static final String dialogTitleKey = StringDecoder.decode("");
    public static final String dialogTextKey = StringDecoder.decode("");

    /**
     * An app preference allowing to enable or to disable crash reporting
     */
    private static final String enabledPrefKey;

    //==============================================================================================
    // Private members
    //==============================================================================================
    /**
     * App context
     */
    private Context context = null;

    /**
     * SharedPreferences
     */
    SharedPreferences preferences = null;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Assigned only here, so the key that initialize and onSharedPreferenceChanged both read
        // is fixed when the class loads.
        enabledPrefKey = StringDecoder.decode("");
    }

    //==============================================================================================
    // Public Methods
    //==============================================================================================

    /**
     * 初始化
     */
    public static void initialize(Context context) {

        CrashReportSetup crashReportSetup = new CrashReportSetup();
        // The context is stored first because showCrashNotification and the disabled-branch log
        // both read it.
        crashReportSetup.context = context;

        crashReportSetup.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Registering before the first read means a later change to the flag reaches
        // onSharedPreferenceChanged on this same instance, which reuses its stored preferences and
        // context.
        crashReportSetup.preferences.registerOnSharedPreferenceChangeListener(crashReportSetup);
        boolean enabled = false;
        try {
            // A missing preference yields true; if getBoolean throws, for example because the
            // stored value is not a boolean, enabled stays false and reporting is not started.
            enabled = crashReportSetup.preferences.getBoolean(enabledPrefKey, true);
        } catch (Exception e) {

        }

        if (enabled) {
            crashReportSetup.showCrashNotification();
        } else {
            CrashLog.logDebug(defaultKey, StringDecoder.decode("") +
                crashReportSetup.context.getPackageName() + StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 配置并启动崩溃收集
     */
    private void showCrashNotification() {

        CrashLog.logDebug(defaultKey, StringDecoder.decode("") + context.getPackageName() +
            StringDecoder.decode(""));

        // CrashReporter is one shared instance, so a repeat call from the listener reconfigures
        // that same reporter.
        CrashReporter reporter = CrashReporter.getInstance();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        Uri.parse(StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        synchronized (reporter) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        reporter.setReportingMode(ReportingInteractionMode.NOTIFICATION);

        // 初始化标题，文案等内容
        Bundle bundle = new Bundle();
        // Each entry is an int resource ID, not text; ErrorToastThread reads one back with
        // Bundle.getInt.
        bundle.putInt(iconKey, android.R.drawable.stat_notify_error);
        bundle.putInt(tickerKey, R.string.crash_notif_ticker_text);
        bundle.putInt(titleKey, R.string.crash_notif_title);
        bundle.putInt(textKey, R.string.crash_notif_text);
        bundle.putInt(dialogIconKey, android.R.drawable.ic_dialog_info);
        bundle.putInt(dialogTitleKey, R.string.crash_dialog_title);
        bundle.putInt(dialogTextKey, R.string.crash_dialog_text);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Mode and extras are set first, then init, then sendCrashReports, and that order is kept
        // on repeat calls as well.
        reporter.setExtras(bundle);
        // The application context is passed rather than the stored context, so the reporter does
        // not keep a caller's shorter-lived context such as an Activity.
        reporter.init(context.getApplicationContext());
        reporter.sendCrashReports();
    }

    //==============================================================================================
    // Public Methods -- SharedPreferences listener
    //==============================================================================================

    /**
     * SharePreferences变化监听
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Calling equals on the constant makes a null key simply not match, and changes to any
        // other key are ignored.
        if (enabledPrefKey.equals(key)) {

            Boolean enabled = false;
            try {

                // Reads through the stored preferences field, not the argument; as in initialize,
                // a missing value gives true and a read error leaves false.
                enabled = preferences.getBoolean(enabledPrefKey, true);
            } catch (Exception e) {

            }

            if (enabled) {
                // Turning the flag on repeats the full setup, including init and sendCrashReports.
                showCrashNotification();
            } else {
                CrashReporter.getInstance().restoreDefaultHandler();
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return;
    }
}
