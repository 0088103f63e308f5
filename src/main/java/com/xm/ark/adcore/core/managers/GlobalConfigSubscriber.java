/*
 * Reacts to global config events on the main thread by starting or tearing down one AdCacheWatcher
 * according to the high-price unshown recycle status in the ad frequency config. Status 1 creates
 * and starts a watcher only when none exists, so repeated events never stack watchers. Any other
 * status stops its timer, removes it from AppLifecycleManager's listeners, unregisters it from the
 * default EventBus and clears the field. An event with no config or no frequency settings leaves
 * the current watcher untouched.
 */
package com.xm.ark.adcore.core.managers;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.cacheNoty.AdCacheWatcher;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigEvent;

public class GlobalConfigSubscriber {

    private AdCacheWatcher adCacheNotifier;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(ConfigEvent event) {
        final GlobalConfigBean value = event.getConfig();
        if (value != null) {
            final GlobalConfigBean.AdFrequencyConfig adFrequencyConfig = value.adFrequencyConfig;
            if (adFrequencyConfig != null) {
                if (adFrequencyConfig.highPriceUnshowRecycleStatus == 1) {
                    if (adCacheNotifier == null) {
                        adCacheNotifier = new AdCacheWatcher();
                        adCacheNotifier.start();
                        adCacheNotifier.restartIfEnabled();
                    }
                } else {
                    if (adCacheNotifier != null) {
                        adCacheNotifier.stopTimer();
                        ((AppLifecycleManager) AppLifecycleManager.getInstance()).removeListener(adCacheNotifier);
                        org.greenrobot.eventbus.EventBus.getDefault().unregister(adCacheNotifier);
                    }
                    // Cleared even when no watcher existed, so the next status-1 event starts from
                    // a fresh watcher.
                    adCacheNotifier = null;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


    }
}
