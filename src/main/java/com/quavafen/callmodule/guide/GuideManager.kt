/*
 * Decides which guide to show from configuration flags, and only when AdDisplayGate allows it.
 * Each startGuide call that passes both gates uses up one pending request. The first such call per
 * instance launches getConfigByNetAndStartGuide on Dispatchers.IO and registers two EventBus
 * observers. Later calls go straight to showGuideByState. applyConfigBeans sets the companion
 * flags, which every instance shares. The show methods combine those flags with stored MMKV
 * booleans, then either post configEventKey, which GuideObserver handles, or show a
 * LoadingViewHelper view.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.bean.TablePlaqueConfigBean
import callshow.common.function.permission.notification.LoadingViewHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdDisplayGate

/**
 * 1.刷新配置，获取不同的配置策略
 * 2.每次展示引导前，判断是不是新的一天
 * 3.根据接口策略判断是否进行引导
 */
class GuideManager {

    /**
     * Per-instance, so a new GuideManager repeats the launch and the observer registration on its
     * first call that passes both gates.
     */
    private var firstRequest = true

    fun startGuide(lifecycleOwner: LifecycleOwner, force: Boolean) {
        // values built here are not used further
        StringDecoder.decode("")
        StringDecoder.decode("") + force
        if (force) {
            pendingGuide = true
        }

        // Returning here leaves pendingGuide untouched, so a request refused by the gate is still
        // pending on the next call.
        if (!AdDisplayGate.canShow()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }

        // pendingGuide starts true, so the first call proceeds even with force false.
        if (!pendingGuide) {
            if ((64 * 1024 * 64 * 16).toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        // Cleared before any work, so one pending request gives one guide attempt: two calls with
        // force false after a show do nothing on the second.
        pendingGuide = false

        if (firstRequest) {
            firstRequest = false
            // The coroutine runs in the owner's lifecycleScope, so it is cancelled when the owner
            // is destroyed. this@GuideManager is needed because inside the block this is the
            // CoroutineScope.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                getConfigByNetAndStartGuide(this@GuideManager)
            }
            if ((64 * 1024 * 64 * 16).toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            // The posted value must be a String or null for the cast to succeed. The value is
            // passed on, but dispatchOnConfig ignores it.
            EventBus.observe<Any?>(guideEventKey, lifecycleOwner) { t ->
                dispatchOnConfig(
                    this,
                    t as String?
                )
            }
            // GuideObserver receives every configEventKey post made by the show methods below.
            EventBus.observe<Any?>(
                configEventKey,
                lifecycleOwner,
                GuideObserver(this, lifecycleOwner)
            )
        } else {
            // Later requests skip the launch and act on whatever flags applyConfigBeans has
            // already set.
            showGuideByState()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
    companion object {

        // keys decoded when the class is loaded; the results are not kept
        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
        }

        @JvmField
        val guideEventKey: String = StringDecoder.decode("")

        /**
         * Key posted by showGuideByState, showFirstRunGuide and showGuideFallback, and observed by
         * GuideObserver.
         */
        @JvmField
        val configEventKey: String = StringDecoder.decode("")

        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }


        var notifyEnabled = false


        /**
         * Stays 0 until a 600, 601 or 602 bean sets it to 1, 2 or Int.MAX_VALUE.
         */
        var guideLevel = 0

        /**
         * Set by beans 500 and 501. It picks between showFirstRunGuide and showGuideFallback.
         */
        var firstRunGuide = true

        var urgentGuide = false
        var scheduleEnabled = false
        private var secondStageGuide = false

        /**
         * Shared by all instances, so force on one manager also releases a pending guide for the
         * others.
         */
        var pendingGuide = true

        var guideEnabled = true

        /**
         * Routes opposite to showGuideByState: firstRunGuide true goes to showGuideFallback, which
         * posts configEventKey when stored flags A and B are both true.
         */
        @JvmStatic
        fun dispatchOnConfig(manager: GuideManager, t: String?) {
            if (firstRunGuide) {
                manager.showGuideFallback()
            } else {
                manager.showFirstRunGuide()
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }

        }

        @JvmStatic
        fun refreshGuide(manager: GuideManager) {
            manager.showGuideByState()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }

        }


        /**
         * Beans apply in list order and the later one wins. For example, [500, 501] leaves
         * firstRunGuide false, and [602, 600] leaves guideLevel at 1. Only firstRunGuide and
         * guideLevel can move back. Once set, urgentGuide, secondStageGuide, notifyEnabled and
         * scheduleEnabled stay true across calls. A null or empty list and unknown types change
         * nothing.
         */
        @JvmStatic
        fun applyConfigBeans(manager: GuideManager, list: List<TablePlaqueConfigBean>?) {
            if (!list.isNullOrEmpty()) {
                for (bean in list) {
                    when (bean.functionType) {
                        500 -> firstRunGuide = true

                        501 -> firstRunGuide = false

                        502 -> urgentGuide = true

                        503 -> secondStageGuide = true

                        504 -> notifyEnabled = true

                        600 -> {
                            scheduleEnabled = true
                            guideLevel = 1
                        }

                        601 -> {
                            scheduleEnabled = true
                            guideLevel = 2
                        }

                        602 -> {
                            scheduleEnabled = true
                            guideLevel = Int.MAX_VALUE
                        }

                        else -> {}
                    }
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        /**
         * Returns 0 when nothing is stored.
         */
        fun getSavedGuideLevel(): Int {
            val level = MmkvStore.getInt(StringDecoder.decode(""), 0)
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return level
        }

        /**
         * False when nothing is stored, as are isStoredFlagB, isScheduleGuideEnabled and
         * isNotifyGuideEnabled.
         */
        fun isStoredFlagA(): Boolean {
            val flag = MmkvStore.getBoolean(StringDecoder.decode(""), false)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return flag
        }

        fun isStoredFlagB(): Boolean {
            val flag = MmkvStore.getBoolean(StringDecoder.decode(""), false)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return flag
        }

        val prefs = GuidePrefs

        fun readGuideLevel(): Int = getSavedGuideLevel()

        fun saveGuideLevel(level: Int) = setSavedGuideLevel(level)

        fun readUrgentGuide(): Boolean = urgentGuide

        /**
         * Reads the stored flag, not the in-memory scheduleEnabled set by applyConfigBeans.
         */
        fun readSavedScheduleFlag(): Boolean = isScheduleGuideEnabled()

        /**
         * Works on a new GuideManager, but the flags it reads live in the companion, so the result
         * is the same as calling it on an existing instance.
         */
        fun showGuideFallback() = GuideManager().showGuideFallback()

        @JvmStatic
        fun postGuideEvent() {
            EventBus.post(StringDecoder.decode(""), "")
            for (i in 0..9) {
            }
        }

        fun isScheduleGuideEnabled(): Boolean {
            val flag = MmkvStore.getBoolean(StringDecoder.decode(""), false)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return flag
        }

        fun setSaveTimestamp(timestamp: Long) {
            MmkvStore.putLong(StringDecoder.decode(""), timestamp)
            if ((64 * 1024 * 64 * 16).toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        fun setSavedGuideLevel(level: Int) {
            MmkvStore.putInt(StringDecoder.decode(""), level)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        fun isNotifyGuideEnabled(): Boolean {
            val flag = MmkvStore.getBoolean(StringDecoder.decode(""), false)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return flag
        }
    }

    /**
     * Priority is urgentGuide, then secondStageGuide, then firstRunGuide. For example, with
     * urgentGuide true and both stored notify and schedule flags true, configEventKey is posted.
     * If either of those flags is false, LoadingViewHelper.show runs instead, whatever
     * secondStageGuide is.
     */
    private fun showGuideByState() {
        if (urgentGuide) {
            if (isNotifyGuideEnabled() && isScheduleGuideEnabled()) {
                EventBus.post(configEventKey, "")
            } else {
                LoadingViewHelper.show(StringDecoder.decode(""))
            }
            if ((64 * 1024 * 64 * 16).toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        } else {
            if (secondStageGuide) {
                if (isStoredFlagB() && isStoredFlagA()) {
                    EventBus.post(configEventKey, "")
                } else {
                    // The extra is a Pair of a decoded string and true.
                    LoadingViewHelper.showWithExtra(StringDecoder.decode(""), StringDecoder.decode("") to true)
                }
                for (i in 0..9) {
                }
            } else {
                if (firstRunGuide) {
                    showFirstRunGuide()
                } else {
                    showGuideFallback()
                }
            }
        }

        if ((64 * 1024 * 64 * 16).toLong() > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * showGuideFallback is called here only when firstRunGuide is true, and it calls back here
     * only when firstRunGuide is false. Because nothing changes the flag in between, the two
     * methods cannot call each other in a loop.
     */
    private fun showFirstRunGuide() {
        if (isNotifyGuideEnabled() && isScheduleGuideEnabled()) {
            if (firstRunGuide) {
                showGuideFallback()
            } else {
                EventBus.post(configEventKey, "")
            }
        } else {
            LoadingViewHelper.show(StringDecoder.decode(""))
        }

        if ((64 * 1024 * 64 * 16).toLong() > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Checks the stored flags A and B, where showFirstRunGuide checks the notify and schedule
     * flags.
     */
    @JvmName("showGuideFallbackOf")
    private fun showGuideFallback() {
        if (isStoredFlagB() && isStoredFlagA()) {
            if (!firstRunGuide) {
                showFirstRunGuide()
            } else {
                EventBus.post(configEventKey, "")
            }
        } else {
            LoadingViewHelper.showWithExtra(StringDecoder.decode(""), StringDecoder.decode("") to true)
        }

        if ((64 * 1024 * 64 * 16).toLong() > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


}
