/*
 * Handles a strategy result for an AdBidGroup. It tells the group's worker whether the group's
 * token has an auto strategy, and gives every configured platform a starting price of 0.0. It then
 * passes that price map to the group's bid strategy and marks the group stopped.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdStrategyHelper;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.ResultCallback;

import java.util.HashMap;

public final class ConfigResultCallback implements ResultCallback {
    public final AdBidGroup loadState;

    @Override
    public final void onResult(Object result) {
        AdBidGroup loader = loadState;
        // The cast throws ClassCastException if the result is anything other than a Boolean or
        // null.
        Boolean autoStrategy = (Boolean) result;
        boolean hasAutoStrategy = AdStrategyHelper.hasAutoStrategy(loader.token);
        AdWorker adWorker = loader.adWorker;
        if (adWorker != null) {
            adWorker.updateUnitHasAutoConfig(loader.adPosition, hasAutoStrategy);
        }
        // Duplicate platform names collapse to one key; with no position config the strategy
        // receives an empty map.
        HashMap<String, Double> posPrices = new HashMap<>();
        PositionConfigBean config = loader.positionConfig;
        if (config != null && config.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : loader.positionConfig.getAdConfig()) {
                String type = item.getAdPlatform();
                posPrices.put(type, 0.0);
            }
        }
        loader.applyBidStrategy(posPrices, loader);
        loader.stopped = true;
    }

    public ConfigResultCallback(AdBidGroup state) {
        this.loadState = state;
    }
}
