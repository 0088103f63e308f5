/*
 * Acts as the application entry point. attachBaseContext initializes MMKV, hands decoded strings
 * to three sk calls, configures ARouter and starts the Alive and Noya SDK types. onCreate sets the
 * log tag, starts the Wake and Scene types and fills the context holder. It then picks setup by
 * process name: only the process named like the package gets MainProcessApplication, while other
 * processes get a separate WebView data directory. Finally it restarts the accessibility service
 * when it is enabled but not running.
 */
package com.eltaria.callshow.application

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView

import com.alibaba.android.arouter.launcher.ARouter
import com.application.functions.utils.FixUtils
import com.telravik.tool.utils.DebugUtil
import com.telravik.tool.utils.LogUtil
import com.eltaria.base.ext.AppEx
import com.eltaria.callshow.StringDecoder
import com.eltaria.callshow.application.part.ApplicationConstants
import com.eltaria.callshow.application.part.SdkInitializer
import com.eltaria.callshow.bean.SdkType
import com.tencent.mmkv.MMKV
import com.tiger.wxshow.service.WxShowAccessibilityService
import com.ut.il.s.nt
import com.xm.ark.base.utils.device.AppUtils

import java.net.HttpsURIConnections

import unnamed.AdDisplayPolicy
import unnamed.AppContextHolder

class ShowApplication : AppEx() {


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MMKV must be initialized before any MMKV instance is used, so it runs first after the
        // base context is attached.
        MMKV.initialize(base)
        HttpsURIConnections.sk(StringDecoder.decode(""))
        FixUtils.sk(StringDecoder.decode(""))
        nt.sk(StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // ARouter logging and debug mode only apply if they are switched on before ARouter.init,
        // and here only in debug builds.
        if (DebugUtil.isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
        SdkInitializer.init(this, SdkType.Alive)
        SdkInitializer.init(this, SdkType.Noya)
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.tag = StringDecoder.decode("")

        // Reading this field loads ApplicationConstants and runs its init block; the value itself
        // is not used later.
        val defaultValue = ApplicationConstants.defaultValue

        SdkInitializer.init(this, SdkType.Wake)
        SdkInitializer.init(this, SdkType.Scene)

        AppContextHolder().init(this)

        val processName = AppUtils.getCurProcessName(this)
        var multiProcessManager: BaseProcessApplication? = null
        // An empty process name leaves multiProcessManager null, so no per-process setup runs.
        if (TextUtils.isEmpty(processName).not()) {
            multiProcessManager = if (TextUtils.equals(processName, packageName)) {
                MainProcessApplication(this)
            } else {
                // From Android P on, processes of one app may not share a WebView data directory,
                // so each secondary process uses its own name as the suffix.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WebView.setDataDirectorySuffix(processName)
                }
                null
            }
        }
        multiProcessManager?.setUpProcess()

        // 无障碍服务已开启但未运行时，重新启动服务
        if (AdDisplayPolicy.isAccessibilityServiceEnabled(this, WxShowAccessibilityService::class.java)
            && !AdDisplayPolicy.isServiceRunning(this, WxShowAccessibilityService::class.java.canonicalName)
        ) {
            try {
                startService(Intent(this, WxShowAccessibilityService::class.java))
            } catch (e: IllegalStateException) {
                // Android 8+ 后台启动的进程不能启动服务
            }
        }
    }

}
