/*
 * Decides whether an ad platform is switched off for a position by reading a per-platform boolean
 * flag from shared preferences.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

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
        // The flag is read under the platform name in upper case and defaults to true, so a
        // platform with no stored entry is not blocked. A stored false gives a result of true
        // (blocked). The item must carry a non-null platform name.
        boolean adBlocked = !new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""))
                .getBoolean(configPlatform.toUpperCase(), true);

        if (adBlocked) {
            configItem.getAdId();
        }

        return adBlocked;
    }
}
