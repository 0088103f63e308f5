package com.xm.ark.adcore.ad.loader;

import java.util.Collections;
import com.xm.ark.adcore.global.AdSourceType;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.csjcore.CSJSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.TTFeedAdWorker;

/**
 * A bidding round between two bidding loaders: the loser reports the winner's price (plus the configured
 * loss margin) in cents, the winner never bids above its own price.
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
}
