/*
 * Exercises the device-id module in three ways: loading it by class name through ZXModuleHost,
 * storing and clearing a record in EncryptedStorage, and running one HTTP call against
 * LocalServer. The last test shadows MediaType2.parseOrNull to return null, so the reply is read
 * with no media type.
 */
package com.zx.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zx.module.ZXModuleHost;
import com.zx.module.base.ZXModule;
import com.zx.module.exception.ZXModuleInvokeException;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device-id module is loaded by class name as a host loads it, started, and its store keeps records.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleEntryTest {

    @Test
    public void hostLoadsAndStartsModule() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The listener ignores every message; only the loaded module matters here.
        ZXModule module = ZXModuleHost.load(context, "com.zx.network.ModuleEntry", (type, message) -> {
        });

        assertTrue(module instanceof ModuleEntry);
        // The started flag must already be true once load has returned.
        SdkManager manager = (SdkManager) ((ModuleEntry) module).service;
        assertTrue(manager.started.get());
        try {
            // An unknown method id must throw ZXModuleInvokeException; if the call returns
            // normally, the test fails.
            module.invoke("unknown", "{}");
            fail("an unknown method id is refused");
        } catch (ZXModuleInvokeException expected) {
        }
    }

    @Test
    public void storageKeepsRecords() {
        // Set first, because the storage is reached through DatabaseHolder without any context
        // argument.
        AppSession.appContext = RuntimeEnvironment.getApplication();
        EncryptedStorage storage = DatabaseHolder.DatabaseAccessor.instance.storage;

        // Record 4 stores "zh_CN"; after reset(4), loading it gives null.
        storage.insertRecord(4, "zh_CN", false);
        assertEquals("zh_CN", storage.loadRecord(4));

        storage.reset(4);
        assertEquals(null, storage.loadRecord(4));
    }

    /** The media type patterns are hidden (read ""), on which every parse fails: the answer has no media type. */
    @Implements(MediaType2.class)
    public static class ShadowMediaType {
        @Implementation
        protected static MediaType2 parseOrNull(String mediaType) {
            // Every input, whatever its text, gives no media type.
            return null;
        }
    }

    @Test
    @Config(shadows = ShadowMediaType.class, instrumentedPackages = "com.zx.network.MediaType2")
    public void errorAnswerWithoutBodyComesBack() throws Exception {
        LocalServer server = LocalServer.start();
        try {
            // the server has no data for this path: it answers 404 without a body
            HttpRequest.Builder builder = new HttpRequest.Builder()
                    .url(System.getProperty(LocalServer.PROPERTY, LocalServer.DEFAULT_URL) + "unknown");
            Response2 response = new ApiCall(new HttpClient(), new HttpRequest(builder)).execute();

            assertEquals(404, response.code);
            // A reply without a body must read as the empty string, not as null or an exception.
            assertEquals("", response.body.readString());
        } finally {
            server.stop();
        }
    }
}
