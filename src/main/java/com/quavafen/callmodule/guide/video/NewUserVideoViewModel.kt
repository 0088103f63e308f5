/*
 * Loads pages of themes for one category and shows a reward video ad for a new-user guide screen.
 * getData first fetches the categories, picks one by name and loads its first page;
 * getNextPageData reuses the stored categoryId and page counter. An AtomicBoolean lets only one
 * request run at a time, and the paths that finish clear it. showRewardAd builds an AdWorker whose
 * listener shows the ad once it is loaded and finishes the activity when the ad closes or fails;
 * onCleared destroys that worker.
 */
package com.quavafen.callmodule.guide.video

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdDisplayGate
import unnamed.AdLoader2

class NewUserVideoViewModel : ViewModel() {
    companion object{
        init {
            StringDecoder.decode("")
        }
    }
    
    private var adWorker: AdWorker? = null
    private val mutableThemes: MutableLiveData<List<ThemeData>> = MutableLiveData()
    val themes: LiveData<List<ThemeData>>
        get() = mutableThemes
    /**
     * Stays -1 until getData finds a matching category, so getNextPageData called before that
     * requests with -1.
     */
    private var categoryId = -1
    /**
     * The next page to request starts at 1 and advances only after a successful response, so a
     * failed request is retried at the same page.
     */
    private var page = 1
    /**
     * Set by compareAndSet before a request and cleared when it ends; a call made while it is set
     * is dropped, not queued.
     */
    private val loading = AtomicBoolean(false)

    val repository = ThemeDataRepository()

    fun getData() {
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                // Because the list is reversed, the firstOrNull below picks the last category with
                // the matching name in the repository's order.
                val list: List<CategoryBean> = repository.requestCategories(1).reversed()
                if (!list.isEmpty()) {
                    val firstOrNull: CategoryBean = list.firstOrNull({ categoryBean: CategoryBean ->
                        categoryBean.name == StringDecoder.decode("")
                    }) ?: run {
                        loading.set(false)
                        return@launch
                    }
                    categoryId = firstOrNull.id
                    loadThemeData(categoryId) { themes: List<ThemeData> ->
                        loading.set(false)
                        // Uses postValue because this runs on the IO dispatcher; each emission
                        // holds only the newly loaded page, not the pages before it.
                        mutableThemes.postValue(themes)
                    }
                } else {
                    loading.set(false)
                    StringDecoder.decode("")
                }
            }
        }
    }

    fun getNextPageData() {
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                loadThemeData(categoryId) { themes: List<ThemeData> ->
                    loading.set(false)
                    mutableThemes.postValue(themes)
                }
            }
        }
    }

    private suspend fun loadThemeData(
        categoryId: Int,
        function: (List<ThemeData>) -> Unit
    ) {
        try {
            ThemeRequestData(
                categoryId,
                false,
                page,
                8,
                1, 1,
            ).let {
                repository.requestWallPaperTheme(it).let { it1 ->
                    page++
                    function(it1.list)
                }
            }
        } catch (e: Exception) {
            // Any exception yields an empty list, so the callback still runs and clears the
            // loading flag, while page stays unchanged.
            function(arrayListOf())
        }
    }

    fun showRewardAd(activity: Activity) {
        var tipView: RewardVideoAdTipView? = null
        // tipView is captured by the listener and lives from onAdShowed until onAdClosed.
        adWorker = AdLoader2.createAdWorker(
            activity, SceneAdRequest(StringDecoder.decode("")), null,
            object : AdEventListener() {
                override fun onAdClosed() {
                    tipView?.dismiss()
                    tipView = null
                    closeActivity(activity)
                }

                override fun onAdShowed() {
                    // Records in MmkvStore that the ad was shown, then shows a tip over the
                    // current top activity.
                    MmkvStore.putBoolean(StringDecoder.decode(""), true)
                    tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity()).apply {
                        showTip(StringDecoder.decode(""), true)
                    }
                }

                override fun onAdLoaded() {
                    adWorker?.let {
                        // only show while ads are allowed and the activity is still alive
                        if (AdDisplayGate.isAdAllowed() && !activity.isDestroyed && !activity.isFinishing) it.show(activity)
                    }
                }

                override fun onAdFailed(msg: String?) {
                    closeActivity(activity)
                }

                override fun onAdShowFailed() {
                    closeActivity(activity)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    closeActivity(activity)
                }
            })
        // Loads only when the gate allows; otherwise no listener callback fires and the activity
        // stays open.
        adWorker?.let {
            if(AdDisplayGate.isAdAllowed()){
                it.load()
            }
        }
    }

    /**
     * Posts an EventBus event and then finishes the activity; the close callback and every failure
     * callback above end here.
     */
    fun closeActivity(activity: Activity) {
        EventBus.post(StringDecoder.decode(""), "")
        activity.finish()
    }

    override fun onCleared() {
        // Destroys the AdWorker, whose listener references the activity, when the ViewModel is
        // cleared.
        adWorker?.destroy()
        super.onCleared()
    }
}
