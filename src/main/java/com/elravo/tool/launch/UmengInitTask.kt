/*
 * Runs Umeng setup in one of two modes chosen at construction. In pre-init mode it only calls
 * UMConfigure.preInit with the app key and channel, then sets logging from the debug flag.
 * Otherwise it runs full init with the version name, makes the share API require authorization
 * when fetching user info, and registers share platform values and a file provider authority. Keys
 * are read through RouterServiceManager on each use.
 */
package com.elravo.tool.launch

import android.app.Application
import com.quavafen.callshow.StringDecoder
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.obraren.tool.router.RouterServiceManager
import com.obraren.tool.utils.AppContext
import unnamed.ChannelResolver

class UmengInitTask(@JvmField val preInit: Boolean, @JvmField val application: Application?) : Runnable {
    override fun run() {
        if (preInit) {
            UMConfigure.preInit(
                application,
                RouterServiceManager.getInstance().getCeService()!!.appKey,
                ChannelResolver.getChannel(application)
            )
            UMConfigure.setLogEnabled(AppContext.isDebug())
        } else {
            UMConfigure.setLogEnabled(AppContext.isDebug())
            // Each getCeService()!! throws NullPointerException if the router returns no service,
            // before init is called.
            UMConfigure.init(
                application,
                RouterServiceManager.getInstance().getCeService()!!.appKey,
                ChannelResolver.getChannel(application),
                UMConfigure.DEVICE_TYPE_PHONE,
                RouterServiceManager.getInstance().getCeService()!!.versionName
            )
            val config = UMShareConfig()
            config.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(application).setShareConfig(config)
            PlatformConfig.setWeixin(
                RouterServiceManager.getInstance().getDeService()!!.sdkVersion,
                RouterServiceManager.getInstance().getDeService()!!.productName
            )
            // A null application throws here; the authority is the package name plus a decoded
            // suffix.
            PlatformConfig.setWXFileProvider(application!!.packageName + StringDecoder.decode(""))
        }
    }

}
