/*
 * Chain base that keeps the stratify params given to the parent also as listener, beside a loaded
 * flag and a position config for subclasses to fill.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public abstract class AbstractPositionLoader extends AbstractAdLoaderChain {

    protected AdStratifyParams listener;
    protected boolean loaded;
    protected PositionConfigBean positionConfig;

    public AbstractPositionLoader(AdStratifyParams adLoaderChainParams) {
        super(adLoaderChainParams);
        this.listener = adLoaderChainParams;
    }

}
