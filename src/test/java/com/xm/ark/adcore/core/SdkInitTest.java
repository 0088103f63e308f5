/*
 * Runs SdkEntry's two-step start against a local server and a shadowed MdidSdkHelper. The server
 * answers any request with one protobuf Response that wraps a global config. initSdk alone leaves
 * the SDK started but not initialized. initOnPrivacyAgree then registers the scene-ad module
 * service with the builder's product and channel values, and records the OAID the shadow supplies.
 * The config arrives asynchronously, so the test polls for it before checking what AdConfigManager
 * exposes.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import com.blankj.utilcode.util.Utils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import localserver.LocalServer;

/**
 * SDK init through SdkEntry — pre-init without consent, then the full init, which
 * registers the module services, reads the device's OAID and fetches the global config from the SDK's server
 * (the local server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = SdkInitTest.ShadowMdidSdkHelper.class,
        instrumentedPackages = "com.bun.miitmdid.core")
public class SdkInitTest {

    /** A device whose id service gives an OAID (the MSA stand-in answers "not supported"). */
    @Implements(MdidSdkHelper.class)
    public static class ShadowMdidSdkHelper {
        /**
         * Replaces the real static InitSdk. It calls the listener at once with a supplier that
         * reports support and a fixed OAID, then returns 0, so the test can read the id right
         * after init without waiting.
         */
        @Implementation
        protected static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
            listener.OnSupport(true, new IdSupplier() {
                @Override public boolean isSupported() { return true; }
                @Override public String getOAID() { return "oaid-77"; }
            });
            return 0;
        }
    }

    private LocalServer server;

    @After
    public void stopServer() {
        // Still null when the test failed before the server was started.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void initWithConsentRegistersServicesAndLoadsTheGlobalConfig() throws Exception {
        // The ad type 2 entry carries overTime 3000, which the final assertions read back through
        // getConfigById(2). expireTime 45 is set but never compared.
        GlobalConfigBeanPb.Resp globalConfig = GlobalConfigBeanPb.Resp.newBuilder()
                .setProjectId("project-7")
                .setBidCacheLimit(5)
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder()
                        .setAdType(2).setExpireTime(45).setOverTime(3000))
                .build();
        // putAny serves the same bytes to every request. Code 0, with the config serialized into
        // data, is the envelope the SDK unpacks.
        server = LocalServer.start().putAny(NetProtobuf.Response.newBuilder()
                .setCode(0)
                .setData(globalConfig.toByteString())
                .build()
                .toByteArray());
        Application app = RuntimeEnvironment.getApplication();
        // what the host does at start: MMKV, and blankj's Utils (its provider starts it on a device)
        MMKV.initialize(app);
        Utils.init(app);
        SceneAdParams params = SceneAdParams.builder()
                .setPrdid("30001")
                .setChannel2("store")
                .setActivityChannel2("campaign")
                .setAppVersionCode(102)
                .setNetMode(1)
                .build();

        // Before consent only the pre-init step runs: the SDK reports started but not yet
        // initialized.
        SdkEntry.initSdk(app, params);
        assertTrue(SdkEntry.isStarted());
        assertFalse(SdkEntry.isInitialized());

        SdkEntry.initOnPrivacyAgree(app, params);
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        assertTrue(service instanceof SceneAdModuleService);
        assertEquals("30001", service.getPrdId());
        assertEquals("store", service.getCurChannel());
        assertEquals("campaign", service.getActivityChannel());
        assertEquals("oaid-77", SdkEntry.getMdidInfo().getOaid());

        // The config request is answered asynchronously. The loop alternates between idling the
        // main looper and sleeping 50 ms, and stops when the cache holds a config or after 10
        // seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (AdConfigCache.getGlobalConfig() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If the deadline passes with no config, this assertion and the ones after it fail instead
        // of the test hanging.
        assertTrue(SdkEntry.isInitialized());
        assertEquals("project-7", AdConfigManager.getInstance().getProjectId());
        assertEquals(5, AdConfigManager.getInstance().bidCacheLimit);
        assertEquals(3000, AdConfigManager.getInstance().getConfigById(2).overTime);
        // cached (it has position-type configs); its hidden store keys read "" here, so its fields are not compared
        assertNotNull(AdConfigCache.getGlobalConfig());
    }
}
