/*
 * Runs the permission config download job to its end and checks its download directories. Each
 * test starts a LocalServer whose root answers with a script list or is left unanswered, points
 * PermissionManager at the application context, and calls runJobToItsEnd. The first test expects
 * the served script's exact bytes on disk, the second expects a truncated transfer kept only as a
 * partial file, and the third expects a single request.
 */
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

import callshow.common.function.permission.notification.LoadingViewHelper;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.test.rommatch.util.PermissionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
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
            // The script address uses the base this property gives for the LocalServer, or its
            // default, so the download goes to the same server.
            String base = System.getProperty(LocalServer.PROPERTY, LocalServer.DEFAULT_URL);
            String config = "{\"match_items\":[]}";
            // scriptName is the name the finished file gets, checked below, while scriptFile is
            // the address it is fetched from.
            server.put("/", "{\"code\":0,\"data\":{\"scriptList\":[{\"scriptName\":\"rom_permission.json\","
                    + "\"scriptFile\":\"" + base + "scripts/rom_permission.json\"}]}}");
            server.put("/scripts/rom_permission.json", config);
            Application app = RuntimeEnvironment.getApplication();
            // OkDownload takes its context from this provider, so it is set up before the job
            // enqueues anything.
            Robolectric.setupContentProvider(OkDownloadProvider.class);
            // the device has room for the downloads (OkDownload checks the free space first)
            ShadowStatFs.registerStats("/", 1024, 1024, 1024);
            PermissionManager.setContext(app);

            PermissionDownloadServiceApi26 service = runJobToItsEnd();
            assertTrue(server.requests().get(0).startsWith("GET / "));
            File script = new File(service.downloadDir, "rom_permission.json");
            assertTrue(script.exists());
            assertEquals(config, new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aScriptCutOffPartwayIsNotPutInPlace() throws Exception {
        LocalServer server = LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The partial file is named after the URL's last segment in LoadingViewHelper's directory,
        // while a finished script would be named after scriptName in the service's directory.
        File partial = new File(LoadingViewHelper.getDownloadDir(app), "v2.json");
        // the script's host sends 14 of the 100 bytes it announces and, once the app has written them, drops the
        // connection (OkDownload's first, trial request only reads the head)
        ServerSocket scriptHost = new ServerSocket(0);
        Thread host = new Thread(() -> {
            // Serves one connection at a time; once the socket is closed in finally, accept
            // throws, the catch swallows it and the loop ends.
            while (!scriptHost.isClosed()) {
                try (Socket socket = scriptHost.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                            StandardCharsets.ISO_8859_1));
                    boolean trial = false;
                    String line;
                    // Headers are read up to the blank line; only the trial's exact Range header
                    // sets trial.
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        trial |= line.equals("Range: bytes=0-0");
                    }
                    OutputStream out = socket.getOutputStream();
                    // Both requests get the same head, so each sees a 100-byte resource answered
                    // as a range.
                    out.write(("HTTP/1.1 206 Partial Content\r\nContent-Range: bytes 0-99/100\r\n"
                            + "Content-Length: 100\r\n\r\n{\"match_items\"").getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    long deadline = System.currentTimeMillis() + 10_000;
                    // The trial's connection is cut at once; the real one stays open until the
                    // partial file appears or ten seconds pass, so the bytes land before the cut.
                    while (!trial && !partial.exists() && System.currentTimeMillis() < deadline) {
                        Thread.sleep(20);
                    }
                    // Linger on with a zero timeout makes the close send a reset instead of an
                    // orderly end, so the client sees a broken transfer.
                    socket.setSoLinger(true, 0);
                } catch (Exception ignored) {
                }
            }
        });
        // The thread is a daemon, so one still blocked in accept cannot keep the JVM alive.
        host.setDaemon(true);
        host.start();
        try {
            server.put("/", "{\"code\":0,\"data\":{\"scriptList\":[{\"scriptName\":\"rom_permission.json\","
                    + "\"scriptFile\":\"http://127.0.0.1:" + scriptHost.getLocalPort() + "/scripts/v2.json\"}]}}");
            Robolectric.setupContentProvider(OkDownloadProvider.class);
            ShadowStatFs.registerStats("/", 1024, 1024, 1024);
            PermissionManager.setContext(app);

            PermissionDownloadServiceApi26 service = runJobToItsEnd();
            assertFalse(new File(service.downloadDir, "rom_permission.json").exists());
            assertTrue(partial.exists());
        } finally {
            scriptHost.close();
            server.stop();
        }
    }

    @Test
    public void jobEndsWithoutDownloadWhenTheServerHasNoScriptList() throws Exception {
        LocalServer server = LocalServer.start();
        try {
            PermissionManager.setContext(RuntimeEnvironment.getApplication());
            runJobToItsEnd();
            assertEquals(1, server.requests().size());
        } finally {
            server.stop();
        }
    }

    // the job runs on a worker thread and waits there until the download queue has ended
    private static PermissionDownloadServiceApi26 runJobToItsEnd() throws InterruptedException {
        PermissionDownloadServiceApi26 service =
                Robolectric.buildService(PermissionDownloadServiceApi26.class).create().get();
        // onHandleWork is called directly with an empty action; it needs its own thread because it
        // blocks until the downloads end, while this thread keeps idling the main looper.
        Thread worker = new Thread(() -> service.onHandleWork(new Intent().setAction("")));
        worker.start();
        long deadline = System.currentTimeMillis() + 20_000;
        while (worker.isAlive() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(worker.isAlive());
        return service;
    }
}
