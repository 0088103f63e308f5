/*
 * Builds one feed loader for a CSJ source with a reveal eCPM of 20, then walks the shared cache
 * pool through key "6": absent at first, stored through the high-eCPM path, then reported as
 * cached and returned as the very same instance when fetched.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.SourceTypeMapper;
import java.util.Collections;
import com.xm.ark.adcore.global.AdSourceType;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.csjcore.CSJSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TTFeedAdWorker;

/**
 * A loaded ad put into the high-ecpm cache pool is found there and handed out once.
 */
@RunWith(RobolectricTestRunner.class)
public class HighEcpmPoolCacheTest {

    @Test
    public void cachedLoaderIsHitThenTaken() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().build());
        // the source-type tables are keyed by hidden source names (read ""): give this source's table where it stands
        SourceTypeMapper.sourceTypeMap.put(new CSJSource().getSourceType(), Collections.singletonMap(4, AdSourceType.FEED));
        // adType 4 matches the key 4 in the source-type table put just above, so this item
        // resolves to FEED for the CSJ source.
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.adId = "904001";
        item.adType = 4;
        item.revealEcpm = 20.0;
        AdLoader loader = new TTFeedAdWorker(app, new CSJSource(), item, new AdEventListener() {
        }, new AdWorkerParams(), "1");

        // getCacheLogger hands back the shared pool under another type; the cast to CachePool
        // reaches isCached, putHighEcpm and fetchLoader.
        CachePool pool = (CachePool) AdCachePool.getCacheLogger();
        // Checking absence first shows that the later hit comes from putHighEcpm and not from
        // state left by an earlier test.
        assertFalse(pool.isCached("6"));
        pool.putHighEcpm("6", loader);

        assertTrue(pool.isCached("6"));
        // assertSame checks identity: the pool must give back the loader object that was stored,
        // not an equal or newly built one.
        assertSame(loader, pool.fetchLoader("6", true));
    }
}
