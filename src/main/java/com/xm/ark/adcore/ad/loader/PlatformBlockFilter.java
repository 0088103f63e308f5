package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

import unnamed.SharedPreferencesUtils;

/**
 * 后台平台屏蔽广告能力
 *
 */
class PlatformBlockFilter implements LoaderMarker {

    /**
     * 广告平台屏蔽控制标识
     */
    public static final String prefsName = StringDecoder.decode("");

    public boolean isPlatformBlocked(PositionConfigBean.PositionConfigItem configItem) {
        final String configPlatform = configItem.getAdPlatform();
        boolean adBlocked = !SharedPreferencesUtils.getPrefs(StringDecoder.decode(""))
                .getBoolean(configPlatform.toUpperCase(), true);

        if (adBlocked) {
            configItem.getAdId();
        }

        return adBlocked;
    }
}
