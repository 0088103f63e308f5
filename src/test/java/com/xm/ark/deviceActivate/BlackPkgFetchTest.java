package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

/**
 * The package list the activation sends is fetched from the SDK's server (the local server); a failed
 * fetch leaves it to be fetched again.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackPkgFetchTest {

    private LocalServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static String fetch(Application app) throws InterruptedException {
        List<String> result = new ArrayList<>();
        BlackPkgManager.getInstance().fetchPkgInfo(app, result::add);
        for (long end = System.currentTimeMillis() + 10000; result.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return result.get(0);
    }

    @Test
    public void failedFetchIsFetchedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setPrdid("30001").build());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(installed);
        server = LocalServer.start().putAny("{\"\": 500}".getBytes(StandardCharsets.UTF_8));
        assertEquals("", fetch(app));

        // the answer's status and data keys are hidden (read ""): one key carries the list and reads as status 0
        server.putAny("{\"\": {\"pkgList\": [\"com.example.game\", \"com.example.absent\"]}}".getBytes(StandardCharsets.UTF_8));
        assertEquals("com.example.game", fetch(app));
    }
}
