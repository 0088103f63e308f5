/*
 * Holds a high-ecpm position config parsed by fastjson. It has success and error entries of its
 * own item type, plus base success and error lists that reuse BottomAdPoolConfig's item types. As
 * there, success is decided by subclass.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HighEcpmPositionConfigBean {
    /**
     * Filled from the JSON key poolConfigs; the base lists below come from basePoolConfigs and
     * errorBasePoolConfigs.
     */
    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successPoolConfigs;

    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    @JSONField(name = "basePoolConfigs")
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> basePoolConfigs;

    @JSONField(name = "errorBasePoolConfigs")
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBasePoolConfigs;

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {

        @JSONField(name = "msg")
        public String errorMsg;

        /**
         * ecpm的上限值
         */
        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;

        /**
         * Returns true only when this item is a SuccessPositionConfigItem.
         */
        public boolean isSuccess() {
            boolean success = this instanceof SuccessPositionConfigItem;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return success;
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {

    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {

    }
}
