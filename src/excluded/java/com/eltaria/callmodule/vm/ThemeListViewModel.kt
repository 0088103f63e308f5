/*
 * Loads theme lists from a POST endpoint and publishes them to observers through LiveData. Each
 * response payload is decrypted with a public key, URL-decoded and parsed by fastjson into a
 * ThemeList. getThemeList drives the main list: the first call after the stored flag is cleared
 * first fetches a three-item head with requestThemes, then loadOldPeopleThemeData appends a full
 * page to it. getNextPageThemeList pages separately, appending to caches held in the companion
 * object that every instance shares. initLikeThemeListData refills LikedThemeCache from the local
 * ThemeDao.
 */
package com.eltaria.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.live.Live
import com.telravik.tool.network.Network
import com.telravik.tool.network.request.PostRequest
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.utils.LogUtil
import com.telravik.tool.utils.SpUtils
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdGate
import unnamed.ApiConfig
import unnamed.LikedThemeCache
import java.net.URLDecoder

class ThemeListViewModel : ViewModel() {

    /**
     * Lives in the companion, so it is shared by all instances and outlives any one ViewModel.
     */
    companion object {
        @JvmField
        val prefKey = StringDecoder.decode("")
        private val themeCache = mutableListOf<ThemeData>()
        private val pageThemeCache = mutableListOf<ThemeData>()
        /**
         * Only ever pre-incremented here, so the first next-page request asks for page 2, the next
         * for page 3, and so on.
         */
        private var pageCounter = 1
        private var lastCategoryId = 1
    }

    private val themeLiveData by lazy { MutableLiveData<List<ThemeData>>() }

    val nextThemeLiveData by lazy { MutableLiveData<Boolean>() }

    private val themeListLiveData = MutableLiveData<List<ThemeData>>()

    val themeListData: LiveData<List<ThemeData>> = themeListLiveData


    private val noticeLive = Live<Triple<Int, String, String>>()

    var listType = 1

    var sortType = 1

    var currentPage = 1

    var categoryId = 0

    private var mRequestChilderId = 0
    /**
     * Starts true and is recomputed from each next-page response. Once false, later next-page
     * calls stop at the early return.
     */
    private var hasMore: Boolean = true

    private var likeLoading = false

    /**
     * likeLoading skips a call made while a reload is running. The cache is cleared and refilled
     * in one pass, so readers see the DAO's list and not a merge with old entries.
     */
    fun initLikeThemeListData() = viewModelScope.launch(Dispatchers.IO) {
        if (likeLoading) return@launch
        likeLoading = true
        val list = ThemeDao.getLikeThemeList()
        LikedThemeCache.list.clear()
        LikedThemeCache.list.addAll(list)
        likeLoading = false
    }


    var pageLoading = false

    /**
     * The category is copied before the pageLoading guard, so a call rejected by the guard still
     * updates mRequestChilderId.
     */
    fun getNextPageThemeList() = viewModelScope.launch(Dispatchers.IO) {
        mRequestChilderId = categoryId
        if (pageLoading) return@launch
        if (!hasMore) {
            nextThemeLiveData.postValue(false)
            ToastUtils.showShort(StringDecoder.decode(""))
            return@launch
        }
        ToastUtils.showShort(StringDecoder.decode(""))
        pageLoading = true
        // pageLoading stays true until the failure callback runs or the success coroutine finishes
        // parsing.
        val request = Network.request(Network.url(ApiConfig.baseUrl())) as PostRequest
        request.put(StringDecoder.decode(""), mRequestChilderId)
        request.put(StringDecoder.decode(""), false)
        request.put(StringDecoder.decode(""), ++pageCounter)
        request.put(StringDecoder.decode(""), 18)
        request.put(StringDecoder.decode(""), 1)
        request.execute(object : IResponse<Any> {
                override fun onFailure(code: String?, msg: String?) {
                    pageLoading = false
                    nextThemeLiveData.postValue(false)
                }

                override fun onSuccess(t: Any?) {
                    // If parsing yields null, the caches and hasMore are left unchanged, but
                    // pageLoading is still cleared and false is posted.
                    viewModelScope.launch(Dispatchers.IO) {
                        val response = JSON.parseObject(
                            URLDecoder.decode(
                                EncodeUtils.decryptByPublic(t.toString()),
                                StringDecoder.decode("")
                            ), ThemeList::class.java
                        )
                        response?.let {
                            // A page needs at least two items to count as having more. For
                            // example, a one-item page sets hasMore to false and appends nothing.
                            hasMore = !it.list.isNullOrEmpty() && it.list.size > 1
                            // Caps the ad-marked slice at 18 items. For example, 25 items give 18
                            // and 7 items give 7.
                            val maxIndex = if (it.list.size > 18) 18 else it.list.size
                            if (hasMore) {
                                // When the gate blocks or hides, the whole list is cached without
                                // the cap or type marks.
                                if (!AdGate.isBlocked() && !AdGate.isHidden()) {
                                    val maxList = it.list.subList(0, maxIndex)
                                    // Index 5 and every sixth position get type 6
                                    maxList.forEachIndexed { i, _ ->
                                        if (i % 5 == 0 && i == 5) {
                                            maxList[i].type = 6
                                        } else if ((i + 1) % 6 == 0) {
                                            maxList[i].type = 6
                                        }
                                    }

                                    pageThemeCache.addAll(maxList)
                                    themeCache.addAll(maxList)
                                } else {
                                    pageThemeCache.addAll(it.list)
                                    themeCache.addAll(it.list)
                                }
                            }
                        }
                        pageLoading = false
                        withContext(Dispatchers.Main) {
                            // Posts true only for a non-null response whose list has more than one
                            // item while hasMore holds.
                            nextThemeLiveData.postValue(true == response?.let {
                                it.list?.let {
                                    it.size > 1 && hasMore
                                } ?: false
                            } ?: false)
                        }
                    }

                }

            })
    }

    /**
     * The request sends this.categoryId, not the parameter. The parameter is copied into the
     * property only after a successful, non-null parse.
     */
    private fun loadOldPeopleThemeData(
        categoryId: Int,
        themeList: List<ThemeData> = ArrayList()
    ) {
        // Holds any head items passed in, so failure and empty responses still post that prefix.
        val resultList = mutableListOf<ThemeData>()
        resultList.addAll(themeList)
        val request = Network.request(Network.url(ApiConfig.baseUrl())) as PostRequest
        request.put(StringDecoder.decode(""), this.categoryId)
        request.put(StringDecoder.decode(""), false)
        request.put(StringDecoder.decode(""), currentPage)
        request.put(StringDecoder.decode(""), 18)
        request.put(StringDecoder.decode(""), sortType)
        request.put(StringDecoder.decode(""), 1)
        request.execute(object : IResponse<Any> {
                override fun onFailure(code: String?, msg: String?) {
                    // A failure posts only the prefix and leaves currentPage unchanged.
                    themeListLiveData.postValue(resultList)
                }

                override fun onSuccess(t: Any?) {
                    viewModelScope.launch(Dispatchers.IO) {
                        val response = JSON.parseObject(
                            URLDecoder.decode(
                                EncodeUtils.decryptByPublic(t.toString()),
                                StringDecoder.decode("")
                            ), ThemeList::class.java
                        )
                        response?.let {
                            if (it.list.isEmpty()) {
                                // setHasNext acts only on this parsed response object. It is not
                                // stored anywhere here.
                                it.setHasNext(false)
                                themeListLiveData.postValue(resultList)
                            } else {
                                resultList.addAll(it.list)
                                themeListLiveData.postValue(resultList)
                            }
                            this@ThemeListViewModel.categoryId = categoryId
                            // The next call asks for the page after the one the server reports,
                            // for example currPage 3 leads to currentPage 4.
                            currentPage = it.currPage + 1
                        }
                    }
                }

            })
    }

    /**
     * Always asks for page 1 with 3 items, passing true where the paging requests pass false. The
     * callback is handed to ThemeCallback.
     */
    private fun requestThemes(callback: (List<ThemeData>) -> Unit) {
        val request = Network.request(Network.url(ApiConfig.baseUrl())) as PostRequest
        request.put(StringDecoder.decode(""), categoryId)
        request.put(StringDecoder.decode(""), true)
        request.put(StringDecoder.decode(""), 1)
        request.put(StringDecoder.decode(""), 3)
        request.put(StringDecoder.decode(""), sortType)
        request.put(StringDecoder.decode(""), 1)
        request.execute(ThemeCallback(callback))
    }

    fun postNotice() {
        // The notice is emitted only when the flag read under this key is true (true when unset)
        // and next-page paging has cached items.
        val haveData = SpUtils.getBoolean(StringDecoder.decode(""), true)

        if (haveData && pageThemeCache.isNotEmpty()) {
            noticeLive.setValue(Triple(0, lastCategoryId.toString(), StringDecoder.decode("")))
        }
    }

    fun getThemeList(categoryId: Int, requestPageNum: Int) {
        val haveData = SpUtils.getBoolean(prefKey, true)

        this.categoryId = categoryId
        // -1 keeps the current page, so paging continues from the last loaded page.
        if (requestPageNum != -1) currentPage = requestPageNum
        lastCategoryId = categoryId

        // The flag defaults to true and is set to false right away, so only the first call after
        // it is cleared fetches the head list.
        if (haveData) {
            SpUtils.putBoolean(prefKey, false)
            LogUtil.log(StringDecoder.decode(""))
            viewModelScope.launch(Dispatchers.IO) {
                requestThemes { themeList ->
                    loadOldPeopleThemeData(categoryId, themeList)
                }
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                loadOldPeopleThemeData(categoryId)
            }
        }
    }
}
