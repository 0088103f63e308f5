package com.xm.ark.adcore.ad.loader;

import java.util.Collections;
import com.xm.ark.adcore.global.AdSourceType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Pair;
import android.widget.FrameLayout;

import com.android.volley.AuthFailureError;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.CachePool;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.core.bean.BottomAdPoolItemHolder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTAdLoaderGenerator;
import com.xm.ark.gdtcore.GDTSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import unnamed.RewardVideoAdWorker;
import unnamed.TaskDispatcher;

/**
 * An AdWorker loads a reward-video position whose strategy the SDK's server (the local
 * server) serves, through the stratify group and the CSJ loader to the CSJ stand-in, shows it and closes;
 * a bidding position's S2S winner fetches its ad and shows, and a refused bid leaves the other item,
 * whenever the bid answer comes within the position's bid wait; a waterfall group runs another pass for a request
 * that came during one and cuts a loop in its chain; a loaded ad that no worker holds shows; a banner that the network
 * answers with no ad fails its position at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {AdLoadShowCloseTest.ShadowFactory.class, AdLoadShowCloseTest.ShadowLoader.class},
        instrumentedPackages = {"com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory", "com.xm.ark.adcore.ad.loader.AdLoader"})
public class AdLoadShowCloseTest {

    /** The generator's class name is built from hidden pieces (read ""): hand the one Class.forName would find. */
    @Implements(AdComponentLoaderFactory.class)
    public static class ShadowFactory {
        static IAdComponentLoaderGenerator generator;

        @Implementation
        protected static IAdComponentLoaderGenerator reflectGenerateInterface(String className) {
            return generator;
        }
    }

    /**
     * A failed load's message is split at a hidden separator (read ""), where the split never ends:
     * take the message whole, with the default code.
     */
    @Implements(AdLoader.class)
    public static class ShadowLoader {
        @Implementation
        protected Pair<Integer, String> getCodeMsgFromMessage(String message) {
            return new Pair<>(AdLoader.FAILED_DEFAULT, message);
        }
    }

    /** The CSJ network answers a banner load with no ad. */
    @Implements(TTAdNative.class)
    public static class EmptyBannerAnswer {
        @Implementation
        protected void loadBannerExpressAd(AdSlot slot, TTAdNative.NativeExpressAdListener listener) {
            listener.onNativeExpressAdLoad(Collections.emptyList());
        }
    }

    private LocalServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static void await(List<String> events, String event) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!events.contains(event) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * As await, while the clock goes on once clockRuns holds (it stands still until then, however late an answer comes):
     * the position's bidding waits its time before it picks.
     */
    private static void awaitInTime(List<String> events, String event, BooleanSupplier clockRuns) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (events.stream().noneMatch(e -> e.startsWith(event)) && System.currentTimeMillis() < deadline) {
            if (clockRuns.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(50);
        }
    }

    private static AdConfigProto.AdConfigItem.Builder item(String platform, String adId, int adType) {
        return AdConfigProto.AdConfigItem.newBuilder().setAdId(adId).setAdPlatform(platform).setAdType(adType)
                .setPriorityS(1).setBestWaiting(5000);
    }

    private void startSdk(IAdComponentLoaderGenerator generator, String platform, AdSource source, int adType, AdSourceType form,
                          String adId, boolean enableCache) throws Exception {
        startSdk(generator, platform, source, adType, form, AdConfigProto.AdConfigResp.newBuilder().setStgId("stg-3")
                .setAdPositionType(2).setEnableCache(enableCache).addAdConfig(item(platform, adId, adType)).build());
    }

    @SuppressWarnings("unchecked")
    private void startSdk(IAdComponentLoaderGenerator generator, String platform, AdSource source, int adType, AdSourceType form,
                          AdConfigProto.AdConfigResp strategy) throws Exception {
        ShadowFactory.generator = generator;
        server = LocalServer.start().putAny(NetProtobuf.Response.newBuilder().setCode(0)
                .setData(strategy.toByteString()).build().toByteArray());
        Application app = RuntimeEnvironment.getApplication();
        // what the host does at start: MMKV, and blankj's Utils (its provider starts it on a device)
        MMKV.initialize(app);
        Utils.init(app);
        // the show-time tasks (RevenueStore, EcpmStatsManager, ...) read their stats under hidden MMKV keys (read ""),
        // where the SDK's config caches also land here: start them before those, finding no stats as on a fresh install
        TaskDispatcher.getInstance();
        // the OAID fetch's report flag and the permission helper's times share one hidden prefs key here ("" in ""),
        // so a shown ad's activity would read the flag as a time: this init does not ask for the OAID
        SceneAdParams params = SceneAdParams.builder().setPrdid("30001").setCsjAppId("5001").setGdtAppId("6001")
                .setNeedInitOaid(false).build();
        SdkEntry.initOnPrivacyAgree(app, params);
        // registerSource keys each source by its hidden platform name and creates it by a hidden class name
        // (both read ""): put the source where it would have
        Field sources = AdSourceManager.class.getDeclaredField("adSources");
        sources.setAccessible(true);
        ((Map<String, AdSource>) sources.get(AdSourceManager.requireInstance())).put(platform, source);

        // the source-type tables are keyed by hidden source names (read ""): give this source's table where it stands
        SourceTypeMapper.sourceTypeMap.put(source.getSourceType(), Collections.singletonMap(adType, form));
    }

    @Test
    public void rewardPositionLoadsShowsAndCloses() throws Exception {
        startSdk(new CSJAdLoaderGenerator(), "CSJ", new CSJSource(), 2, AdSourceType.REWARD_VIDEO, "90212", false);
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos-3"), new AdWorkerParams(), new AdEventListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed " + msg); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onRewardFinish() { events.add("reward"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        worker.load();
        await(events, "loaded");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        worker.show(activity);
        await(events, "closed");
        worker.destroy();

        assertEquals(Arrays.asList("loaded", "showed", "reward", "closed"), events);
    }

    @Test
    @Config(shadows = EmptyBannerAnswer.class, instrumentedPackages = "com.bytedance.sdk.openadsdk.TTAdNative")
    public void bannerLoadAnsweredWithNoAdFailsThePosition() throws Exception {
        startSdk(new CSJAdLoaderGenerator(), "CSJ", new CSJSource(), 20, AdSourceType.BANNER,
                AdConfigProto.AdConfigResp.newBuilder().setStgId("stg-24").setAdPositionType(1).setBidStrategy(true)
                        .addAdConfig(item("CSJ", "90241", 20)).build());
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos-24"), new AdWorkerParams(), new AdEventListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
        });
        worker.load();
        // the clock stands still: the position's wait does not run out
        await(events, "failed");

        assertEquals(Collections.singletonList("failed"), events);
    }

    @Test
    public void shownBannerLeavesItsContainerWhenDestroyed() throws Exception {
        startSdk(new GDTAdLoaderGenerator(), "GDT", new GDTSource(), 10, AdSourceType.BANNER, "902110", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-10"), params, new AdEventListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdShowed() { events.add("showed"); }
        });
        worker.load();
        await(events, "loaded");
        worker.show(activity);
        await(events, "showed");
        assertEquals(1, container.getChildCount());
        // the banner's removal callback destroys it again while it leaves the window
        worker.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void preloadedPositionIsHandedToItsWorkerLoadedAndShown() throws Exception {
        startSdk(new CSJAdLoaderGenerator(), "CSJ", new CSJSource(), 2, AdSourceType.REWARD_VIDEO, "90222", true);
        PreLoadBean.AdConfigBean position = new PreLoadBean.AdConfigBean();
        position.adPosId = "pos-22";
        PreLoadBean preload = new PreLoadBean();
        preload.adLoadQueueSize = 1;
        preload.positionList = new ArrayList<>(Collections.singletonList(position));
        // the preload list and the position strategy are asked at one URL here (hidden paths read ""): the list's answer is handed on
        new PreLoadRequestListener(PreloadManager2.getInstance(), true).onSuccess(preload);
        AdCache cache = (AdCache) AdCachePool.getReportHelper();
        for (long end = System.currentTimeMillis() + 10000; !cache.isLoaderAvailable("pos-22") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos-22"), new AdWorkerParams(), new AdEventListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdShowFailed(ErrorInfo error) { events.add("show failed " + error.getCode()); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        worker.load();
        await(events, "loaded");
        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        await(events, "closed");

        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
    }

    @Test
    public void positionServedFromTheHighEcpmPoolKeepsThatPoolsKey() throws Exception {
        startSdk(new CSJAdLoaderGenerator(), "CSJ", new CSJSource(), 2, AdSourceType.REWARD_VIDEO, "90232", false);
        List<String> events = new ArrayList<>();
        AdWorker first = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos-31"), new AdWorkerParams(), new AdEventListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
        });
        first.load();
        await(events, "loaded");
        // a loaded ad of the position type (2) waits in the high-ecpm pool, which is keyed by that type
        ((CachePool) AdCachePool.getCacheLogger()).putHighEcpm("2", first.getSucceedLoader());
        events.clear();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos-32"), new AdWorkerParams(), new AdEventListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        worker.load();
        await(events, "loaded");
        String cacheKey = worker.getCacheKey();
        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        await(events, "closed");

        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
        assertEquals("2", cacheKey);
    }

    /**
     * A bidding position (bidStrategy) of two GDT reward items, an S2S bidder and a level-priced one,
     * whose auto strategy (the same answer here) adds a plain item below them. The S2S bid request is answered
     * with bidAnswer; the worker is loaded as far as its onAdLoaded, which records the loader it then holds.
     * The items' ad ids start with idPrefix: the show interval of an ad id that another test showed (a static
     * time, from another run of the clock) would refuse its show.
     */
    private AdWorker loadBiddingPosition(String idPrefix, String bidAnswer, List<String> events) throws Exception {
        startSdk(new GDTAdLoaderGenerator(), "GDT", new GDTSource(), 6, AdSourceType.REWARD_VIDEO,
                AdConfigProto.AdConfigResp.newBuilder().setStgId("stg-16").setAdPositionType(2).setBidStrategy(true)
                        .addBidConfigs(item("GDT", idPrefix + "1", 6).setProperty(5))
                        .addBidConfigs(item("GDT", idPrefix + "2", 6).setProperty(2))
                        .addAdConfig(item("GDT", idPrefix + "3", 6).setThirdEcpm(0.5)).build());
        // the bid request goes to the strategy's URL here (hidden paths read ""): it is told apart by what it sends;
        // its answer comes late, as a real server's does: after the level-priced item has loaded
        CountDownLatch bidAnswerSent = new CountDownLatch(1);
        server.putForBody("buyerId", bidAnswer).holdForBody("buyerId", bidAnswerSent);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, new SceneAdRequest("pos-16"), new AdWorkerParams(), new AdEventListener() {
            @Override public void onAdLoaded() {
                AdLoader held = worker[0].getSucceedLoader();
                events.add("loaded " + (held == null ? null : held.getPositionId()));
            }
            @Override public void onAdFailed(String msg) { events.add("failed " + msg); }
            @Override public void onAdShowFailed(ErrorInfo error) { events.add("show failed " + error.getCode()); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        // a request finishes on the main looper right after its answer has been handed on: the clock stands still
        // until the bid answer has reached its loader, so that its lateness does not make the bid wait run out
        boolean[] bidAnswered = new boolean[1];
        NetWorker.getRequestQueue(activity).addRequestFinishedListener(request -> {
            try {
                byte[] body = request.getBody();
                bidAnswered[0] |= body != null && new String(body, StandardCharsets.UTF_8).contains("buyerId");
            } catch (AuthFailureError ignored) {
            }
        });
        worker[0].load();
        // the loaders have started once the bid request is sent; the level-priced item answers on the main looper
        for (long end = System.currentTimeMillis() + 10000;
             server.requests().stream().noneMatch(r -> r.contains("buyerId")) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        bidAnswerSent.countDown();
        awaitInTime(events, "loaded", () -> bidAnswered[0]);
        return worker[0];
    }

    @Test
    public void winningS2sBidFetchesItsAdAndShowsWithOneWinNotice() throws Exception {
        List<String> events = new ArrayList<>();
        // the bid answer's field names are hidden (read ""): the envelope, the seat bids and the bid are nested under
        // "", and the bid's one "" field is both its price in cents and its win URL
        AdWorker worker = loadBiddingPosition("906", "{\"\":{\"\":[{\"\":[{\"\":\"1250\"}]}]}}", events);
        BiddingAdLoader winner = (BiddingAdLoader) worker.getSucceedLoader();
        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        awaitInTime(events, "closed", () -> true);

        assertEquals(Arrays.asList("loaded 9061", "showed", "closed"), events);
        assertEquals(12.5, winner.getEcpmByProperty(), 0);
        // each win notice writes the price into the win URL at its placeholder, a hidden string (read ""): once here
        assertEquals("1250".replace("", String.valueOf(winner.bidEcpmCents)), winner.winUrl);
    }

    @Test
    public void refusedS2sBidLetsTheLevelPricedItemShow() throws Exception {
        List<String> events = new ArrayList<>();
        AdWorker worker = loadBiddingPosition("907", "{\"\":{\"\":[]}}", events);
        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        awaitInTime(events, "closed", () -> true);

        assertEquals(Arrays.asList("loaded 9072", "showed", "closed"), events);
    }

    /** A waterfall group of a plain worker and no loaders, whose passes are counted (each asks for the first tier). */
    private static PositionAdChain waterfall(Application app, AtomicInteger passes) {
        SdkEntry.initSdk(app, SceneAdParams.builder().build());
        AdStratifyParams params = new AdStratifyParams();
        params.setAdWorker(new AdWorker(app, new SceneAdRequest("pos-30"), new AdWorkerParams(), new AdEventListener() {
        }));
        params.setPriority(1);
        params.setSlotId("pos-30");
        params.setContext(app);
        params.setParams(new AdWorkerParams());
        PositionAdChain group = new PositionAdChain(params, null) {
            @Override
            protected int[] findWaterfallRange() {
                passes.incrementAndGet();
                return new int[]{1, 1};
            }
        };
        group.loaderWrappers = Collections.emptyList();
        return group;
    }

    /** A feed loader whose network answers at once with an ad, and whose show is recorded. */
    private static AdLoader plainLoader(Application app, String adId, List<String> events) {
        // the source-type tables are keyed by hidden source names (read ""): give this source's table where it stands
        SourceTypeMapper.sourceTypeMap.put(new CSJSource().getSourceType(), Collections.singletonMap(4, AdSourceType.FEED));
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.adId = adId;
        item.adType = 4;
        return new AdLoader(app, new CSJSource(), item, new AdEventListener() {
        }, new AdWorkerParams(), "1") {
            @Override
            protected void loadAfterInit() {
                adListener.onAdLoaded();
            }

            @Override
            protected void doShow(Activity activity) {
                events.add("shown " + adId);
            }
        };
    }

    /** Waits until what the global work thread holds has run. */
    private static void awaitWorkThread() throws InterruptedException {
        CountDownLatch ran = new CountDownLatch(1);
        ThreadUtils.runInGlobalWorkThread(ran::countDown);
        ran.await(10, TimeUnit.SECONDS);
    }

    @Test
    public void waterfallRequestDuringAPassRunsAnotherPass() throws Exception {
        AtomicInteger passes = new AtomicInteger();
        PositionAdChain group = waterfall(RuntimeEnvironment.getApplication(), passes);
        CountDownLatch passGoesOn = new CountDownLatch(1);
        ThreadUtils.runInGlobalWorkThread(() -> {
            try {
                passGoesOn.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        group.scheduleLoad(null, -1);
        // a loader's result asks for the next range while that pass has not ended
        group.scheduleLoad("9301", 1);
        passGoesOn.countDown();
        awaitWorkThread();
        shadowOf(Looper.getMainLooper()).idle();
        awaitWorkThread();

        assertEquals(2, passes.get());
    }

    @Test
    public void chainLinkBackToItsHeadIsCut() {
        Application app = RuntimeEnvironment.getApplication();
        PositionAdChain group = waterfall(app, new AtomicInteger());
        AdLoader first = plainLoader(app, "9311", new ArrayList<>());
        AdLoader second = plainLoader(app, "9312", new ArrayList<>());
        group.insertLoader(second);
        group.insertLoader(first);
        // both loaders have had their results handled, and the last one links back to the head
        first.markParentHasProcess();
        second.markParentHasProcess();
        second.setNextLoader(first);

        group.verifyChain();

        assertSame(second, first.getNextLoader());
        assertNull(second.getNextLoader());
    }

    @Test
    public void loadedAdThatNoWorkerHoldsShows() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().build());
        List<String> events = new ArrayList<>();
        AdLoader loader = plainLoader(app, "9321", events);
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();

        loader.show(Robolectric.buildActivity(Activity.class).setup().get());

        assertEquals(Collections.singletonList("shown 9321"), events);
    }

    /**
     * A bottom-pool item of the server's pool config that has no bid items (its JSON leaves their list out) loads
     * its ad.
     */
    @Test
    public void bottomPoolItemWithoutBidItemsLoads() throws Exception {
        startSdk(new GDTAdLoaderGenerator(), "GDT", new GDTSource(), 6, AdSourceType.REWARD_VIDEO, "9201", false);
        BottomAdPoolConfig.BottomAdPoolConfigItem poolItem = JSON.parseObject("{\"adPoolId\":\"pool-20\",\"adPositionType\":2,"
                + "\"adConfig\":[{\"adId\":\"9202\",\"adPlatform\":\"GDT\",\"adType\":6,\"priorityS\":1,\"bestWaiting\":5000}]}",
                BottomAdPoolConfig.SuccessPositionConfigItem.class);
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pool-20"), new AdWorkerParams(), new AdEventListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed " + msg); }
        });
        worker.loadFillBottomAdPool(new BottomAdPoolItemHolder(poolItem));
        await(events, "loaded");

        assertEquals(Collections.singletonList("loaded"), events);
    }

    /**
     * A waterfall of two layers: the first layer's ad comes only after the layer's wait has run out and the second
     * layer, whose item finds no ad, has started; when the second layer's wait runs out, the late ad of the first
     * layer is loaded, once.
     */
    @Test
    public void lateAdOfTheFirstLayerLoadsWhenTheLastLayerWaitRunsOut() throws Exception {
        List<Runnable> heldLoads = new ArrayList<>();
        GDTAdLoaderGenerator gdt = new GDTAdLoaderGenerator();
        // the first layer's ad network answers late: its load is held until the test lets it go
        startSdk((context, source, item, listener, params, type) -> !"9181".equals(item.getAdId())
                        ? gdt.createLoader(context, source, item, listener, params, type)
                        : new RewardVideoAdWorker(context, source, item, listener, params, type) {
                            @Override
                            protected void loadAfterInit() {
                                heldLoads.add(super::loadAfterInit);
                            }
                        }, "GDT", new GDTSource(), 6, AdSourceType.REWARD_VIDEO,
                AdConfigProto.AdConfigResp.newBuilder().setStgId("stg-18").setAdPositionType(2)
                        .addAdConfig(item("GDT", "9181", 6).setBestWaiting(60000))
                        .addAdConfig(item("GDT", "", 6).setPriorityS(2)).build());
        List<String> events = new ArrayList<>();
        AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos-18"), new AdWorkerParams(), new AdEventListener() {
            @Override public void onAdLoaded() {
                AdLoader held = worker[0].getSucceedLoader();
                events.add("loaded " + (held == null ? null : held.getPositionId()));
            }
            @Override public void onAdFailed(String msg) { events.add("failed " + msg); }
        });
        worker[0].load();
        for (long end = System.currentTimeMillis() + 10000; heldLoads.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the first layer's wait runs out: the second layer starts, and its item finds no ad
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // the first layer's ad comes
        heldLoads.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // the second layer's wait runs out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        assertEquals(Collections.singletonList("loaded 9181"), events);
    }
}
