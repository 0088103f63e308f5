/*
 * Maps a bottom ad pool JSON config, read through fastjson annotations, into a list of success
 * entries and a list of error entries. Each entry extends PositionConfigBean and adds a minimum
 * cached ad count and a message. Whether an entry succeeded is decided by its runtime subclass, so
 * the list an entry is parsed into fixes the answer.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BottomAdPoolConfig {
    /**
     * Read from the JSON key poolConfigs, not from a key named after the field.
     */
    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successPoolConfigs;

    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    /**
     * Stores both lists as given, without copying them.
     */
    public BottomAdPoolConfig(List<SuccessPositionConfigItem> successPoolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.successPoolConfigs = successPoolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    public static class BottomAdPoolConfigItem extends PositionConfigBean {
        /**
         * the minimum cached ad count
         */
        @JSONField(name = "baseAdCount")
        public int minCacheAdCount;

        @JSONField(name = "msg")
        public String errorMsg;

        /**
         * Returns true only for SuccessPositionConfigItem instances; no field is consulted.
         */
        public boolean isSuccess() {
            boolean success = this instanceof SuccessPositionConfigItem;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return success;
        }
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {

    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {

    }
}
