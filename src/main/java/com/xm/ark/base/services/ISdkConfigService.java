/*
 * Module service for per-user counts of ads shown and clicked, each read with a Context.
 * EmptyService is an implementation that returns 0 for both and inherits Application storage from
 * BaseModuleService. @Keep stops code shrinkers from removing or renaming these types.
 */
package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * SDK 配置服务
 */
@Keep
public interface ISdkConfigService extends IModuleService {

    /**
     * 用户全局广告展示次数
     */
    int getAdShowTimes(Context context);

    /**
     * 用户全局广告点击次数
     */
    int getAdClickTimes(Context context);

    /***空实现***/
    @Keep
    final class EmptyService extends BaseModuleService implements ISdkConfigService {

        @Override
        public int getAdShowTimes(Context context) {
            // Zero, as if no ad had been shown.
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }
}
