/*
 * Holds one bottom ad pool config item; the reference is set once at construction and returned
 * unchanged.
 */
package com.xm.ark.adcore.core.bean;

import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolItemHolder {

    private final BottomAdPoolConfig.BottomAdPoolConfigItem configItem;

    public BottomAdPoolItemHolder(final BottomAdPoolConfig.BottomAdPoolConfigItem configItem) {
        this.configItem = configItem;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getConfigItem() {
        return configItem;
    }
}
