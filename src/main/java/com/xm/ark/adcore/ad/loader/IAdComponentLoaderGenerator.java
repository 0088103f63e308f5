/*
 * Contract for building an AdLoader for one source: the caller supplies the context, the source,
 * its position config item, a listener, worker parameters and the position type, and gets a loader
 * back.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告组件的加载器生成接口，每个广告平台组件实现一个
 *
 * @see AdComponentLoaderFactory
 */
public interface IAdComponentLoaderGenerator {

    AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String positionType);
}
