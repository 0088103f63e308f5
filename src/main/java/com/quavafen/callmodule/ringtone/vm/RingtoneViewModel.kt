/*
 * Loads ringtone categories and paged ringtone items over the network, turns a downloaded theme
 * video into a ringtone file and applies it, and puts a reward-video ad step in front of that.
 * Results reach the UI through three LiveData streams for categories, items and setting state, all
 * posted from IO coroutines. fetchRingtoneItems keeps currentPage between calls, so a call without
 * a page continues from the page after the last response. downloadRingtone hands a converted file
 * to applyRingtone, and both report the outcome together with the list position so the UI can
 * update that row. checkAndShowRewardAd decides whether a tip dialog comes before the reward ad,
 * and onCleared destroys both ad workers.
 */
package com.quavafen.callmodule.ringtone.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.RingFileSaver
import callshow.common.view.RewardVideoAdTipView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.dialog.RingtoneRewardTipDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdDisplayGate
import unnamed.AdLoader2
import unnamed.ChannelResolver
import unnamed.EventTracker2
import unnamed.FilePaths
import unnamed.FileUtils2
import unnamed.NetworkRequests
import unnamed.StringStore

class RingtoneViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Page the next default item request uses; starts at 1, is replaced by an explicit page
     * argument, and after each parsed list response becomes the returned currPage plus one.
     */
    private var currentPage = 1

    private val repository = CallShowRepository()

    /**
     * Each MutableLiveData is written only inside this class and handed out as a read-only
     * LiveData through the getters at the end.
     */
    private val categories = MutableLiveData<List<CategoryBean>>()
    private val categoryLiveData: LiveData<List<CategoryBean>> = categories
    private val themes = MutableLiveData<List<ThemeData>>()
    private val themeLiveData: LiveData<List<ThemeData>> = themes
    private val settingState = MutableLiveData<RingtoneSettingState>()
    private val settingLiveData: LiveData<RingtoneSettingState> = settingState

    /** 广告相关 */
    @SuppressLint("StaticFieldLeak")
    private var rewardAdTipView: RewardVideoAdTipView? = null
    /**
     * Held in fields so the listener callbacks can reach the worker that owns them and so
     * onCleared can destroy them.
     */
    private var rewardAdWorker: AdWorker? = null
    private var insertAdWorker: AdWorker? = null

    /**
     * 获取铃声分类列表
     */
    fun fetchRingtoneCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null response posts nothing, so category observers keep their old value; an empty
            // parsed list or a failure posts an empty list.
            NetworkRequests.fetchDetail(12, object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        val list = JSON.parseArray(response.toString(), CategoryBean::class.java)
                        if (list.isNotEmpty()) {
                            categories.postValue(list)
                        } else {
                            categories.postValue(arrayListOf())
                        }
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    categories.postValue(arrayListOf())
                }

            })
        }
    }

    fun fetchRingtoneItems(categoryId: Int, page: Int = -1) {
        // -1 means keep paging: fetchRingtoneItems(7, 1) requests page 1, and if the response has
        // currPage 1, a later fetchRingtoneItems(7) requests page 2.
        if (page != -1) {
            currentPage = page
        }
        viewModelScope.launch(Dispatchers.IO) {
            // 请求数据
            NetworkRequests.fetchWallpaperList(categoryId, false, currentPage, 5, 18, 12, object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    if (response == null) {
                        themes.postValue(arrayListOf())
                        return
                    }
                    // The response text is decrypted with EncodeUtils.decryptByPublic and then
                    // URL-decoded before fastjson parses it as a ThemeList.
                    val jsonObj = URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), StringDecoder.decode(""))
                    val list = JSON.parseObject(jsonObj, ThemeList::class.java)
                    // Set before the emptiness check, so even an empty page moves the cursor
                    // forward.
                    currentPage = list.currPage + 1
                    if (list.list.isNotEmpty()) {
                        themes.postValue(
                            list.list.map {
                                // nextInt(60) gives 0 to 59, so each item gets a hot value from 30
                                // to 89; the items are changed in place and map returns those same
                                // objects.
                                it.ringtoneHot = java.util.Random().nextInt(60) + 30
                                it
                            }
                        )
                    } else {
                        themes.postValue(arrayListOf())
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    themes.postValue(arrayListOf())
                }
            })
        }
    }

    /**
     * Returns the launched Job; download, conversion and applyRingtone all run on the IO
     * dispatcher, which matches applyRingtone's worker-thread annotation.
     */
    fun downloadRingtone(position: Int, themeData: ThemeData) = viewModelScope.launch(Dispatchers.IO) {
        val url = themeData.videoUrl
        val filePath = FilePaths.instance.getExternalFilePath(themeData.id)

        // 下载视频
        val flow = repository.downThemeVideo(url, filePath)
        // Each value the flow emits is handled; a null file counts as a failed download and posts
        // a failure state for this position.
        flow.collect { file ->
            // 读取完毕，创建铃声文件
            if (file != null) {
                val ringDesFilePath = FilePaths.instance.getExternalStorageFilePath(themeData.songName)
                // Clears whatever is at the destination path first, so the conversion writes into
                // an empty location.
                FileUtils2.deleteRecursively(ringDesFilePath)

                // Reads from the path rebuilt from the theme id, the same path passed to the
                // download, rather than from the emitted file object.
                val convert = RingFileSaver.convert(
                    FilePaths.instance.getExternalFilePath(themeData.id),
                    ringDesFilePath, ""
                )
                if (convert) {
                    // 铃声文件创建成功，设置铃声
                    applyRingtone(position, ringDesFilePath, themeData)
                } else {
                    // 铃声文件创建失败，报错
                    EventTracker2.track(
                        eventName = StringDecoder.decode(""),
                        eventSubName = themeData.songName, eventValue = StringDecoder.decode("")
                    )
                    settingState.postValue(RingtoneSettingState(false, StringDecoder.decode(""), position))
                }
            } else {
                EventTracker2.track(StringDecoder.decode(""), themeData.songName, StringDecoder.decode(""))
                settingState.postValue(RingtoneSettingState(false, StringDecoder.decode(""), position))
            }
        }
    }

    @WorkerThread
    fun applyRingtone(position: Int, ringDesFilePath: String, themeData: ThemeData) {
        // Only a successful set stores the video URL through StringStore; the success state
        // carries an empty message, while the failure state carries a decoded one.
        if (SystemUtil.setRingtone(getApplication(), ringDesFilePath)) {
            // 设置成功
            EventTracker2.track(StringDecoder.decode(""), themeData.songName, StringDecoder.decode(""))
            // 通知 UI
            settingState.postValue(
                RingtoneSettingState(
                    true,
                    "",
                    position
                )
            )
            StringStore.saveString(themeData.videoUrl)
        } else {
            // 设置失败
            EventTracker2.track(
                eventName = StringDecoder.decode(""),
                eventSubName = themeData.songName, eventValue = StringDecoder.decode("")
            )
            // 通知 UI
            settingState.postValue(
                RingtoneSettingState(
                    false,
                    StringDecoder.decode(""),
                    position
                )
            )
        }
    }

    /** 广告相关 */
    // 检查是否需要展示激励视频
    fun checkAndShowRewardAd(activity: Activity, function: (isPermission: Boolean) -> Unit) {
        // With ads off, the caller continues at once with true, and no dialog or ad is shown.
        if (!AdDisplayGate.isAdEnabled()) {
            function(true)
            return
        }

        // The tip dialog is shown only when the resolved channel matches and the activity can host
        // a DialogFragment; accepting loads the ad, declining calls the callback with false.
        if (StringDecoder.decode("").equals(ChannelResolver.getChannel(activity))
            && activity is FragmentActivity
        ) {
            val dialog = RingtoneRewardTipDialog()
            dialog.setResultCallback { isPermission ->
                if (isPermission) {
                    // 需要开启激励视频广告
                    loadRewardAd(activity, function)
                } else {
                    // 不需要展示广告
                    function.invoke(false)
                }
            }
            val supportFragmentManager = activity.supportFragmentManager
            dialog.show(supportFragmentManager, StringDecoder.decode(""))
        } else {
            // 需要开启激励视频广告
            loadRewardAd(activity, function)
        }
    }

    // 申请激励视频广告
    private fun loadRewardAd(activity: Activity, callback: (isContinue: Boolean) -> Unit) {
        // Closing the ad, a load failure and both onAdShowFailed overloads each call the callback
        // with true, so the caller continues whether or not the ad was watched.
        rewardAdWorker = AdLoader2.createAdWorker(getApplication(), SceneAdRequest(StringDecoder.decode("")), null, object : AdEventListener() {
            override fun onAdLoaded() {
                // 广告加载成功
                rewardAdWorker?.run {
                    // Loading is asynchronous, so ads being enabled and the activity being alive
                    // are checked again at load time before showing.
                    if (AdDisplayGate.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                        show(activity)
                    }
                }
            }

            override fun onAdClosed() {
                //激励视频广告关闭
                callback.invoke(true)
                // Hides the tip created in onAdShowed and drops the reference so the view's
                // activity is not kept.
                rewardAdTipView?.hide()
                rewardAdTipView = null
            }

            override fun onAdFailed(msg: String?) {
                // 广告加载失败
                callback.invoke(true)
            }

            override fun onAdShowFailed() {
                callback.invoke(true)
            }

            // Once the reward ad shows, a main-thread coroutine creates an interstitial worker,
            // waits 10 * 1000 ms, then loads it only if ads are still enabled.
            override fun onAdShowed() {
                // 广告显示成功
                // 展示插屏广告
                viewModelScope.launch(Dispatchers.Main) {
                    // 申请插屏广告，延迟10S后加载
                    insertAdWorker = AdLoader2.createAdWorker(getApplication(), SceneAdRequest(StringDecoder.decode("")), null, object : AdEventListener() {
                        override fun onAdLoaded() {
                            // 广告加载成功
                            insertAdWorker?.run {
                                // 插屏广告申请成功，进行展示
                                // 获取顶部Activity
                                val topActivity = ActivityUtils.getTopActivity()
                                // Shown on whatever activity is on top when the interstitial
                                // finishes loading, which may differ from the one that showed the
                                // reward ad.
                                if (AdDisplayGate.isAdEnabled() && !topActivity.isDestroyed && !topActivity.isFinishing) {
                                    show(topActivity)
                                }
                            }
                        }
                    })

                    // 延迟10s之后去申请广告
                    AdDisplayGate.delay(10 * 1000)
                    insertAdWorker?.run {
                        if (AdDisplayGate.isAdEnabled()) {
                            load()
                        }
                    }
                }

                // 创建激励视频奖励提示
                val topActivity = ActivityUtils.getTopActivity()
                // The tip view is built on the current top activity, not the activity passed in,
                // and kept so onAdClosed can hide it.
                rewardAdTipView = RewardVideoAdTipView(topActivity)
                // 展示奖励
                rewardAdTipView?.showTip(StringDecoder.decode(""), false)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                callback.invoke(true)
            }
        })
        // The listener only fires after this load; if ads were turned off between the gate check
        // and here, nothing loads and the callback is not called.
        rewardAdWorker?.run {
            if (AdDisplayGate.isAdEnabled()) {
                load()
            }
        }
    }

    /**
     * The page the next fetchRingtoneItems call without a page argument will request.
     */
    fun getCurrentPage() = currentPage

    fun getCategoryLiveData() = categoryLiveData

    fun getThemeLiveData() = themeLiveData

    fun getSettingLiveData() = settingLiveData

    /**
     * Drops the tip view reference without hiding it and destroys both ad workers; coroutines in
     * viewModelScope, including a pending interstitial delay, are cancelled when the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // 释放广告相关
        rewardAdTipView = null
        rewardAdWorker?.destroy()
        insertAdWorker?.destroy()
    }
}
