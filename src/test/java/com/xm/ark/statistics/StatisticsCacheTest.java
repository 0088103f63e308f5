package com.xm.ark.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import localserver.LocalServer;
import unnamed.UploadQueue;

/**
 * Issue 5 job 1 and issue 4 job 6: a statistics event (a generic one, and one of the ad funnel) is
 * cached in the Room store, then sent to the SDK's server (the local server) and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsCacheTest {

    private final ExecutorService db = Executors.newSingleThreadExecutor();

    private LocalServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        // the SDK's answer for a good upload: status 0 (its status key is a hidden string)
        server = LocalServer.start().putAny("{\"\":0}".getBytes(StandardCharsets.UTF_8));
        app = ApplicationProvider.getApplicationContext();
        SdkEntry.initOnPrivacyAgree(app, SceneAdParams.builder().setPrdid("30001").build());
    }

    @After
    public void tearDown() {
        server.stop();
        db.shutdown();
    }

    private <T> T onDb(Callable<T> query) throws Exception {
        return db.submit(query).get();
    }

    private boolean cached(String text) throws Exception {
        List<Stat> pending = onDb(() -> StatDatabaseHolder.getDao().getPendingStats());
        for (Stat stat : pending) {
            if (stat.content != null && stat.content.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void assertCachedThenUploaded(String text) throws Exception {
        waitFor(() -> cached(text));
        assertTrue(cached(text));

        UploadQueue.getInstance(app).flush();
        waitFor(() -> onDb(() -> StatDatabaseHolder.getDao().countNotUploaded()) == 0);

        assertEquals(0, (int) onDb(() -> StatDatabaseHolder.getDao().countNotUploaded()));
        assertFalse(cached(text));
        assertFalse(server.requests().isEmpty());
        assertTrue(server.requests().get(0).startsWith("POST"));
    }

    @Test
    public void recordedEventIsCachedThenUploaded() throws Exception {
        StatisticsReporter.getInstance(app).recordEventName("open_settings");

        assertCachedThenUploaded("open_settings");
    }

    @Test
    public void adFunnelEventIsCachedThenUploaded() throws Exception {
        unnamed.StatisticsReporter.reportCustomEvent("ad_show", "position-42");

        assertCachedThenUploaded("position-42");
    }
}
