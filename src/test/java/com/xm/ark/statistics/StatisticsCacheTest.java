package com.xm.ark.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.deviceActivate.DeviceActivateHelper;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import localserver.LocalServer;
import unnamed.UploadQueue;

/**
 * A statistics event (a generic one, and one of the ad funnel) is
 * cached in the Room store, then sent to the SDK's server (the local server) and cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsCacheTest {

    private final ExecutorService db = Executors.newSingleThreadExecutor();

    private LocalServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        // the SDK's answer for a good upload: status 0 (its status key is a hidden string)
        server = LocalServer.start().putAny("{\"\":0}".getBytes(StandardCharsets.UTF_8));
        app = RuntimeEnvironment.getApplication();
        // what the host does at start: MMKV, and blankj's Utils (its provider starts it on a device)
        MMKV.initialize(app);
        Utils.init(app);
        SdkEntry.initSdk(app, SceneAdParams.builder().setPrdid("30001").build());
        // the user has agreed to the privacy policy: events are sent, not held back
        DeviceActivateHelper.getInstance().updateState(true, false);
    }

    @After
    public void tearDown() {
        server.stop();
        db.shutdown();
    }

    private <T> T onDb(Callable<T> query) throws Exception {
        return db.submit(query).get();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private int notUploaded() throws Exception {
        return onDb(() -> StatDatabaseHolder.getDao().countNotUploaded());
    }

    /** The event goes into the Room cache (one more row not uploaded), then the upload empties it. */
    private void assertCachedThenUploaded(Runnable report) throws Exception {
        int before = notUploaded();
        report.run();
        waitFor(() -> notUploaded() > before);
        assertTrue(notUploaded() > before);

        UploadQueue.getInstance(app).flush();
        waitFor(() -> notUploaded() == 0);

        assertEquals(0, notUploaded());
        assertFalse(server.requests().isEmpty());
        assertTrue(server.requests().get(0).startsWith("POST"));
    }

    @Test
    public void recordedEventIsCachedThenUploaded() throws Exception {
        assertCachedThenUploaded(() -> StatisticsReporter.getInstance(app).recordEventName("open_settings"));
    }

    @Test
    public void adFunnelEventIsCachedThenUploaded() throws Exception {
        assertCachedThenUploaded(() -> unnamed.StatisticsReporter.reportCustomEvent("ad_show", "position-42"));
    }
}
