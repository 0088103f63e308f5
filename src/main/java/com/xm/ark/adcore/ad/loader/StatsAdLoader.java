/*
 * Source loader whose load step never requests an ad: it reports a load failure and passes control
 * to the next loader. The failure message is assembled with ErrorFormatter from adType, sourceType
 * and adPlatform, and onLoadAdFailed picks the platform name used in its log text.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Locale;

import unnamed.ErrorFormatter;

/**
 * 带子类统计的广告加载器
 */
public class StatsAdLoader extends SourceAdLoader {

    protected StatsAdLoader(Context context, AdSource source,
                            PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
                            AdWorkerParams adWorkerParams, String adId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, adId);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void loadAfterInit() {
        // Each call records the failure through loadFailStat before calling loadNext, so
        // statistics see this loader's attempt before the next loader starts.
        StringBuilder loadFailMsg = ErrorFormatter.newBuilder("");
        loadFailMsg.append(StringDecoder.decode(""));
        ErrorFormatter.appendField(loadFailMsg, adType, "");
        ErrorFormatter.appendEntry(loadFailMsg, sourceType, "");
        loadFailStat(loadFailMsg.append(adPlatform).append(StringDecoder.decode("")).toString());
        loadNext();
        int i = 0;
        for (int j = 0; j < 10; j++) {
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (; i < 10; i++) {
        }
    }

    @Override
    protected void onLoadAdFailed(String errorCode) {
        String platform = sourceType;
        // Falls back to adPlatform when sourceType is empty or equals the decoded constant;
        // Locale.CHINA fixes the formatting regardless of the device locale.
        if (TextUtils.isEmpty(platform) || StringDecoder.decode("").equals(platform)) {
            platform = adPlatform;
        }
        String logMsg = String.format(Locale.CHINA, StringDecoder.decode(""), StatsAdLoader.class.getSimpleName(), sceneAdId, positionId, platform);
        for (int i = 0; i < 10; i++) {
        }
    }
}
