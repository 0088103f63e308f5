/*
 * Checks that InstallRecordStore keeps a clicked ad's package in its MMKV cache until that package
 * is installed. A record is added from a StatisticsAdBean; then the package is installed through
 * the shadow PackageManager and scheduleIfPending is called. waitForCache polls the cache after
 * each step, because the store writes it from a worker thread.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An app whose ad was clicked is remembered until it is installed; then the install is
 * reported and the record leaves the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallRecordStoreTest {

    private static final String PKG = "com.example.advertised";

    @Test
    public void clickedAppIsKeptUntilInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Turns on install statistics for clicked ads, which this record-keeping relies on.
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test")
                .setEnableAdClickStatisticsInstall(true).build());
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName(PKG);
        InstallRecordStore store = InstallRecordStore.getInstance();
        // The test reads the same MMKV store that the record map is written to.
        MMKV cache = AdDisplayGate.getMmkv("");

        store.addRecord(AdAppRecord.create(bean));
        // Adding the record must, within the wait, write a map that contains the package.
        assertTrue(waitForCache(cache, true));

        PackageInfo installed = new PackageInfo();
        installed.packageName = PKG;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = PKG;
        // The shadow PackageManager now lists the package, so the next check finds it installed.
        shadowOf(app.getPackageManager()).installPackage(installed);
        store.scheduleIfPending();
        assertTrue(waitForCache(cache, false));
        assertFalse(cache.decodeString("").contains(PKG));
    }

    /** waits for the worker thread to write the record map with (or without) the package */
    private static boolean waitForCache(MMKV cache, boolean withPackage) throws InterruptedException {
        // 100 tries of 50 ms each give about five seconds before it gives up and returns false.
        for (int i = 0; i < 100; i++) {
            String json = cache.decodeString("");
            // Null means nothing has been written yet, so it keeps waiting.
            if (json != null && json.contains(PKG) == withPackage) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
