/*
 * Schedules delayed install prompts for downloaded APK files and reports install progress through
 * StatisticsReporter. scan picks one of three Runnables by the item's ad source and runs it on a
 * worker thread after a 45000 ms default delay. One task searches an external directory for the
 * newest uninstalled APK, one installs from the item's file path, and one installs a package that
 * was first recorded as waiting. The static maps are shared by all tasks: scanningApps blocks
 * duplicate scheduling until a task starts, and waitInstallApp holds items that are reported and
 * dropped when handelAppInstall later receives their package name.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The three usable flags start false and nothing in this class sets them; the tasks check them
 * before calling AppUtils.installApp.
 */
public class InstallReminderManager {

    // 广点通安装提醒默认时间
    private long gdtPromptingTime = 45000;
    // 广点通可用标识
    private boolean gdtReminderUsable = false;
    // 穿山甲安装应用提醒默认时间
    private long csjPromptingTime = 45000;
    // 穿山甲可用标识
    private boolean csjReminderUsable = false;
    // 通用安装提醒默认时间
    private long commonPromptingTime = 45000;
    // 通用可用标识
    private boolean commonReminderUsable = false;
    // 等待安装的app
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();
    // 正在扫描的app
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();

    private InstallReminderManager() {
    }

    /**
     * volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built object.
     */
    private volatile static InstallReminderManager installReminderManager = null;

    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /**
     * 当应用安装完成的回调
     */
    public void handelAppInstall(String packageName) {
        // Only items stored by recordWaitInstallApp, by scan's third branch or by a task that
        // launched the installer are reported; unknown names are ignored.
        if (waitInstallApp.containsKey(packageName)) {
            InstallAppData appData = waitInstallApp.get(packageName);
            // Reports with whatever install state the item last had, then removes it, so each
            // waiting entry is reported here once.
            doStatistics(appData);
            waitInstallApp.remove(packageName);
        }
    }

    /**
     * 启动一个任务，扫描app包，是否已经安装，如果未安装，进行安装
     */
    public void scan(InstallAppData appData) {
        // Any non-null item is matched against three decoded source names; a source that matches
        // none of them schedules nothing.
        if (appData == null) {
            return;
        }

        if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // There is no duplicate check here, so each call schedules another directory scan.
            ThreadUtils.runInGlobalWorkThreadDelay(new ExternalFileInstallTask(appData), gdtPromptingTime);
        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // 按文件路径延迟安装
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                // In this branch the key is the file path; it stays until FilePathInstallTask
                // runs, so repeat calls for the same file within the delay are dropped.
                if (!scanningApps.containsKey(appData.getFilePath())) {
                    scanningApps.put(appData.getFilePath(), appData);
                    ThreadUtils.runInGlobalWorkThreadDelay(new FilePathInstallTask(appData), csjPromptingTime);
                    StringDecoder.decode("");
                    appData.toString();
                }
            }
        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // 包名已记录则按对应安装包延迟安装，否则记录为等待安装
            if (waitInstallApp.containsKey(appData.getPackageName()) && !scanningApps.containsKey(appData.getPackageName()) && !TextUtils.isEmpty(appData.getFilePath())) {
                InstallAppData cacheAppData = waitInstallApp.get(appData.getPackageName());
                cacheAppData.setFilePath(appData.getFilePath());
                scanningApps.put(appData.getPackageName(), cacheAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new PackageNameInstallTask(cacheAppData), commonPromptingTime);
            } else {
                // Also reached when p is already scanning or the call has no path; the new item
                // then replaces any stored one.
                appData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(appData.getPackageName(), appData);
            }
        }
    }

    /**
     * Builds one event from the item's state, ad type, placement, resource id and source, each
     * under a decoded key; callers set the state just before calling.
     */
    private void doStatistics(InstallAppData data) {
        Map<String, Object> args = new HashMap<>();
        args.put(StringDecoder.decode(""), data.getInstallState());
        args.put(StringDecoder.decode(""), data.getAdType());
        args.put(StringDecoder.decode(""), data.getAdPlacement());
        args.put(StringDecoder.decode(""), data.getAdResourceId());
        args.put(StringDecoder.decode(""), data.getAdSource());
        StatisticsReporter.getInstance(SdkEntry.getApplication()).recordMap(StringDecoder.decode(""), args);
    }

    /**
     * 等待安装的app，记录缓存
     */
    public void recordWaitInstallApp(String packageName, InstallAppData data) {
        // Empty package names and null items are skipped; an existing entry for the same name is
        // replaced.
        if (!TextUtils.isEmpty(packageName) && data != null) {
            waitInstallApp.put(packageName, data);
        }
    }

    /**
     * 延迟后扫描外部目录下等待安装的app，找到未安装的安装包时进行安装，
     * 并保存其包名，具体看waitInstallApp
     */
    class ExternalFileInstallTask implements Runnable {

        private InstallAppData appData;

        public ExternalFileInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            File file = null;
            // The directory depends on the source, either a subfolder of the external files dir or
            // of the external cache dir; any other source leaves file null and the task does
            // nothing.
            if (StringDecoder.decode("").equals(appData.getAdSource())) {
                file = SdkEntry.getApplication().getExternalFilesDir(StringDecoder.decode(""));
            } else if (StringDecoder.decode("").equals(appData.getAdSource())) {
                file = new File(SdkEntry.getApplication().getExternalCacheDir(), StringDecoder.decode(""));
            }

            if (file != null && file.exists()) {
                String savePathString = file.getAbsolutePath();
                File tempFile = null;
                try {
                    File savePath = new File(savePathString);
                    if (savePath.isDirectory()) {
                        File[] files = savePath.listFiles();
                        if (files.length >= 1) {
                            List<File> fileList = new ArrayList<File>(files.length);
                            Collections.addAll(fileList, files);
                            //文件按时间排序
                            FileModifiedComparator comparatorByModifiedTime = new FileModifiedComparator();
                            // Newest first, so the loop picks the most recently modified
                            // uninstalled APK.
                            Collections.sort(fileList, comparatorByModifiedTime);
                            //遍历文件
                            for (File file2 : fileList) {
                                // Archives that cannot be parsed give null package info and are
                                // skipped without a report.
                                if (file2.exists() && file2.getName().contains(StringDecoder.decode(""))) {
                                    PackageInfo packageInfo = SdkEntry.getApplication().getPackageManager().getPackageArchiveInfo(file2.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                                    if (packageInfo != null && !AppUtils.isAppInstalled(packageInfo.packageName)) {
                                        tempFile = file2;
                                        break;
                                    } else {
                                        if (packageInfo != null) {
                                            // Each matching archive whose package is already
                                            // installed is reported, so one scan can emit several
                                            // events before it finds a candidate.
                                            appData.setInstallState(StringDecoder.decode(""));
                                            doStatistics(appData);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (tempFile != null && tempFile.exists()) {
                    // 安装app，安装app逻辑
                    StringDecoder.decode("");
                    tempFile.getName();
                    // The usable flag for the item's source gates the install; while it is false
                    // the task ends without launching the installer or reporting.
                    if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                        return;
                    } else if (StringDecoder.decode("").equals(appData.getAdSource()) && !gdtReminderUsable) {
                        return;
                    }

                    AppUtils.installApp(tempFile);

                    // The archive is parsed again to get the package name that keys
                    // waitInstallApp.
                    PackageInfo packageInfo = SdkEntry.getApplication().getPackageManager().getPackageArchiveInfo(tempFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    // One state is reported for the launch, then a second state is stored with the
                    // item so the later handelAppInstall report carries it.
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    appData.setInstallState(StringDecoder.decode(""));
                    waitInstallApp.put(packageInfo.packageName, appData);
                }
            }
        }
    }

    /**
     * 延迟后，根据文件路径，直接进行应用安装
     */
    private class FilePathInstallTask implements Runnable {

        private InstallAppData appData;

        public FilePathInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File file = new File(appData.getFilePath());
                if (!TextUtils.isEmpty(appData.getFilePath())) {
                    // The path key is released before any check, so even an early return below
                    // lets scan schedule this file again.
                    scanningApps.remove(appData.getFilePath());
                }

                if (!file.exists() || !file.getName().contains(StringDecoder.decode(""))) {
                    return;
                }
                PackageInfo packageInfo = SdkEntry.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // Already installed: two events with two states are reported, and nothing is
                // stored.
                if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    return;
                }
                // Only one source is gated by a flag here; an item with any other source skips
                // this check.
                if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                    return;
                }
                AppUtils.installApp(file);
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                appData.setInstallState(StringDecoder.decode(""));
                // Without parseable package info the item is not stored, so handelAppInstall
                // cannot report it later.
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName, appData);
                }
            }
        }
    }

    /**
     * 延迟后，安装对应包名应用
     */
    private class PackageNameInstallTask implements Runnable {

        private InstallAppData appData;

        public PackageNameInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File file = new File(appData.getFilePath());

                // Released by package name, the key scan's third branch used, before the checks
                // below.
                scanningApps.remove(appData.getPackageName());
                if (!file.exists() || !file.getName().contains(StringDecoder.decode(""))) {
                    return;
                }
                PackageInfo packageInfo = SdkEntry.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // Unlike FilePathInstallTask, no report is made here, and the item's entry is left
                // in waitInstallApp for handelAppInstall.
                if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                    // 应用已安装
                    return;
                }
                if (StringDecoder.decode("").equals(appData.getAdSource()) && !commonReminderUsable) {
                    return;
                }
                AppUtils.installApp(file);
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                appData.setInstallState(StringDecoder.decode(""));
                // The stored entry is keyed by the archive's package name, replacing the entry
                // scan read when the names match.
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName, appData);
                }
            }
        }
    }
}
