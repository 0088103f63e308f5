package com.xm.ark.adcore.ad.loader;

import java.util.Collections;
import com.xm.ark.adcore.global.AdSourceType;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsInfo;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.csjcore.CSJSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import unnamed.TTFeedAdWorker;

/**
 * A bidding round between two bidding loaders: the loser reports the winner's price (plus the configured
 * loss margin) in cents, the winner never bids above its own price. A layer's prices without an auto strategy
 * give the unit the average price as its bid price.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingPriceTest {

    private static BiddingAdLoader bidder(Application app, double ecpm) {
        // the source-type tables are keyed by hidden source names (read ""): give this source's table where it stands
        SourceTypeMapper.sourceTypeMap.put(new CSJSource().getSourceType(), Collections.singletonMap(4, AdSourceType.FEED));
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.adId = "903" + (int) ecpm;
        item.adType = 4;
        item.property = 5;
        item.revealEcpm = ecpm;
        BiddingAdLoader loader = new TTFeedAdWorker(app, new CSJSource(), item, new AdEventListener() {
        }, new AdWorkerParams(), "1");
        loader.setCurADSourceEcpmPrice(ecpm);
        return loader;
    }

    @Test
    public void loserReportsWinnerPriceAndWinnerStaysBelowItsOwn() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().build());
        BiddingAdLoader high = bidder(app, 12.5);
        BiddingAdLoader low = bidder(app, 8.0);

        low.biddingECPMLoss(high);
        high.biddingECPMWin(low);

        int expectedLoss = BigDecimal.valueOf(12.5).add(AdConfigManager.getInstance().getLossPrice())
                .setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();
        assertEquals(expectedLoss, low.lossEcpmCents);
        assertEquals(high, low.higherEcpmLoader);
        assertEquals(true, high.bidEcpmCents < 1250);
    }

    @Test
    public void layerPricesWithoutAutoStrategyGiveTheAverageAsBidPrice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().build());
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pos-19"));
        AdStratifyParams params = new AdStratifyParams();
        params.setAdWorker(worker);
        params.setSlotId("pos-19");
        params.setLabel("session-19");
        Method unitOf = AdWorker.class.getDeclaredMethod("getCurrentAdWorkerStatisticsAdBean", String.class);
        unitOf.setAccessible(true);
        AdStatisticsInfo unit = (AdStatisticsInfo) unitOf.invoke(worker, "session-19");
        // the position's config answer gives the unit its statistics bean
        unit.setAdBean(new StatisticsAdBean());
        Map<String, Double> prices = new HashMap<>();
        prices.put("GDT", 12.0);
        prices.put("CSJ", 8.0);

        new StratifyGroupLoader(params).applyBidStrategy(prices, null);

        assertEquals(10.0, unit.getAdBean().getBidPrice(), 0);
    }
}
