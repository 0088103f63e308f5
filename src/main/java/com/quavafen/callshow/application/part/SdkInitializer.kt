/*
 * Runs the setup for one SDK type per call. ShowApplication calls it for Alive and Noya in
 * attachBaseContext, then for Wake and Scene in onCreate. Alive does nothing here. Noya builds a
 * BucketConfig, passes it with the application to AppContextHolder, then marks AppConfig as
 * initialised. Scene starts AppLauncher with a SceneCallback, and Wake hands off to
 * AppInitHelper.initInMainProcess.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import com.awkwar.donat.R
import com.quavafen.callmodule.ui.activity.CallActivity
import com.quavafen.callmodule.ui.activity.CallEndedActivity
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callmodule.ui.activity.MineLikeActivity
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.SdkType
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.obraren.tool.bucket.AppContextHolder
import com.obraren.tool.bucket.BucketConfig
import com.obraren.tool.utils.AppConfig
import com.obraren.tool.utils.MmkvStore
import unnamed.AppLauncher
import unnamed.ProcessUtils

object SdkInitializer {
    /**
     * 主进程的进程名
     */
    @JvmField
    val mainProcessName = StringDecoder.decode("")


    /**
     * Each call handles a single type, and calling again with the same type repeats that setup.
     */
    fun initSdk(application: Application, type: SdkType) {

        if (type == SdkType.Alive) {

        } else if (type == SdkType.Noya) {
            BucketConfig.Builder()
                    .setAppName(StringDecoder.decode(""))
                    .setDebug(MmkvStore.getBoolean("DEBUG_LOG", false))
                    .setChannel(StringDecoder.decode(""))
                    .setVersion(StringDecoder.decode(""))
                    .setUserId(StringDecoder.decode(""))
                    .setDeviceId(StringDecoder.decode(""))
                    .setToken(StringDecoder.decode(""))
                    .setServer(StringDecoder.decode(""))
                    .setSecret(StringDecoder.decode(""))
                    .setIconRes(R.mipmap.lm)
                    .setTitle("")
                    .setSubtitle("")
                    .setHost(StringDecoder.decode(""))
                    .setPath(StringDecoder.decode(""))
                    .setScheme(StringDecoder.decode(""))
                    .setPort(StringDecoder.decode(""))
                    // 设置主页
                    .setHomeActivities(
                            listOf(
                                    MainActivity::class.java,
                                    ThemeDetailAct::class.java,
                                    LaunchActivity::class.java,
                                    FixToolActivity::class.java,
                                    MineLikeActivity::class.java,
                                    CallEndedActivity::class.java,
                                    CallActivity::class.java,
                            )
                    )
                    .setRetryCount(1)
                    .setMainProcess(ProcessUtils.getProcessName(application).equals(mainProcessName))
                    .setLaunchActivity(LaunchActivity::class.java)
                    .setEnabled(true)
                    .setProcessName(mainProcessName)
                    .build().let {
                        AppContextHolder.init(application, it)
                    }

            // The flag is set only after AppContextHolder.init returns, so an exception while
            // building the config leaves it unset.
            AppConfig.setInitialized(true)
        } else if (type == SdkType.Scene) {

            AppLauncher.init(application, SceneCallback())
        } else if (type == SdkType.Wake) {
            AppInitHelper.initInMainProcess(application)
        }
    }
}
