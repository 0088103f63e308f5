package com.test.rommatch.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.test.rommatch.util.PermissionManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionConfigDownloadTest {

    @Test
    public void requestsTheScriptListAndDownloadsEachScript() throws Exception {
        LocalServer server = LocalServer.start();
        try {
            String base = System.getProperty(LocalServer.PROPERTY, LocalServer.DEFAULT_URL);
            String config = "{\"match_items\":[]}";
            server.put("/", "{\"code\":0,\"data\":{\"scriptList\":[{\"scriptName\":\"rom_permission.json\","
                    + "\"scriptFile\":\"" + base + "scripts/rom_permission.json\"}]}}");
            server.put("/scripts/rom_permission.json", config);
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(OkDownloadProvider.class);
            // the device has room for the downloads (OkDownload checks the free space first)
            ShadowStatFs.registerStats("/", 1024, 1024, 1024);
            PermissionManager.setContext(app);

            PermissionDownloadServiceApi26 service =
                    Robolectric.buildService(PermissionDownloadServiceApi26.class).create().get();
            // the job runs on a worker thread and waits there until the download queue has ended
            Thread worker = new Thread(() -> service.onHandleWork(new Intent().setAction("")));
            worker.start();
            long deadline = System.currentTimeMillis() + 20_000;
            while (worker.isAlive() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertFalse(worker.isAlive());
            assertTrue(server.requests().get(0).startsWith("GET / "));
            File script = new File(service.downloadDir, "rom_permission.json");
            assertTrue(script.exists());
            assertEquals(config, new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }

    @Test
    public void jobEndsWithoutDownloadWhenTheServerHasNoScriptList() throws Exception {
        LocalServer server = LocalServer.start();
        try {
            PermissionManager.setContext(RuntimeEnvironment.getApplication());
            PermissionDownloadServiceApi26 service =
                    Robolectric.buildService(PermissionDownloadServiceApi26.class).create().get();
            Thread worker = new Thread(() -> service.onHandleWork(new Intent().setAction("")));
            worker.start();
            long deadline = System.currentTimeMillis() + 10_000;
            while (worker.isAlive() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertFalse(worker.isAlive());
            assertEquals(1, server.requests().size());
        } finally {
            server.stop();
        }
    }
}
