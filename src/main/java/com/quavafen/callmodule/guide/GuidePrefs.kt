/*
 * Facade over guide switches: reads delegate to GuideManager, while the two setters write booleans
 * directly to MmkvStore under keys from StringDecoder.
 */
package com.quavafen.callmodule.guide

import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder

/**
 * 引导的本地开关, 与 GuideManager.isNotifyGuideEnabled / isScheduleGuideEnabled 读同一存储
 */
object GuidePrefs {

    val scheduleEnabled: Boolean
        get() = GuideManager.isScheduleGuideEnabled()

    fun setScheduleEnabled(enabled: Boolean) {
        // A write shows up in scheduleEnabled only if GuideManager reads the same key.
        MmkvStore.putBoolean(StringDecoder.decode(""), enabled)
    }

    fun setNotifyEnabled(enabled: Boolean) {
        MmkvStore.putBoolean(StringDecoder.decode(""), enabled)
    }

    fun readUrgentGuide(): Boolean = GuideManager.readUrgentGuide()

    fun readSavedScheduleFlag(): Boolean = GuideManager.readSavedScheduleFlag()
}
