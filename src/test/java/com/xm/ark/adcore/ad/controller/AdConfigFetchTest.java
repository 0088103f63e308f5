/*
 * Drives the SDK's position-config fetch end to end under Robolectric: a local server answers with
 * a protobuf envelope whose data is a strategy, the host start-up initializes MMKV, blankj's Utils
 * and the SDK, and load() asks the position config controller for one position, then polls the
 * main looper until a listener answers. The tests check four things: that the answer is converted
 * into a PositionConfigBean and cached under its position id; that a second load falls back to
 * that cache once the server is replaced; that fields unknown to the client are tolerated; and
 * that the auto strategy manager hands an already finished result to a callback added later.
 */
package com.xm.ark.adcore.ad.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.proto.bean.NetProtobuf;

import com.blankj.utilcode.util.Utils;
import com.google.protobuf.UnknownFieldSet;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

/**
 * A position's strategy comes from the SDK's server (the local server) as protobuf,
 * is converted, handed to the requester and cached; when the server fails, the cached one is used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigFetchTest {

    /**
     * The current test's server; it stays null until a test starts one, so stopServer does nothing
     * for a test that never did.
     */
    private LocalServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * One CSJ item with ad type 2 and priority 1 under "stg-9"; the position-level vAdPosId "v-1"
     * is expected back on the converted item, not on the bean.
     */
    private static AdConfigProto.AdConfigResp strategy() {
        return AdConfigProto.AdConfigResp.newBuilder()
                .setStgId("stg-9")
                .setAdPositionType(2)
                .setVAdPosId("v-1")
                .addAdConfig(AdConfigProto.AdConfigItem.newBuilder()
                        .setAdId("902101").setAdPlatform("CSJ").setAdType(2).setPriorityS(1))
                .build();
    }

    /**
     * Returns the loaded bean, or null when the listener reports a failure or nothing comes within
     * 10 seconds; the failure text only ends the wait.
     */
    private static PositionConfigBean load(Application app, String position) throws Exception {
        AtomicReference<PositionConfigBean> loaded = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        AdConfig config = AdConfig.builder()
                .setProdId(position)
                .setTitle("session-1")
                .setAdListener(new AdConfigListener() {
                    @Override
                    public void onConfigLoaded(PositionConfigBean bean) {
                        loaded.set(bean);
                    }

                    @Override
                    public void onConfigFailed(int code, String message) {
                        failed.set(code + " " + message);
                    }
                })
                .build();
        AdPositionConfigController.getInstance(app).loadPositionConfig(config);
        // Each round runs what is queued on the paused main looper, then sleeps 50 ms so work on
        // other threads, such as the network answer, can post its result.
        long deadline = System.currentTimeMillis() + 10000;
        while (loaded.get() == null && failed.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return loaded.get();
    }

    private static Application startHost() {
        Application app = RuntimeEnvironment.getApplication();
        // what the host does at start: MMKV, and blankj's Utils (its provider starts it on a device)
        MMKV.initialize(app);
        Utils.init(app);
        // Product id "30001" is the only SDK parameter these tests set.
        SdkEntry.initSdk(app, SceneAdParams.builder().setPrdid("30001").build());
        return app;
    }

    @Test
    public void positionConfigIsFetchedConvertedAndCached() throws Exception {
        // Code 0 with the serialized strategy as data is the envelope the fetch decodes into the
        // position config.
        server = LocalServer.start().putAny(NetProtobuf.Response.newBuilder()
                .setCode(0).setData(strategy().toByteString()).build().toByteArray());
        Application app = startHost();

        PositionConfigBean config = load(app, "pos-1");

        assertNotNull(config);
        assertEquals("stg-9", config.getStgId());
        assertEquals(1, config.getAdConfig().size());
        PositionConfigBean.PositionConfigItem item = config.getAdConfig().get(0);
        assertEquals("902101", item.getAdId());
        assertEquals("CSJ", item.getAdPlatform());
        assertEquals("v-1", item.getVAdPosId());
        // A bean that came from the network is not flagged as a local cache config.
        assertFalse(config.isLocalCacheConfig());
        // The cache is keyed by the position id that load passed as the product id.
        assertTrue(AdConfigCache.hasPositionConfig("pos-1"));
        assertEquals("stg-9", AdConfigCache.getPositionConfig("pos-1").getStgId());
    }

    @Test
    public void serverFailureFallsBackToTheCachedConfig() throws Exception {
        server = LocalServer.start().putAny(NetProtobuf.Response.newBuilder()
                .setCode(0).setData(strategy().toByteString()).build().toByteArray());
        Application app = startHost();
        // The first load fills the cache for pos-2; the server is then replaced by one with
        // nothing put, so the second load can only answer from that cache, flagged
        // isLocalCacheConfig.
        load(app, "pos-2");
        server.stop();
        server = LocalServer.start();

        PositionConfigBean config = load(app, "pos-2");

        assertNotNull(config);
        assertTrue(config.isLocalCacheConfig());
        assertEquals("stg-9", config.getStgId());
    }

    @Test
    public void answerWithFieldsItDoesNotKnowIsReadAsProtobufReadsIt() throws Exception {
        // a newer server's answer: a field this client does not know (a double, written as fixed64)
        UnknownFieldSet newer = UnknownFieldSet.newBuilder()
                .addField(40, UnknownFieldSet.Field.newBuilder().addFixed64(Double.doubleToLongBits(1.5)).build()).build();
        // setUnknownFields writes field 40 into the strategy's bytes; protobuf parsing sets such a
        // field aside, so the stg-9 id and the item still read as usual.
        server = LocalServer.start().putAny(NetProtobuf.Response.newBuilder().setCode(0)
                .setData(strategy().toBuilder().setUnknownFields(newer).build().toByteString()).build().toByteArray());
        Application app = startHost();

        PositionConfigBean config = load(app, "pos-3");

        assertNotNull(config);
        assertEquals("stg-9", config.getStgId());
        assertEquals("902101", config.getAdConfig().get(0).getAdId());
    }

    @Test
    public void autoStrategyResultReachesACallbackAddedAfterIt() throws Exception {
        // The default AdAutoStrategyResponse serializes to no bytes, yet with code 0 the request
        // is expected to reach onSuccess.
        server = LocalServer.start().putAny(NetProtobuf.Response.newBuilder().setCode(0)
                .setData(AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance().toByteString()).build().toByteArray());
        startHost();
        AtomicReference<String> answered = new AtomicReference<>();
        AdAutoStrategyManager.getInstance().requestStrategy(new ICommonRequestListener<AutoStrategyConfig>() {
            @Override
            public void onSuccess(AutoStrategyConfig config) {
                answered.set("success");
            }

            @Override
            public void onFail(String message) {
                answered.set("fail " + message);
            }
        });
        // The same polling as load, ended by either callback or after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; answered.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("success", answered.get());

        AtomicReference<Boolean> result = new AtomicReference<>();
        // The callback is added only after the request has ended, and the assertion follows
        // without idling the looper, so the stored result must be handed to it at once as TRUE.
        AdAutoStrategyManager.getInstance().addCallback(result::set);

        assertEquals(Boolean.TRUE, result.get());
    }
}
