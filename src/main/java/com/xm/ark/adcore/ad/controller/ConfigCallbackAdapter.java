/*
 * Sits between a position-config request and its caller: a loaded configuration is written to
 * AdConfigCache under the AdConfig's product id unless it already came from that cache, and both
 * success and failure are passed on to the listener held by the AdConfig, if it has one.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

/**
 * 服务端下发的广告位配置：先缓存，再交给请求方
 */
final class ConfigCallbackAdapter implements AdConfigListener {

    private final AdConfig adConfig;

    ConfigCallbackAdapter(AdPositionConfigController controller, AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean config) {
        // The config must not be null, since it is read before anything else; a config that was
        // read from the cache is not saved again.
        if (!config.isConfigFromCache()) {
            AdConfigCache.savePositionConfig(adConfig.getProdId(), config);
        }
        AdConfigListener listener = adConfig.getAdListener();
        if (listener != null) {
            listener.onConfigLoaded(config);
        }
    }

    @Override
    public void onConfigFailed(int code, String message) {
        AdConfigListener listener = adConfig.getAdListener();
        if (listener != null) {
            listener.onConfigFailed(code, message);
        }
    }
}
