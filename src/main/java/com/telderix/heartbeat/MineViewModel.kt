/*
 * Holds the values shown on the mine screen as Live fields the fragment binds to. loadData fills
 * all six at once: the app name, the version with a V prefix, and fixed Chinese titles and mipmap
 * icons for the collect and settings rows.
 */
package com.telderix.heartbeat

import callshow.common.mine.BaseMineViewModel
import callshow.heartbeat.R
import com.blankj.utilcode.util.AppUtils
import com.obraren.tool.base.live.Live

class MineViewModel : BaseMineViewModel() {

    private val appName = Live<String>()
    private val appVersion = Live<String>()
    private val collectTitle = Live<String>()
    private val settingTitle = Live<String>()
    private val collectIcon = Live<Int>()
    private val settingIcon = Live<Int>()
    fun getAppName(): Live<String> = appName
    fun getAppVersion(): Live<String> = appVersion
    fun getCollectTitle(): Live<String> = collectTitle

    fun getCollectIcon(): Live<Int> = collectIcon

    fun getSettingTitle(): Live<String> = settingTitle

    fun getSettingIcon(): Live<Int> = settingIcon

    fun loadData() {
        appName.value = AppUtils.getAppName()
        // Example: version name 1.2.0 is shown as V1.2.0.
        appVersion.value = "V" + AppUtils.getAppVersionName()
        collectIcon.value = R.mipmap.video_ic_collect
        collectTitle.value = "我的收藏"
        settingIcon.value = R.mipmap.video_ic_setting
        settingTitle.value = "我的设置"
    }
}
