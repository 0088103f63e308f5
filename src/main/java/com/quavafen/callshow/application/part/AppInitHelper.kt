/*
 * Starts process initialization and a background config sync, both gated on a cached settings
 * string and flag. init runs the work only when the cached flag is false and the string is
 * non-empty, and it persists a marker first. initInMainProcess runs only when the current process
 * name equals the package name. It repeats the same two steps whenever that marker has been stored
 * as true.
 */
package com.quavafen.callshow.application.part

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.MmkvStore
import unnamed.BuildFlags
import unnamed.ConfigSyncTask
import unnamed.ConnectivityHelper
import unnamed.ProcessInitializer
import unnamed.SettingsStore

object AppInitHelper {

    private val hasInitMultiProcessInMainProcess = StringDecoder.decode("")

    @JvmStatic
    fun init(context: Context?) {
        if (!SettingsStore.isCachedFlag()
            && !TextUtils.isEmpty(SettingsStore.getCachedString())
        ) {
            MmkvStore.putBoolean(hasInitMultiProcessInMainProcess, true)
            ProcessInitializer.initialize(context)
            startBackgroundTask(context)
        }
    }

    @JvmStatic
    fun startBackgroundTask(context: Context?) {
        val cachedString = SettingsStore.getCachedString()
        val isCacheFlag = SettingsStore.isCachedFlag()
        val enabled = BuildFlags.enabled
        // No sync thread starts while offline. forceRetry is true only when a cached string exists
        // and the cached flag is false. For example, a present string with flag false gives true,
        // and an empty string gives false.
        if (ConnectivityHelper.isOnline(context)) {
            val forceRetry = if (StringUtils.isEmpty(cachedString)) {
                false
            } else {
                !isCacheFlag
            }
            val task = ConfigSyncTask(context, forceRetry, cachedString, isCacheFlag)
            Thread(task).start()
        }
    }

    @JvmStatic
    fun initInMainProcess(context: Context?) {
        if (AppUtils.getCurProcessName(context) == context?.packageName) {
            val cachedString = SettingsStore.getCachedString()
            val isCacheFlag = SettingsStore.isCachedFlag()
            val enabled = BuildFlags.enabled
            if (MmkvStore.getBoolean(hasInitMultiProcessInMainProcess, false)) {
                ProcessInitializer.initialize(context)
                startBackgroundTask(context)
            }
        }
    }
}
