/*
 * Sets up Bugly crash reporting at launch. The strategy carries the app's channel and Build.MODEL.
 * Initialisation uses the device id from the router's device-info service and the Bugly app id.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.tencent.bugly.crashreport.CrashReport
import com.obraren.tool.router.RouterServiceManager
import com.obraren.tool.utils.AppContext
import com.obraren.tool.utils.DeviceUtils
import unnamed.ChannelResolver

class CrashReportInitTask(@JvmField val app: Application) : Runnable {

    override fun run() {
        val userStrategy = CrashReport.UserStrategy(app)
        userStrategy.appChannel = ChannelResolver.getChannel(app)
        DeviceUtils.getModel()
        userStrategy.deviceModel = Build.MODEL

        val deviceInfoService = RouterServiceManager.getInstance().deviceInfoService
        // deviceInfoService is force-unwrapped, so run throws a NullPointerException if the router
        // returns no device-info service.
        CrashReport.initCrashReport(app, deviceInfoService!!.deviceId, AppContext.getBuglyAppId(), userStrategy)
    }
}
