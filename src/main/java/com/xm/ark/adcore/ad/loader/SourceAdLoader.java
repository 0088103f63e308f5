/*
 * Generic per-source loader that records the source type and ad platform from its inputs and
 * always exposes a non-null source. When no source is given, it substitutes a default source built
 * from the type. Showing does nothing, and the source type reported is ERROR.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.DefaultAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 各个广告商的Loader代理类
 */
public class SourceAdLoader extends AdLoader {

    protected String sourceType;
    protected String adPlatform;
    protected AdSource source;


    protected SourceAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig
            , IAdListener listener, AdWorkerParams adWorkerParams, String positionType) {
        super(context, adSource, positionConfig, listener, adWorkerParams, positionType);
        // With a null adSource, sourceType is empty and source becomes a DefaultAdSource for that
        // empty type, so getSource never returns null.
        this.sourceType = adSource != null ? adSource.getSourceType() : "";
        this.adPlatform = positionConfig.getAdPlatform();
        source = adSource == null ? new DefaultAdSource(sourceType) : adSource;
    }

    @Override
    public AdSource getSource() {
        return source;
    }

    /**
     * Throws AbstractMethodError whenever called, so any subclass whose flow reaches this method
     * must override it.
     */
    protected void loadAfterInit() {
        throw new AbstractMethodError();
    }

    @Override
    protected void doShow(Activity activity) {
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.ERROR;
    }
}
