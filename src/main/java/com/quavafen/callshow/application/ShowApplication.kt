/*
 * Android application entry point that sets up storage, networking, routing and SDKs in every
 * process, then hands main-process-only work to MainProcessApplication. attachBaseContext
 * initialises MMKV and ARouter and the Alive and Noya SDK types before onCreate runs. onCreate
 * then runs the Wake and Scene types, attaches AppHolder, chooses the delegate by process name,
 * and finally tries to start the accessibility service when it is enabled but not running.
 */
package com.quavafen.callshow.application

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.application.functions.utils.FixUtils
import com.quavafen.base.ext.AppEx
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.SdkInitializer
import com.quavafen.callshow.bean.SdkType
import com.tencent.mmkv.MMKV
import com.tiger.wxshow.service.WxShowAccessibilityService
import com.ut.il.s.nt
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.AppConfig
import com.obraren.tool.utils.DebugUtils
import keyednet.HttpsURIConnections
import unnamed.AdDisplayGate
import unnamed.AppHolder

class ShowApplication : AppEx() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // MMKV is initialised before the SDK setup below, which reads settings through MmkvStore.
        MMKV.initialize(base)

        HttpsURIConnections.sk(StringDecoder.decode(""))

        FixUtils.sk(StringDecoder.decode(""))

        nt.sk(StringDecoder.decode(""))
        // ARouter logging and debug mode are turned on only in debuggable builds, and they must be
        // set before ARouter.init.
        if (DebugUtils.debuggable()) {
            // 打开ARouter的log
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
        SdkInitializer.initSdk(this, SdkType.Alive)
        SdkInitializer.initSdk(this, SdkType.Noya)
    }

    override fun onCreate() {
        super.onCreate()
        AppConfig.appName = StringDecoder.decode("")
        SdkInitializer.initSdk(this, SdkType.Wake)
        SdkInitializer.initSdk(this, SdkType.Scene)

        AppHolder().attach(this)

        // 只在主进程执行主进程初始化
        val processName = AppUtils.getCurProcessName(this)
        // Main-process work runs only when the process name equals the package name. Other named
        // processes get their own WebView data directory suffix on Android P and later, because
        // processes cannot share one WebView data directory. An empty name gets no delegate and no
        // suffix.
        val application = if (!TextUtils.isEmpty(processName)) {
            if (processName == packageName) {
                MainProcessApplication(this)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WebView.setDataDirectorySuffix(processName)
                }
                null
            }
        } else {
            null
        }
        application?.initMainProcess()

        // 启动无障碍
        if (AdDisplayGate.isServiceEnabled(this, WxShowAccessibilityService::class.java) && !AdDisplayGate.isServiceRunning(this, WxShowAccessibilityService::class.java.canonicalName)) {
            val intent = Intent(this, WxShowAccessibilityService::class.java)
            try {
                startService(intent)
            } catch (e: IllegalStateException) {
                // Android 8+ 后台启动的进程不能启动服务
            }
        }
    }
}
