package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.csjcore.CSJSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.TTRewardVideoAdapter;

/**
 * Job 3: a reward video position loads, shows and closes through the CSJ loader and the CSJ stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoadShowCloseTest {

    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        SdkEntry.initSdk(app, SceneAdParams.builder().build());
        CSJSource source = new CSJSource();
        source.init(app, SdkEntry.getSceneParams());

        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.adId = "902101";
        item.adType = 2;
        item.revealEcpm = 10.0;
        item.bestWaiting = 5000;
        List<String> events = new ArrayList<>();
        AdLoader loader = new TTRewardVideoAdapter(app, source, item, new AdEventListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onRewardFinish() { events.add("reward"); }
            @Override public void onAdClosed() { events.add("closed"); }
        }, new AdWorkerParams(), "1");

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("loaded", "showed", "reward", "closed"), events);
    }
}
