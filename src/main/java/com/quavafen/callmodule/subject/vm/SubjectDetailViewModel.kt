/*
 * Fetches paged theme lists for a category and manages one ad per process. loadThemes asks for
 * page currentPage + 1 on an IO coroutine. The response is decrypted, URL-decoded and parsed into
 * a ThemeList, and the list is posted to themes. currentPage is then set from the server's page
 * number. showAd creates an ad worker, loads it, and shows it only if the gate allows it and the
 * activity is still alive. The worker is destroyed when the activity is destroyed or the ViewModel
 * is cleared.
 */
package com.quavafen.callmodule.subject.vm

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdDisplayGate
import unnamed.AdLoader2
import unnamed.NetworkRequests

class SubjectDetailViewModel : ViewModel() {

    companion object {
        /**
         * Shared by all instances. After any instance calls showAd, later calls from any instance
         * return early, and nothing in this class sets the flag back to true.
         */
        private var adRequested = true
    }

    private var adWorker: AdWorker? = null

    private val mutableThemes = MutableLiveData<List<ThemeData>>()
    val themes = mutableThemes as LiveData<List<ThemeData>>
    private val mutableEmpty = MutableLiveData<Boolean>()
    val empty = mutableEmpty as LiveData<Boolean>
    /**
     * Holds the page from the last successful response, so the next request asks for the following
     * one. For example, after currPage 3 arrives, loadNextPage requests page 4.
     */
    var currentPage = 0
        private set
    private val mutableLoading = MutableLiveData<Boolean>()

    fun themeListData(): LiveData<List<ThemeData>> = themes

    fun loadingState(): LiveData<Boolean> = mutableLoading

    fun currentPage(): Int = currentPage

    /**
     * reload(id, 0) sets currentPage to 0, so page 1 is requested.
     */
    fun reload(categoryId: Int, page: Int) = loadThemes(categoryId, page)

    /**
     * The -1 sentinel leaves currentPage unchanged, so the request continues from the last page
     * received.
     */
    fun loadNextPage(categoryId: Int) = loadThemes(categoryId, -1)

    fun attach(activity: Activity) = showAd(activity)

    fun showAd(activity: Activity) {
        if (!adRequested) {
            return
        }
        adRequested = false
        // Any earlier worker is destroyed before it is replaced, so two live workers are never
        // kept at once.
        if (adWorker != null) {
            adWorker!!.destroy()
        }
        adWorker = AdLoader2.createAdWorker(
            (activity),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {
                // The gate and the activity state are checked again here because loading finishes
                // later, possibly after the activity has closed.
                override fun onAdLoaded() {
                    adWorker?.apply {
                        if (AdDisplayGate.isAdEnabled()) {
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                show(activity)
                            }
                        }
                    }
                }
            })
        // When the gate is off, the worker is created but never loaded, so onAdLoaded cannot fire.
        if (adWorker != null && AdDisplayGate.isAdEnabled()) {
            adWorker!!.load()
        }
        // Captures this worker so the observer destroys only the worker it belongs to, not one
        // created by a later call. If the activity is not a LifecycleOwner, no observer is added
        // and onCleared alone releases the worker.
        val createdWorker = adWorker
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && adWorker === createdWorker) {
                adWorker?.destroy()
                adWorker = null
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        adWorker?.destroy()
    }

    fun loadThemes(categoryId: Int, page: Int) {
        if (page != -1) {
            currentPage = page
        }
        // Runs on an IO coroutine. The callbacks therefore use postValue, which can be called off
        // the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            NetworkRequests.fetchWallpaperList(categoryId, false, currentPage + 1, 2, 18, 13, object : IResponse<Any> {
                // A failure posts an empty list and leaves the empty flag untouched.
                override fun onFailure(code: String?, msg: String?) {
                    mutableLoading.postValue(false)
                    mutableThemes.postValue(arrayListOf())
                }

                override fun onSuccess(reponse: Any?) {
                    mutableLoading.postValue(false)
                    if (reponse != null) {
                        // The body is first decrypted with the public-key routine, then
                        // URL-decoded with the charset returned by StringDecoder.
                        val content = URLDecoder.decode(
                            EncodeUtils.decryptByPublic(reponse.toString()),
                            StringDecoder.decode("")
                        )
                        val result = JSON.parseObject(content, ThemeList::class.java)
                        // currentPage is overwritten from this callback's thread, and the next
                        // loadNextPage builds on that value.
                        currentPage = result.currPage

                        // mutableEmpty only ever receives true here, so once a page comes back
                        // empty, the flag stays true.
                        if (result.list.isEmpty()) {
                            mutableEmpty.postValue(true)
                        }

                        mutableThemes.postValue(result.list)
                    } else {
                        mutableThemes.postValue(arrayListOf())
                    }

                }
            })
        }
    }
}
