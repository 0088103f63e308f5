package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.quavafen.callshow.CallShowLogger;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

class ForwardingAdListener implements AdLoadListener {

    final AdManager controller;

    final AdSession session;

    ForwardingAdListener(AdManager controller, AdSession session) {
        this.controller = controller;
        this.session = session;
    }

    @Override
    public void onAdLoaded(PositionConfigBean positionConfigBean) {
        if (positionConfigBean != null) {
            AdManager controller = this.controller;
            AdSession session = this.session;
            // 判断是否是 Bidding 策略但没有广告商
            Objects.requireNonNull(controller);
            boolean isBidStrategy = positionConfigBean.isBidStrategy() && (session.getAdSources() == null || session.getAdSources().size() == 0);
            boolean usePreStg = positionConfigBean.isUsePreStg();
            // 使用 PreStg 或 Bidding 策略没有广告商时，不写入缓存
            boolean skipCache = usePreStg || isBidStrategy;
            if (LogUtils.isLogEnable() && skipCache) {
                if (usePreStg) {
                    CallShowLogger.decode("");
                    CallShowLogger.decode("");
                    session.getPositionId();
                    CallShowLogger.decode("");
                } else if (isBidStrategy) {
                    CallShowLogger.decode("");
                    CallShowLogger.decode("");
                    session.getPositionId();
                    CallShowLogger.decode("");
                }
            }
            for (int i = 0; i < 10; i++) {}
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (!skipCache) {
                // 将广告位配置写入缓存
                CallShowLogger.decode("");
                CallShowLogger.decode("");
                this.session.getPositionId();
                CallShowLogger.decode("");
                AdCacheStore.putPositionConfig(this.session.getPositionId(), positionConfigBean);
            }
        }

        if (this.session.getLoadListener() != null) {
            this.session.getLoadListener().onAdLoaded(positionConfigBean);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onAdFailed(int code, String message) {
        if (this.session.getLoadListener() != null) {
            this.session.getLoadListener().onAdFailed(code, message);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
