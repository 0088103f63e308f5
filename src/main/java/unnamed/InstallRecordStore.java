/*
 * Tracks apps that were clicked through ads but are not yet installed, keyed by package name, and
 * reports an install once the package appears on the device. Records live in a concurrent map that
 * is restored from MMKV JSON when the instance is built and written back after each purge.
 * addRecord and scheduleIfPending hand the work to a background HandlerThread, whose single queued
 * task runs purgeInstalled at once and then every 60 seconds while records remain. Both entry
 * points do nothing while the scene parameters turn off ad-click install statistics.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallRecordStore {

    private static final String keyName;
    private final MMKV store;
    /** key = pkg */
    private final Map<String, AppDownloadRecord> pending = new ConcurrentHashMap<>();
    private static final String cacheKey;
    /**
     * Created and started lazily by scheduleFlush; purgeInstalled relies on it already existing
     * when it reschedules itself.
     */
    private DelayedWorker worker;

    static {
        keyName = StringDecoder.decode("");
        StringDecoder.decode("");
        cacheKey = StringDecoder.decode("");
    }

    InstallRecordStore() {
        store = AdDisplayGate.getMmkv(StringDecoder.decode(""));
        //初始化时拿到缓存的数据，字符串转map
        String cacheRecordsJson = store.decodeString(StringDecoder.decode(""));
        // A missing or empty cache leaves the map empty, and a parse that returns null is ignored
        // the same way.
        if (!TextUtils.isEmpty(cacheRecordsJson)) {
            //从json中解析
            Map<String, AppDownloadRecord> recordMap = GsonUtils.fromJson(
                    cacheRecordsJson, new RecordMapToken(this).getType());
            if (recordMap != null) {
                pending.putAll(recordMap);
            }
        }
    }

    /**
     * Holder 持有单例
     */
    private static class Holder {
        /**
         * The holder class is initialised on the first getInstance call, so the constructor's MMKV
         * read happens then, once per process, under JVM class-initialisation locking.
         */
        private static final InstallRecordStore INSTANCE = new InstallRecordStore();
    }

    /**
     * 获取单例
     */
    public static InstallRecordStore getInstance() {
        InstallRecordStore instance = Holder.INSTANCE;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * Starts the worker the first time through, then replaces any queued purge with one that runs
     * immediately, so repeated calls never stack up several pending purges.
     */
    private void scheduleFlush() {
        if (worker == null) {
            worker = new DelayedWorker(this::purgeInstalled);
            DelayedWorker.startWorker(worker);
        }
        if (!pending.isEmpty()) {
            StringDecoder.decode("");

            DelayedWorker.postDelayed(worker, 0L);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 启动和轮询安装消息
     */
    public void scheduleIfPending() {

        if (!SdkEntry.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        if (pending.isEmpty()) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Resumes polling for records restored from the cache, such as after a process restart
        // when no addRecord call has happened yet.
        scheduleFlush();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * 记录为扫描 app 记录
     *
     * @param cachedInfo 扫描到了 app 记录
     */
    public void addRecord(AdAppRecord cachedInfo) {

        if (!SdkEntry.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        if (cachedInfo == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        AppDownloadRecord info = new AppDownloadRecord();
        String packageName = cachedInfo.getPackageName();

        // An app that is already installed at click time gets no record, so no install is ever
        // reported for it.
        if (AppUtils.isAppInstalled(packageName)) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        info.setPackageName(packageName);
        info.setClickTime(cachedInfo.getTimestamp());
        // The appName field carries the ad's statistics bean as JSON, which purgeInstalled parses
        // back to report the install.
        info.setAppName(GsonUtils.toJson(cachedInfo.adBean));

        // put replaces any earlier record for the same package, so a second click keeps only the
        // latest timestamp and bean.
        pending.put(packageName, info);
        scheduleFlush();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 清理已过期或已安装的记录，已安装的上报安装
     */
    public void purgeInstalled() {
        if (pending.isEmpty()) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        StringDecoder.decode("");

        if (SdkEntry.isDebug()) {
            String log = StringDecoder.decode("") + pending;
        }
        // Keys to drop are collected first and removed after the scan. A record is dropped once it
        // has expired or its package is installed, and all others stay for the next round.
        Iterator<String> iterator = pending.keySet().iterator();
        ArrayList<String> removeArr = new ArrayList<>();

        while (iterator.hasNext()) {
            String pkgName = iterator.next();
            if (pending.get(pkgName).isExpired()) {
                StringDecoder.decode("");
                removeArr.add(pkgName);
                continue;
            }

            if (AppUtils.isAppInstalled(pkgName)) {
                StringDecoder.decode("");


                String appName = pending.get(pkgName).getAppName();
                if (appName != null) {
                    // The bean is rebuilt from the JSON stored by addRecord and flagged as an
                    // install before it is reported.
                    StatisticsAdBean adBean = GsonUtils.fromJson(appName, StatisticsAdBean.class);
                    adBean.setInstall(true);
                    StatisticsReporter.reportAdInstallClick(adBean);
                }
                removeArr.add(pkgName);
                continue;
            }

            StringDecoder.decode("");
        }

        for (String key : removeArr) {
            pending.remove(key);
        }

        // Persists on a shared executor thread, so the JSON reflects the map as it stands when
        // that task runs.
        CommonCachedExecutors.getInstance().execute(() -> {
            store.encode(cacheKey, GsonUtils.toJson(pending));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Example: with one unexpired, uninstalled record left, the next purge runs 60000 ms (one
        // minute) later. An empty map stops the polling until scheduleFlush is called again.
        if (!pending.isEmpty()) {
            StringDecoder.decode("");

            DelayedWorker.postDelayed(worker, 60000L);
        } else {
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * HandlerThread wrapper that runs one fixed task on its own looper thread.
     */
    private static class DelayedWorker extends HandlerThread {
        private final Runnable task; private Handler handler;

        public DelayedWorker(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        /**
         * getLooper blocks until the started thread has prepared its looper, so the Handler is
         * bound to the worker thread and the task runs there rather than on the caller.
         */
        static void startWorker(DelayedWorker worker) {
            worker.start();

            if (worker.handler == null) {
                worker.handler = new Handler(worker.getLooper());
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Must follow startWorker, because handler is null before it. Clearing every callback
         * first keeps at most one queued run of the task.
         */
        static void postDelayed(DelayedWorker worker, long l) {
            worker.handler.removeCallbacksAndMessages(null);
            worker.handler.postDelayed(worker.task, l);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
