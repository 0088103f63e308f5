/*
 * Looks up the ConfigProvider service through ARouter and calls init2 with the app context; when
 * no provider is registered, nothing happens.
 */
package com.elravo.tool.launch

import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.bucket.AppContextHolder
import unnamed.ConfigProvider

/**
 * 推送服务：由推送模块（ConfigProvider）初始化各推送通道
 */
object PushServiceImpl {

    @JvmStatic
    fun start() {
        ARouter.getInstance().navigation(ConfigProvider::class.java)?.init2(AppContextHolder.getContext(), false)
    }
}
