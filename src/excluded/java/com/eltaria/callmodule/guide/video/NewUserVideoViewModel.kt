/*
 * Loads a paged list of themes for one category and runs a rewarded video ad whose end closes the
 * hosting activity. The first load finds the category by name from the repository, and later pages
 * reuse its id and the page counter. An atomic flag allows one theme request at a time, and every
 * path clears it, including a failed request that posts an empty list. Ad callbacks show and hide
 * a tip view and finish the activity through closeActivity.
 */
package com.eltaria.callmodule.guide.video

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.telravik.tool.core.bus.MessageBus
import com.telravik.tool.utils.LogUtil
import com.telravik.tool.utils.PrefUtils
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.repository.ThemeDataRepository
import com.eltaria.callmodule.repository.ThemeRequestData
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdDisplayPolicy
import unnamed.AdWorkerFactory
import unnamed.AdWorkerUtils

class NewUserVideoViewModel : ViewModel() {

    companion object {
        init {
            StringDecoder.decode("")
        }
    }

    private var adWorker: AdWorker? = null
    private val mutableThemeData: MutableLiveData<List<ThemeData>> = MutableLiveData()
    val themeData: LiveData<List<ThemeData>> = mutableThemeData
    /**
     * Stays -1 until loadInitialData finds a matching category, so loadNextPage called first
     * requests category -1.
     */
    private var categoryId = -1
    /**
     * Next page to request; it moves forward only after a successful fetch.
     */
    private var pageIndex = 1
    /**
     * Set while a request is in flight; compareAndSet drops overlapping calls instead of queuing
     * them.
     */
    private val loading: AtomicBoolean = AtomicBoolean(false)

    val repository = ThemeDataRepository()

    fun loadInitialData() {
        if (!loading.compareAndSet(false, true)) return

        viewModelScope.launch(Dispatchers.oOooooOo()) {
            // The list is reversed before find, so when two categories share the name, such as ids
            // 3 then 5, the later one (5) is chosen.
            repository.getCategories(1).reversed().run category@{
                // The flag is cleared on this early exit so a later call can try again.
                if (!any()) {
                    loading.set(false)
                    LogUtil.log(StringDecoder.decode(""))
                    return@category
                }
                val requireCatgory = find { it.name == StringDecoder.decode("") } ?: run {
                    loading.set(false)
                    return@category
                }
                categoryId = requireCatgory.id
                // The callback runs on the coroutine's dispatcher, so the list is delivered with
                // postValue rather than setValue.
                loadThemeData(categoryId) {
                    loading.set(false)
                    mutableThemeData.postValue(it)
                }
            }
        }
    }

    fun loadRewardVideo(activity: Activity) {

        var tipView: RewardVideoAdTipView? = null
        // Each call replaces the stored worker; only the worker held at the time onCleared runs is
        // destroyed.
        adWorker = AdWorkerFactory.createWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdListener {
                override fun onAdFailed(msg: String?) {
                    closeActivity(activity)
                }

                override fun onAdLoaded() {
                    adWorker?.run {
                        // If the policy or the activity's state blocks display, no callback
                        // follows and the activity stays open.
                        if (!AdDisplayPolicy.canShow() || activity.isDestroyed || activity.isFinishing) return
                        show(activity)
                    }
                }

                override fun onAdShowed() {
                    PrefUtils.putBoolean(StringDecoder.decode(""), true)
                    // The tip view attaches to the current top activity, which may be the ad's own
                    // screen rather than the activity passed in.
                    val topActivity = ActivityUtils.getTopActivity()
                    tipView = RewardVideoAdTipView(topActivity)
                    tipView?.show(StringDecoder.decode(
                        ""
                    ),true)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    closeActivity(activity)
                }

                override fun onAdShowFailed() {
                    closeActivity(activity)
                }

                override fun onAdClosed() {
                    tipView?.hide()
                    tipView = null
                    closeActivity(activity)
                }
            })
        adWorker?.run {
            // load runs only when the check accepts this worker; otherwise no listener callback
            // fires.
            if (AdWorkerUtils.checkLoadable("", this)) {
                load()
            }
        }
    }

    fun loadNextPage() {
        if (!loading.compareAndSet(false, true)) return
        viewModelScope.launch(Dispatchers.oOooooOo()) {
            loadThemeData(categoryId) {
                loading.set(false)
                mutableThemeData.postValue(it)
            }
        }
    }

    override fun onCleared() {
        adWorker?.destroy()
        super.onCleared()
    }

    /**
     * Every failure path and the close path end here: a bus message is posted, then the activity
     * finishes.
     */
    fun closeActivity(activity: Activity) {

        MessageBus.post(StringDecoder.decode(""), "")

        activity.finish()
    }

    private suspend fun loadThemeData(categoryId: Int, action: (List<ThemeData>) -> Unit) {
        // Requests pages of 8 items. With pageIndex 2, a success fetches page 2 and sets it to 3,
        // while a failure leaves it at 2 so the same page is requested again.
        val request = ThemeRequestData(categoryId, false, pageIndex, 8, 1, 1)
        try {
            val themeList = repository.getThemeList(request)
            pageIndex++
            action.invoke(themeList.list)
        } catch (e: Exception) {
            //请求失败返回空数据
            action.invoke(ArrayList())
        }

    }

}
