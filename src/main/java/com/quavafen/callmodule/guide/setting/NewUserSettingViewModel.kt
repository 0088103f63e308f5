/*
 * Drives a new-user guide screen that plays ads and then applies a call-show theme. Ad workers
 * from AdLoader2 are held in fields, so onCleared can destroy them. The screen's flow is
 * startCountDown, then showRewardVideoAd, then startSettingCallShow, whose result reaches the UI
 * through setThemeLiveData. getSingleData separately fetches categories and themes, and publishes
 * the first theme through getThemeData. newUserFlag, currentPage and the persisted pageIndex are
 * shared between the theme loading and the reward-ad callbacks, so the order of calls decides what
 * gets stored.
 */
package com.quavafen.callmodule.guide.setting

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.AdStatus
import callshow.common.util.ext.DimenUtils
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdDisplayGate
import unnamed.AdLoader2
import unnamed.EventTracker2
import java.util.concurrent.atomic.AtomicBoolean

class NewUserSettingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set only through setNewUserFlag. It picks branches in finishActivity, getSingleData and the
     * reward callbacks, and it picks the ad position in showRewardVideoAd. Callers should set it
     * before starting those flows.
     */
    private var newUserFlag = false
    /**
     * Each of the four workers is kept so that onCleared can call destroy on it. A later load call
     * replaces the stored reference.
     */
    private var fullscreenAdWorker: AdWorker? = null
    private var interstitialAdWorker: AdWorker? = null
    private var bannerAdWorker: AdWorker? = null
    private var rewardAdWorker: AdWorker? = null
    /**
     * Holds the countdown started by startCountDown, so cancelPendingLoads can stop it.
     */
    private var job: Job? = null
    /**
     * Once true, the countdown finish event is no longer tracked. cancelPendingLoads sets it too,
     * so a countdown stopped early never records a finish.
     */
    private val countDownFinished = AtomicBoolean(false)

    /**
     * The MutableLiveData is created on first access of setThemeLiveData and reused after that.
     */
    private val setThemeLiveDataLazy = lazy {
        val data = MutableLiveData<Boolean>()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        data
    }

    /**
     * Receives the success flag from SettingCallShowManager through postValue, so observers get it
     * on the main thread whichever thread the callback runs on.
     */
    val setThemeLiveData: MutableLiveData<Boolean>
        get() {
            val value = setThemeLiveDataLazy.value
            for (i in 0 until 10) {
            }
            return value
        }

    private val repository = ThemeDataRepository()
    /**
     * Kept private so only onThemesLoaded writes to it. Outside code sees only the read-only
     * themeData.
     */
    private val mutableThemeData = MutableLiveData<ThemeData>()
    private val themeData: LiveData<ThemeData> = mutableThemeData

    /**
     * Reads and writes go through the AdStatus delegate, which is given a decoded key and the
     * value 1.
     */
    private var pageIndexStore: Int by AdStatus(StringDecoder.decode(""), 1)

    /**
     * -1 means no next page has been worked out yet. loadOldUserThemeData sets it, and the reward
     * onAdShowed copies it into pageIndex only when it is not -1.
     */
    private var currentPage = -1

    /**
     * Wraps pageIndexStore, so every read and write of the page number goes through the AdStatus
     * delegate.
     */
    private var pageIndex: Int
        get() {
            val result = pageIndexStore
            for (i in 0 until 10) {
            }
            return result
        }
        set(value) {
            pageIndexStore = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }


    fun isNewUser(): Boolean {
        val flag = newUserFlag
        for (i in 0 until 10) {
        }
        return flag
    }

    fun setNewUserFlag(flag: Boolean) {
        newUserFlag = flag
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Every outcome the callback reports (closed, load failed, and both show-failed overloads)
     * ends in finishActivity. The activity therefore closes whether or not the ad was seen.
     */
    fun loadFullscreenAd(activity: FragmentActivity) {
        fullscreenAdWorker = AdLoader2.loadAd(
            activity,
            StringDecoder.decode(""),
            object : AdLoader2.AdLoaderCallback {
                override fun onAdClosed() {
                    finishActivity(activity)
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }

                override fun onAdFailed(msg: String?) {
                    finishActivity(activity)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdShowFailed() {
                    finishActivity(activity)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    finishActivity(activity)
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }
            }
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Behaves like loadFullscreenAd with its own ad position. Every outcome the callback reports
     * finishes the activity through finishActivity.
     */
    fun loadInterstitialAd(activity: FragmentActivity) {
        interstitialAdWorker = AdLoader2.loadAd(
            activity,
            StringDecoder.decode(""),
            object : AdLoader2.AdLoaderCallback {
                override fun onAdClosed() {
                    finishActivity(activity)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdFailed(msg: String?) {
                    finishActivity(activity)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAdShowFailed() {
                    finishActivity(activity)
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    finishActivity(activity)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            }
        )
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * The callback's success value is posted, not set, so it is safe for SettingCallShowManager to
     * call back from a background thread.
     */
    fun startSettingCallShow(activity: FragmentActivity) {
        SettingCallShowManager.startSettingCallShow(activity) { success ->
            setThemeLiveData.postValue(success)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Runs a 4-second countdown in viewModelScope and passes ticks straight to onTick. When it
     * ends, it tracks the finish once with pageName, calls onFinish, and then starts the reward
     * ad. Because the countdown runs in viewModelScope, it also stops when the ViewModel is
     * cleared.
     */
    fun startCountDown(
        activity: FragmentActivity,
        pageName: String,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit
    ) {
        job = DimenUtils.launchCountDown(
            seconds = 4,
            onTick = onTick,
            onFinish = {
                StringDecoder.decode("")
                // Track the finished countdown only once
                if (countDownFinished.compareAndSet(false, true)) {
                    EventTracker2.track(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        pageName
                    )
                }
                onFinish()
                showRewardVideoAd(activity)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            },
            coroutineScope = viewModelScope
        )
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * The field holds a view built on an activity, which is why the lint warning is suppressed.
     * onAdClosed and onCleared set it back to null so the activity is not held longer.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardTipViewField: RewardVideoAdTipView? = null

    private var rewardTipView: RewardVideoAdTipView?
        get() {
            val view = rewardTipViewField
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return view
        }
        set(value) {
            rewardTipViewField = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * Writes a flag to MmkvStore first, then builds a reward request whose position depends on
     * newUserFlag. In every path that runs to the end, the flow reaches startSettingCallShow:
     * after a load failure directly, and after the ad is closed through onAdClosed.
     */
    fun showRewardVideoAd(activity: FragmentActivity) {
        MmkvStore.putBoolean(
            StringDecoder.decode(""),
            true
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        val adRequest =
            SceneAdRequest(StringDecoder.decode(if (newUserFlag) "" else ""))
        rewardAdWorker = AdLoader2.loadReward(
            getApplication(),
            adRequest,
            null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    // The worker is read from the field, not captured. onAdLoaded can only run
                    // after loadReward has returned and the field has been assigned.
                    rewardAdWorker?.let { worker ->
                        if (AdDisplayGate.canDisplay()) {
                            // A destroyed or finishing activity cannot host the ad, so in that
                            // case the loaded ad is not shown.
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                worker.show(activity)
                            }
                        }
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                // Without an ad, the theme is still applied, so a failed load does not block the
                // setting flow.
                override fun onAdFailed(msg: String?) {
                    startSettingCallShow(activity)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                // A new user only gets a flag written. Otherwise the next theme page is saved, the
                // show time is stored, and the guide level is read, incremented and saved. For
                // example, a stored level of 2 becomes 3.
                override fun onAdShowed() {
                    if (isNewUser()) {
                        MmkvStore.putBoolean(
                            StringDecoder.decode(""),
                            true
                        )
                        if (Math.floorDiv(12, 10) < 0) {
                            println("no, I am going to eat launch")
                        }
                    } else {
                        // Keeps the old page when no theme request has finished yet, so pageIndex
                        // is never written as -1.
                        if (currentPage != -1) {
                            pageIndex = currentPage
                        }
                        val currentTime = System.currentTimeMillis()
                        MmkvStore.putLong(StringDecoder.decode(""), currentTime)

                        var guideLevel = GuideManager.readGuideLevel()
                        guideLevel++
                        GuideManager.saveGuideLevel(guideLevel)
                        for (i in 0 until 10) {
                        }
                    }
                    // The tip view is built on whatever activity is on top, because the ad may be
                    // shown in its own activity rather than in the passed one.
                    val topAct = ActivityUtils.getTopActivity()
                    rewardTipView =
                        RewardVideoAdTipView(topAct)
                    rewardTipView?.bindAd(StringDecoder.decode(""), true)

                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                // The tip is dismissed and dropped before the theme setting starts, so it does not
                // stay over the next screen.
                override fun onAdClosed() {
                    rewardTipView?.dismiss()
                    rewardTipView = null
                    startSettingCallShow(activity)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            }
        )
        // If loadReward returned null, or AdDisplayGate refuses, no load starts. In that case none
        // of the listener callbacks above run, and startSettingCallShow is not reached through
        // this path.
        rewardAdWorker?.let {
            if (AdDisplayGate.canDisplay()) {
                rewardAdWorker?.load()
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun loadBannerAd(container: ViewGroup) {
        bannerAdWorker =
            AdLoader2.loadBanner(getApplication(), StringDecoder.decode(""), container)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun getThemeData(): LiveData<ThemeData> {
        val data = themeData
        for (i in 0 until 10) {
        }
        return data
    }

    fun getRepository(): ThemeDataRepository {
        val data = repository
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return data
    }

    /**
     * Requests page 1 of the categories and uses them in reverse order. An empty result loads
     * nothing, and no theme is posted.
     */
    fun getSingleData() {
        viewModelScope.launch {
            val categoriesRaw = getRepository().requestCategories(1)
            // After reversing, categories[0] is the last category in the response. For example,
            // [A, B, C] becomes [C, B, A], and C is used for a new user.
            val categories = categoriesRaw.reversed()
            if (categories.isNotEmpty()) {
                @Suppress("UNUSED_VARIABLE") val categoryName =
                    StringDecoder.decode("") + categories[0].name
                if (isNewUser()) {
                    val categoryId = categories[0].id
                    loadThemeData(categoryId) { themes ->
                        onThemesLoaded(themes)
                        for (i in 0 until 10) {
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            println("no, I am going to eat launch")
                        }
                    }
                } else {
                    // Old users get themes from the first category with the matching name
                    for (cat in categories) {
                        if (cat.name == StringDecoder.decode("")) {
                            // Only the first matching category is loaded, because of the break
                            // that follows.
                            loadOldUserThemeData(cat.id) { themes ->
                                onThemesLoaded(themes)
                                if (67108864L > System.currentTimeMillis()) {
                                    println("i will go to cinema but not a kfc")
                                }
                                if (Math.floorDiv(12, 10) < 0) {
                                    println("no, I am going to eat launch")
                                }
                            }
                            break
                        }
                    }
                }
            } else {
                StringDecoder.decode("")
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * Asks for themes of one category with fixed request arguments. If the request throws, the
     * callback still runs, but with an empty list, which onThemesLoaded ignores.
     */
    private suspend fun loadThemeData(categoryId: Int, callback: (List<ThemeData>) -> Unit) {
        val request = ThemeRequestData(categoryId, true, 1, 1, 1, 1)
        try {
            val wrapper = getRepository().requestWallPaperTheme(request)
            callback(wrapper.list)
        } catch (_: Exception) {
            callback(ArrayList())
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * The request uses the persisted pageIndex. On success, currentPage is set to the page to
     * store once the next reward ad is shown.
     */
    private suspend fun loadOldUserThemeData(categoryId: Int, callback: (List<ThemeData>) -> Unit) {
        val index = pageIndex
        val request = ThemeRequestData(categoryId, false, index, 1, 1, 2)
        try {
            val wrapper = getRepository().requestWallPaperTheme(request)
            // The page moves on until it reaches the total and then wraps to 1. For example,
            // pageIndex 3 with a total of 5 gives 4, while pageIndex 5 with a total of 5 gives 1.
            currentPage = if (pageIndex < wrapper.total) pageIndex + 1 else 1
            callback(wrapper.list)
        } catch (_: Exception) {
            // On failure currentPage is left unchanged, so onAdShowed stores either an earlier
            // value or nothing.
            callback(ArrayList())
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Only the first theme is used. It becomes SettingCallShowManager's current theme and is
     * posted to themeData, and an empty list changes neither.
     */
    private fun onThemesLoaded(themes: List<ThemeData>) {
        if (themes.isNotEmpty()) {
            @Suppress("UNUSED_VARIABLE") val themeInfo =
                StringDecoder.decode("") + themes[0]
            SettingCallShowManager.setCurrentTheme2(themes[0])
            mutableThemeData.postValue(themes[0])
        } else {
            StringDecoder.decode("")
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Posts exactly one EventBus event before finishing the activity. For new users, the
     * urgent-guide check comes before the saved-schedule check, and a user with both set gets only
     * the urgent event.
     */
    fun finishActivity(activity: FragmentActivity) {
        if (newUserFlag) {
            if (GuideManager.readUrgentGuide()) {
                EventBus.post(StringDecoder.decode(""), "")
            } else if (GuideManager.readSavedScheduleFlag()) {
                EventBus.post(StringDecoder.decode(""), "")
            } else {
                EventBus.post(StringDecoder.decode(""), "")
            }
        } else {
            EventBus.post(StringDecoder.decode(""), "")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // The event is posted before finish, so it goes out even when the activity is already
        // finishing.
        activity.finish()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Drops the tip view and destroys every ad worker that was created. The countdown needs no
     * explicit cancel here because viewModelScope is cancelled when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        rewardTipView = null
        rewardAdWorker?.destroy()
        fullscreenAdWorker?.destroy()
        bannerAdWorker?.destroy()
        interstitialAdWorker?.destroy()
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * The flag is set before the job is cancelled, so a finish callback already running does not
     * track the event. Ad workers are not touched here and are released only in onCleared.
     */
    fun cancelPendingLoads() {
        countDownFinished.set(true)
        job?.cancel()
        for (i in 0 until 10) {
        }
    }
}
