/*
 * A view model for a call-show setup guide. startCountDown runs a countdown and, when it ends,
 * loads a rewarded video ad; closing the ad or failing to load it starts
 * SettingCallShowManager.startSettingCallShow, whose Boolean result is posted to setThemeLiveData.
 * Separately, getSingleData picks a category, loads a page of themes, stores the first theme in
 * SettingCallShowManager.currentTheme and publishes it through getThemeLiveData. oldUser should be
 * set before these calls, because it picks the ad scene and the theme path. The close and second
 * ads finish the activity whatever their outcome.
 */
package com.eltaria.callmodule.guide.setting

import android.annotation.SuppressLint
import android.app.Application
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.DayUtils
import callshow.common.util.PreferenceDelegate
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.telravik.tool.utils.LogUtil
import com.telravik.tool.utils.SpUtil
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.guide.GuideConfig
import com.eltaria.callmodule.guide.SettingCallShowManager
import com.eltaria.callmodule.repository.ThemeDataRepository
import com.eltaria.callmodule.repository.ThemeRequestData
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdDisplayPolicy
import unnamed.AdWorkerFactory
import unnamed.AdWorkerUtils
import unnamed.EventTracker

class NewUserSettingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lets the countdown-finished event be tracked at most once. The flag is never reset, and
     * cancelCountDown also sets it, so a later or cancelled countdown does not track the event
     * again.
     */
    private val finishFlag = AtomicBoolean(false)

    /**
     * Receives the result of SettingCallShowManager from the reward ad's close and failure
     * callbacks.
     */
    val setThemeLiveData: MutableLiveData<Boolean> by lazy {//延迟初始化，在首次访问时才执行
        MutableLiveData<Boolean>()
    }

    /**
     * Defaults to false. It is read by loadRewardAd (ad scene and onAdShowed), getSingleData and
     * finishActivity.
     */
    private var oldUser = false

    // 是否是老用户
    fun setOldUser(oldUser: Boolean) {
        this.oldUser = oldUser
    }

    fun getOldUser(): Boolean {
        return oldUser
    }

    /**
     * Kept so cancelCountDown can stop the countdown job running in viewModelScope.
     */
    private var countDownJob: Job? = null


    // 广告
    private var rewardAdWorker: AdWorker? = null
    private var secondAdWorker: AdWorker? = null
    private var closeAdWorker: AdWorker? = null
    private var tipAdWorker: AdWorker? = null

    /**
     * Holds a view built on an activity. It is cleared when the reward ad closes and in onCleared
     * so that activity is not kept alive.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardTipView: RewardVideoAdTipView? = null

    private val themeRepository = ThemeDataRepository()

    private val themeLiveData = MutableLiveData<ThemeData>()
    /**
     * Read-only view of themeLiveData, so only this class can post themes.
     */
    private val publicThemeLiveData: LiveData<ThemeData> = themeLiveData


    fun loadTipAd(group: ViewGroup) {
        // The worker is kept only so onCleared can destroy it.
        tipAdWorker = AdWorkerFactory.loadAdToContainer(
            getApplication(),
            StringDecoder.decode(""),
            group
        )
    }


    // 广告展示后要保存的下一页页码，-1 表示不保存
    private var pageIndex = -1

    /**
     * Every callback ends in finishActivity, so the guide closes whether the ad is closed, fails
     * to load or fails to show.
     */
    fun loadCloseAd(activity: FragmentActivity) {
        closeAdWorker = AdWorkerFactory.loadAdWithCallback(
            activity,
            StringDecoder.decode(""),
            object : AdWorkerFactory.AdCallback {
                override fun onAdClosed() {
                    finishActivity(activity)
                }

                override fun onAdFailed(error: String?) {
                    finishActivity(activity)

                }

                override fun onAdShowFailed() {
                    finishActivity(activity)

                }

                override fun onAdShowFailed(errorinfo: ErrorInfo?) {
                    finishActivity(activity)
                }

            }
        )
    }

    /**
     * Same as the close ad, but kept in its own field so onCleared destroys both.
     */
    fun loadSecondAd(activity: FragmentActivity) {
        secondAdWorker = AdWorkerFactory.loadAdWithCallback(
            activity,
            StringDecoder.decode(""),
            object : AdWorkerFactory.AdCallback {
                override fun onAdClosed() {
                    finishActivity(activity)
                }

                override fun onAdFailed(error: String?) {
                    finishActivity(activity)
                }

                override fun onAdShowFailed() {
                    finishActivity(activity)
                }

                override fun onAdShowFailed(errorinfo: ErrorInfo?) {
                    finishActivity(activity)
                }
            }
        )
    }

    /**
     * 获取主题数据
     */
    fun getThemeLiveData(): LiveData<ThemeData> {
        return publicThemeLiveData
    }

    fun getThemeRepository(): ThemeDataRepository {
        return themeRepository
    }


    /**
     * Drops the tip view reference first, then destroys each of the four ad workers that has been
     * created.
     */
    override fun onCleared() {
        super.onCleared()
        rewardTipView = null
        rewardAdWorker?.destroy()
        secondAdWorker?.destroy()
        tipAdWorker?.destroy()
        closeAdWorker?.destroy()
    }

    /**
     * 开始设置来电秀的倒计时
     */
    fun startCountDown(
        activity: FragmentActivity,
        pageName: String,
        onTick: (Int) -> Unit,        // 每秒回调
        onFinish: () -> Unit          // 倒计时结束后要执行的回调
    ) {
        // Counts from 4 inside viewModelScope, so the countdown stops with the view model. onTick
        // receives each remaining value.
        countDownJob = DayUtils.countDown(
            4,
            onTick,
            {
                LogUtil.d(StringDecoder.decode(""))
                // Only the first caller to flip the flag tracks the event. onFinish and the ad
                // load still run every time.
                if (finishFlag.compareAndSet(false, true)) {
                    EventTracker.trackEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        pageName
                    )
                }
                // onFinish runs before the reward ad request starts.
                onFinish.invoke()
                //开始设置来电秀
                loadRewardAd(activity)
            },
            viewModelScope
        )
    }


    fun loadRewardAd(activity: FragmentActivity) {
        // This flag is persisted before the ad is requested, so it is stored even if the ad later
        // fails.
        SpUtil.putBoolean(StringDecoder.decode(""), true)
        val sceneAdRequest = SceneAdRequest(
            StringDecoder.decode(if (oldUser) "" else "")
        )
        val worker = AdWorkerFactory.createAdWorker(
            getApplication(), sceneAdRequest, null,
            object : com.xm.ark.adcore.ad.listener.oOooooOo {
                override fun onAdLoaded() {
                    // Uses the field rather than the local worker. The field is assigned right
                    // after createAdWorker returns and before load(). The ad is shown only if the
                    // policy allows it and the activity is still alive.
                    rewardAdWorker?.apply {
                        if (AdDisplayPolicy.canShowAd()) {
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                show(activity)
                            }
                        }
                    }
                }

                override fun onAdShowed() {
                    if (getOldUser()) {
                        SpUtil.putBoolean(StringDecoder.decode(""), true)
                    } else {
                        // -1 means no theme page was loaded, so the stored page stays as it is.
                        if (pageIndex != -1) {
                            savedPageIndex = pageIndex
                        }
                        GuideConfig.saveAdShowTime(System.currentTimeMillis())
                    }

                    // Built on the current top activity, which may differ from the activity passed
                    // in.
                    rewardTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    rewardTipView?.show(StringDecoder.decode(""), true)
                }

                override fun onAdClosed() {
                    rewardTipView?.dismiss()
                    rewardTipView = null
                    // Both closing and failing lead to the same setup, so the guide moves on
                    // whatever the ad outcome. postValue is used because the callback thread is
                    // not assumed to be main.
                    SettingCallShowManager.startSettingCallShow(activity) {
                        setThemeLiveData.postValue(it)
                    }
                }

                override fun onAdFailed(error: String?) {
                    SettingCallShowManager.startSettingCallShow(activity) {
                        setThemeLiveData.postValue(it)
                    }
                }

            }
        )
        rewardAdWorker = worker

        // Loads only when a worker was created and AdWorkerUtils agrees to it.
        if (worker != null && AdWorkerUtils.shouldLoad("", worker)) {
            worker.load()
        }
    }


    /**
     * 取消倒计时
     */
    fun cancelCountDown() {
        // The flag is set before cancelling, so a finish callback that races the cancel does not
        // track the event.
        finishFlag.set(true)
        countDownJob?.cancel()
    }

    // 已保存的主题页码
    private var savedPageIndex: Int by PreferenceDelegate(StringDecoder.decode(""), 1)

    fun getSingleData() {
        viewModelScope.launch {
            val themeDataRepository = getThemeRepository()
            // The category list is reversed, so list[0] is the last category the repository
            // returned.
            val list = themeDataRepository.getCategoryList(1).reversed()
            if (list.isNotEmpty()) {
                LogUtil.d(StringDecoder.decode("") + list[0].name)
                // When oldUser is true, the first category of the reversed list is used. Otherwise
                // the category must match a decoded name; if none matches, the coroutine returns
                // and no theme is loaded.
                if (getOldUser()) {
                    loadThemeData(list[0].id) { themeList ->
                        handleThemeList(themeList)
                    }
                } else {
                    val category =
                        list.firstOrNull { it.name == StringDecoder.decode("") } ?: return@launch
                    loadOldUserThemeData(category.id) { themeList ->
                        handleThemeList(themeList)
                    }
                }
            } else {
                LogUtil.d(StringDecoder.decode(""))
            }
        }
    }

    /**
     * Uses only the first theme. An empty list, for example after a failed request, is just logged
     * and nothing is posted.
     */
    private fun handleThemeList(list: List<ThemeData>) {
        if (list.isNotEmpty()) {
            LogUtil.d(StringDecoder.decode("") + list[0])
            SettingCallShowManager.currentTheme = list[0]
            themeLiveData.postValue(list[0])
        } else {
            LogUtil.d(StringDecoder.decode(""))
        }
    }

    /**
     * Reports guide completion with the current oldUser value before finishing the activity.
     */
    fun finishActivity(activity: FragmentActivity) {
        GuideConfig.onGuideFinish(
            oldUser
        )
        activity.finish()
    }

    private suspend fun loadThemeData(
        id: Int,
        function: (List<ThemeData>) -> Unit
    ) {
        // Uses fixed arguments and never touches pageIndex, so this path never moves the saved
        // page forward.
        val requestData = ThemeRequestData(id, true, 1, 1, 1, 1)
        // Any exception is turned into an empty list, so callers always get exactly one callback.
        try {
            val themeList = themeRepository.getThemeList(requestData)
            function(themeList.list)
        } catch (e: Exception) {
            // 捕获异常，返回空数据
            function(ArrayList())
        }
    }

    private suspend fun loadOldUserThemeData(
        id: Int,
        function: (List<ThemeData>) -> Unit
    ) {
        // The stored page is passed as the third argument, so each shown ad moves the next request
        // forward.
        val requestData =
            ThemeRequestData(
                id, false, savedPageIndex,
                1, 1, 2
            )
        try {
            val themeList = themeRepository.getThemeList(requestData)
            // Example: savedPageIndex 3 and total 10 give pageIndex 4. savedPageIndex 10 and total
            // 10 wrap back to 1.
            pageIndex = if (savedPageIndex < themeList.total) {
                savedPageIndex + 1
            } else {
                1
            }
            function(themeList.list)
        } catch (e: Exception) {
            // 捕获异常，返回空数据
            function(ArrayList())
        }
    }
}
