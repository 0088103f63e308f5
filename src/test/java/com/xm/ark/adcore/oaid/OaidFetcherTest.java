/*
 * Starts an OaidFetcher with a key on a Robolectric device, which offers no id service, and waits
 * on a latch that either callback releases. The code recorded by onResult must be -1. If onOaid
 * fires instead, the code stays at its default 0 and the final assertion fails.
 */
package com.xm.ark.adcore.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The Shumeng OAID fetch on a device without an id service ends with the "no id" result.
 */
@RunWith(RobolectricTestRunner.class)
public class OaidFetcherTest {

    @Test
    public void emptyIdIsReportedAsFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback store the result, since the locals it
        // captures must be effectively final.
        int[] code = new int[1];

        new OaidFetcher(new OaidFetcher.Callback2() {
            @Override
            public void onOaid(String value) {
                done.countDown();
            }

            @Override
            public void onResult(int result) {
                code[0] = result;
                done.countDown();
            }
        }).fetch(app, "shumeng-key");
        // Runs work posted to the main looper for up to one second, in case the fetcher reports
        // through it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // await returns false after 5 seconds with no callback, which fails the test instead of
        // blocking it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(-1, code[0]);
    }
}
