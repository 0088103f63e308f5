/*
 * Loads wallpaper theme lists from two server endpoints and publishes them to the UI through
 * LiveData. getThemeList uses a one-time flag kept in MmkvStore to decide whether to fetch a short
 * first batch, which becomes the front of the list. loadOldPeopleThemeData then fetches the
 * category page and posts the merged list on themeLive. getNextPageThemeList pages onward with a
 * counter kept in the companion object, appends results to the shared pageThemes and
 * newPeopleThemes lists, and reports through nextThemeLiveData whether more pages remain. Two
 * SettingsStore flags pick the endpoint, and responses are decrypted, URL-decoded and parsed into
 * ThemeList on the IO dispatcher.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FilePaths
import unnamed.SettingsStore
import java.net.URLDecoder

class ThemeListViewModel : ViewModel() {

    private val themeLazy = lazy { MutableLiveData<List<ThemeData>>() }

    /**
     * Created on the first nextThemeLiveData call, so observers and getNextPageThemeList share
     * this one instance.
     */
    private val nextThemeLazy = lazy { MutableLiveData<Boolean>() }

    /**
     * Backing field of themeLive; only loadOldPeopleThemeData posts to it.
     */
    private val pageThemesLive = MutableLiveData<List<ThemeData>>()

    val themeLive: LiveData<List<ThemeData>> = pageThemesLive

    /**
     * 是否正在加载点赞列表
     */
    private var likeListLoading: Boolean = false

    /**
     * 拉取下一页时使用的分类id
     */
    private var lastPage: Int = 0

    /**
     * 当前请求的壁纸分类id
     */
    var categoryId: Int = 0

    /**
     * Sent as an extra parameter by loadOldPeopleThemeData and requestThemes, but not by
     * getNextPageThemeList.
     */
    var pageSize: Int = 1

    var currentPage: Int = 1

    /**
     * Guard against overlapping next-page requests; set before the request and cleared in both
     * callbacks.
     */
    var requesting = false

    /**
     * 是否有下一页数据
     */
    private var hasNextPage: Boolean = true

    /**
     * 下一页的页码
     */
    var nextPage: Int = 1

    /**
     * 新人推荐弹窗
     */
    private val newPeopleTip = Live<Triple<Int, String, String>>()

    /**
     * 拉取下个页码壁纸数据
     */
    fun getNextPageThemeList(): Job {
        // lastPage takes the current categoryId before the guards run, so the request is sent for
        // the category last set by getThemeList.
        return viewModelScope.launch(Dispatchers.IO) {
            lastPage = categoryId
            if (requesting) {
                return@launch
            }
            // Once a response held one item or fewer, no further request is made; false is posted
            // so observers can stop paging.
            if (!hasNextPage) {
                nextThemeLiveData().postValue(false)
                ToastUtils.showShort(StringDecoder.decode(""))
                return@launch
            }
            ToastUtils.showShort(StringDecoder.decode(""))
            requesting = true
            // fl is true only when both flags are off, which selects the list endpoint;
            // loadOldPeopleThemeData and requestThemes use the same mapping through the negated
            // condition.
            val fl = !SettingsStore.isRouteFlag() && !SettingsStore.isCachedFlag()
            val urlRequest = NetworkKit.requestWithBody(
                NetworkKit.buildUrl(
                        if (fl) {
                            "tool-activity-service/api/lazyWallPaper/new/list"
                        } else {
                            "tool-activity-service/api/lazyWallPaper/new/paper"
                        }
                )
            ) as RequestBuilderImpl
            urlRequest.addParam(StringDecoder.decode(""), lastPage)
            urlRequest.addParam(StringDecoder.decode(""), false)
            // Pre-increment on the shared companion counter, so the first call sends 2, and every
            // instance advances the same counter; getThemeList sets nextPage, not this value.
            urlRequest.addParam(StringDecoder.decode(""), ++nextPageIndex)
            urlRequest.addParam(StringDecoder.decode(""), 18)
            urlRequest.addParam(StringDecoder.decode(""), 1)
            urlRequest.execute(object : IResponse<Any?> {
                override fun onFailure(code: String?, msg: String?) {
                    requesting = false
                    nextThemeLiveData().postValue(false)
                }
                override fun onSuccess(data: Any?) {
                    // Parsing runs in a new IO coroutine, and requesting stays true until it
                    // finishes, so calls made while parsing are ignored.
                    viewModelScope.launch(Dispatchers.IO) {
                        val responseThemeData =
                                JSON.parseObject(
                                        URLDecoder.decode(
                                                EncodeUtils.decryptByPublic(data.toString()), StringDecoder.decode("")
                                        ), ThemeList::class.java
                                )

                        if (responseThemeData != null) {
                            // More than one item is needed; a single-item page sets hasNextPage to
                            // false, appends nothing and ends further paging.
                            hasNextPage = responseThemeData.list != null && responseThemeData.list
                                    .isNotEmpty() && responseThemeData.list.size > 1

                            // Caps the slice at the same 18 used as a request parameter; with 25
                            // items, the first branch below keeps 18, and the second branch
                            // appends all 25.
                            val subIndex = if (responseThemeData.list.size > 18) {
                                18
                            } else {
                                responseThemeData.list.size
                            }
                            if (hasNextPage) {
                                val fl2 = !SettingsStore.isRouteFlag() && !SettingsStore.isCachedFlag()
                                if (fl2) {
                                    // 下标 5、11、17 的条目类型设为 6
                                    val follow = responseThemeData.list.subList(0, subIndex)
                                    // subList is a view, so the type changes are written into
                                    // responseThemeData.list; with 10 items, only index 5 is
                                    // changed, because index 11 is out of range.
                                    for (i in follow.indices) {
                                        if (i % 5 == 0 && i == 5) {
                                            follow[i].type = 6
                                            continue
                                        } else if ((i + 1) % 6 == 0) {
                                            follow[i].type = 6
                                            continue
                                        }
                                    }
                                    pageThemes.addAll(follow)
                                    newPeopleThemes.addAll(follow)
                                } else {
                                    pageThemes.addAll(responseThemeData.list)
                                    newPeopleThemes.addAll(responseThemeData.list)
                                }
                            }
                        }
                        // Cleared before posting, so an observer reacting to the result can start
                        // the next page at once.
                        requesting = false
                        withContext(Dispatchers.Main) {
                            // True only when more than one item arrived; a null parse result posts
                            // false.
                            nextThemeLiveData().postValue(responseThemeData != null &&
                                    responseThemeData.list.size > 1 &&
                                    hasNextPage)
                        }
                    }
                }
            })
        }
    }

    fun nextThemeLiveData(): MutableLiveData<Boolean> {
        return nextThemeLazy.value
    }

    /**
     * 初始化我点赞的壁纸列表数据
     */
    fun initLikeThemeListData(): Job {
        // Skips the reload while one is still running.
        return viewModelScope.launch(Dispatchers.IO) {
            if (likeListLoading) {
                return@launch
            }
            likeListLoading = true
            val dbList = ThemeDao.getLikeThemeList()
            // Replaces the contents of the shared like list with the rows read from ThemeDao.
            FilePaths.instance.getThemeList().clear()
            FilePaths.instance.getThemeList().addAll(dbList)
            likeListLoading = false
        }
    }

    fun showNewPeopleTip() {
        // The tip needs the NEW_PEOPLE flag (true when unset) and at least one item already
        // appended by getNextPageThemeList.
        if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
            if (newPeopleThemes.isNotEmpty()) {
                newPeopleTip.value = Triple(0, currentCategoryId.toString(), StringDecoder.decode(""))
            }
        }
    }

    /**
     * 加载分类壁纸数据
     * @param categoryId
     */
    fun getThemeList(categoryId: Int, page: Int = -1) {
        // The flag defaults to true and is cleared before any request, so only the first call ever
        // takes the prefetch path, even if that request fails.
        val firstLoad = MmkvStore.getBoolean(firstLoadKey, true)
        this.categoryId = categoryId
        // -1 keeps the nextPage value set by the previous successful response.
        if (page != -1) {
            nextPage = page
        }
        currentCategoryId = categoryId
        if (firstLoad) {
            MmkvStore.putBoolean(firstLoadKey, false)
            StringDecoder.decode("")
            viewModelScope.launch(Dispatchers.IO) {
                // The list from requestThemes is passed in, so it ends up ahead of the category
                // page in the posted list.
                requestThemes { loadOldPeopleThemeData(categoryId, it) }
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                loadOldPeopleThemeData(categoryId, arrayListOf())
            }
        }
    }

    /**
     * 请求分类壁纸列表，结果追加到 resultList 之后发布
     * @param resultCategoryId 分类id
     * @param resultList
     */
    private fun loadOldPeopleThemeData(resultCategoryId: Int, resultList: List<ThemeData>) {
        // Copies resultList so the caller's list is not changed by the appends below.
        val data = ArrayList<ThemeData>()
        data.addAll(resultList)
        val fl = SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()
        val urlRequest = NetworkKit.requestWithBody(
                NetworkKit.buildUrl(
                        if (fl) {
                            "tool-activity-service/api/lazyWallPaper/new/paper"
                        } else {
                            "tool-activity-service/api/lazyWallPaper/new/list"
                        }
                )
        ) as RequestBuilderImpl
        // Sends the categoryId field, which getThemeList set just before launching this request.
        urlRequest.addParam(StringDecoder.decode(""), categoryId)
        urlRequest.addParam(StringDecoder.decode(""), false)
        urlRequest.addParam(StringDecoder.decode(""), nextPage)
        urlRequest.addParam(StringDecoder.decode(""), 18)
        urlRequest.addParam(StringDecoder.decode(""), pageSize)
        urlRequest.addParam(StringDecoder.decode(""), 1)
        urlRequest.execute(object : IResponse<Any?> {
            override fun onFailure(code: String?, msg: String?) {
                // On failure, only the first-load items (or an empty list) are posted.
                pageThemesLive.postValue(data)
            }
            override fun onSuccess(t: Any?) {
                viewModelScope.launch(Dispatchers.IO) {
                    val responseThemeData = JSON.parseObject(
                            URLDecoder.decode(
                                    EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode("")
                            ), ThemeList::class.java
                    )
                    if (responseThemeData != null) {
                        // An empty page posts the prefix unchanged; a null parse result posts
                        // nothing at all.
                        if (responseThemeData.list.isEmpty()) {
                            responseThemeData.hasNext = false
                            pageThemesLive.postValue(data)
                        } else {
                            data.addAll(responseThemeData.list)
                            pageThemesLive.postValue(data)
                        }
                        categoryId = resultCategoryId
                        // Follows the server's page number; currPage 3 makes the next getThemeList
                        // call request page 4.
                        nextPage = responseThemeData.currPage + 1
                    }
                }
            }

        })
    }

    private fun requestThemes(back: (themeList: List<ThemeData>) -> Unit) {
        val fl = SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()
        val urlRequest = NetworkKit.requestWithBody(
            NetworkKit.buildUrl(
                    if (fl) {
                        "tool-activity-service/api/lazyWallPaper/new/paper"
                    } else {
                        "tool-activity-service/api/lazyWallPaper/new/list"
                    }
            )
        ) as RequestBuilderImpl
        // Differs from loadOldPeopleThemeData in sending true instead of false and the fixed
        // values 1 and 3 instead of nextPage and 18; the reply goes to ThemeListLambdaCallback
        // along with back.
        urlRequest.addParam(StringDecoder.decode(""), categoryId)
        urlRequest.addParam(StringDecoder.decode(""), true)
        urlRequest.addParam(StringDecoder.decode(""), 1)
        urlRequest.addParam(StringDecoder.decode(""), 3)
        urlRequest.addParam(StringDecoder.decode(""), pageSize)
        urlRequest.addParam(StringDecoder.decode(""), 1)
        urlRequest.execute(ThemeListLambdaCallback(back))
    }

    companion object {

        /**
         * Decoded once when the class is initialised and shared by all instances.
         */
        @JvmField
        val firstLoadKey: String = StringDecoder.decode("")

        /**
         * 拉取下一页时递增的页码
         */
        var nextPageIndex: Int = 1

        /**
         * Only this class can reassign the list, but callers can still change its contents;
         * getNextPageThemeList appends to it together with newPeopleThemes.
         */
        var pageThemes: MutableList<ThemeData> = ArrayList()
            private set

        var newPeopleThemes: MutableList<ThemeData> = ArrayList() // 新人推荐的数据
            private set

        private var currentCategoryId: Int = 1 // 当前选择的分类ID

        /**
         * 详情页数据来源的缓存键
         */
        var themeCache: String = ""
    }
}
