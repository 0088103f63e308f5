/*
 * Backs a theme display screen: it holds the selected theme, the paging state for the theme list
 * and LiveData fields that the UI observes. Downloads collect flows from CallShowRepository on the
 * IO dispatcher and post each ThemeData success flag. Apply methods clear flags through ObjectBox
 * queries on the ThemeDao box and then store the updated entity. The list comes either from the
 * shared CommonPageListViewModel.themeList or from NetworkClient requests, whose callbacks post to
 * getThemeLiveData. theme has to be assigned before the download and apply methods are used;
 * downWallpaper, downVideo and applyCurrentTheme return early when it is not.
 */
package com.eltaria.callmodule.vm

import android.content.Context
import android.media.MediaScannerConnection
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.live.Live
import com.telravik.tool.network.NetworkClient
import com.telravik.tool.network.request.RequestBuilder
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.callshow.StringDecoder
import com.permissionx.guolindev.PermissionMediator
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdGate
import unnamed.LikedThemeCache
import unnamed.UrlConfig

class ThemeShowViewModel : ViewModel() {
    /**
     * Assigned by the caller; reading it before assignment throws, which is why hasTheme and the
     * early returns check isInitialized.
     */
    lateinit var theme: ThemeData

    var isHasMore: Boolean = false

    /**
     * 加载中
     */
    var isLoading: Boolean = false

    var isLoadMoreEnabled: Boolean = false

    /**
     * 有主题
     */
    val hasTheme: Boolean get() = ::theme.isInitialized

    private val callShowRepository = CallShowRepository()

    /**
     * Receives both the first page, cached or fetched, and each next page, so observers get one
     * list per post, not a merged list.
     */
    val getThemeLiveData: MutableLiveData<List<ThemeData>> by lazy { MutableLiveData<List<ThemeData>>() }

    val setThemeLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    private val setWechatShowLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val setWallpaperLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val setRingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val downloadLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val firstSetThemeLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Set to true only by onSetTheme, for two specific type values.
     */
    private val downloadStatus = Live<Boolean>()

    var categoryId = ""

    var currentIndex = 1

    var isPageListEnabled: Boolean = true
        private set

    var canLoad = true

    val contacts: ArrayList<ContactInfo> = arrayListOf()

    val themes: ArrayList<ThemeData> = arrayListOf()

    /**
     * Page number sent with list requests; getNextPageThemeList increments it before sending, so
     * starting from 1 the first next page asks for 2.
     */
    var pageCursor: Long = 1L

    /**
     * 是否可以加载更多
     */
    var canLoadMore: Boolean = true

    var themeType = ""

    /**
     * Sent as the page-size parameter unless themeType matches the one value that forces 5.
     */
    var pageSize = 1

    var pageStart = 1

    var videoUrlValue: String = ""

    var feedbackTextValue: String = ""

    /**
     * 下载视频
     */
    fun downWallpaper(): Job = viewModelScope.launch(Dispatchers.IO) {
        // Returns without downloading when no theme is set; the save path is derived from the
        // theme title.
        if (!::theme.isInitialized) return@launch
        val videoUrl = theme.videoUrl
        val savePath = LikedThemeCache.themeVideoSavePath(theme.title)

        // Only emitted states whose data is a ThemeData post a value; every other state is
        // skipped.
        callShowRepository.downThemeVideo(videoUrl, savePath).collect { state ->
            val data = state.data
            if (data is ThemeData) {
                setWallpaperLiveData.postValue(data.isVideoDownloadSuccess)
            }
        }
    }

    /**
     * 应用微信主题
     */
    fun applyWechatTheme(check: Boolean) {
        // Deletes every stored row flagged as the current WeChat theme. It then stores the cached
        // liked theme with that flag, also marking it as current theme when a stored current theme
        // has the same video URL, compared case-insensitively.
        if (check) {
            val box = ThemeDao.getThemeDataBox()
            box.query().equal(ThemeData_.isCurrentWechatTheme, true).build().remove()
            LikedThemeCache.getLikedTheme()?.let {
                it.isCurrentWechatTheme = true
                it.isCurrentTheme =
                    box.query().equal(ThemeData_.isCurrentTheme, true)
                        .and()
                        .equal(ThemeData_.videoUrl, it.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .build().count() > 0
                ThemeDao.put(it)
            }
        }
        // The check value is posted and the liked-theme cache is cleared in both branches.
        setWechatShowLiveData.postValue(check)
        LikedThemeCache.setLikedTheme(null)
    }

    fun reportCall(
        phone: Long,
        themeId: Long,
        phoneName: String,
        eventName: String
    ) {
        // Sends a fixed parameter plus phone, themeId and phoneName; both callback methods are
        // empty, so the outcome is ignored.
        val request = NetworkClient.createRequest(NetworkClient.buildUrl(StringDecoder.decode(""))) as RequestBuilder
        request.param(StringDecoder.decode(""), StringDecoder.decode(""))
        request.param(StringDecoder.decode(""), phone)
        request.param(StringDecoder.decode(""), themeId)
        request.param(StringDecoder.decode(""), phoneName)
        request.execute(object : ThemeListCallback() {
            override fun onThemeFailed(msg: String) {
            }

            override fun onThemeListLoaded(themeList: List<ThemeData>) {
            }
        })
    }

    /**
     * 下载视频到相册
     */
    fun downloadVideoInAlbum(activity: FragmentActivity) {
        // Runs once the permission request finishes. When everything is granted it downloads to
        // the title-based path; otherwise it posts false and shows a long toast.
        val callback: (Boolean) -> Unit = {
            if (it) {
                viewModelScope.launch(Dispatchers.IO) {
                    val savePath = LikedThemeCache.themeVideoSavePath(theme.title)
                    callShowRepository.downThemeVideo(theme.videoUrl, savePath).collect { state ->
                        val data = state.data
                        if (data is ThemeData) {
                            if (data.isVideoDownloadSuccess) {
                                // Registers the saved file with the media scanner so that it is
                                // listed in the device's media store.
                                MediaScannerConnection.scanFile(activity, arrayOf(savePath), null, null)
                            }
                            downloadLiveData.postValue(data.isVideoDownloadSuccess)
                        }
                    }
                }
            } else {
                downloadLiveData.postValue(false)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
        // Asks for two permissions, and only the all-granted flag reaches the callback.
        PermissionMediator(activity)
            .permissions(listOf(StringDecoder.decode(""), StringDecoder.decode("")))
            .request { allGranted, _, _ ->
                callback(allGranted)
            }
    }

    /**
     * 下载视频
     */
    fun downVideo(context: Context): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!::theme.isInitialized) return@launch
        // Non-video themes download an image from the videoUrl field into the image save path,
        // post the result and stop before the video branch.
        if (!theme.isVideo) {
            callShowRepository.downThemeImage(theme.videoUrl, LikedThemeCache.themeImageSavePath())
                .collect { state ->
                    val data = state.data
                    if (data is ThemeData) {
                        downloadLiveData.postValue(data.isVideoDownloadSuccess)
                    }
                }
            return@launch
        }
        // 没有联系人时保存到临时路径
        val saveVideoPath = if (contacts.isEmpty()) {
            // Both paths are keyed by theme id, not title.
            LikedThemeCache.videoSavePathOfTemp(theme.id)
        } else {
            LikedThemeCache.videoSavePath(theme.id)
        }
        callShowRepository.downThemeVideo(theme.videoUrl, saveVideoPath).collect { state ->
            val data = state.data
            if (data is ThemeData) {
                downloadLiveData.postValue(data.isVideoDownloadSuccess)
            }
        }
    }

    /**
     * 获取下一页主题列表
     */
    fun getNextPageThemeList(): Job = viewModelScope.launch(Dispatchers.IO) {
        // The isLoading guard blocks overlapping next-page requests; it stays true until
        // NextPageThemeCallback clears it.
        if (isLoading) return@launch
        if (!canLoadMore) return@launch
        isLoading = true
        val request = NetworkClient.createRequest(NetworkClient.buildUrl(UrlConfig.themeListUrl())) as RequestBuilder
        request.param(StringDecoder.decode(""), categoryId.toIntOrNull())
        request.param(StringDecoder.decode(""), false)
        // Advanced before the request is sent, so the value sent is the previous cursor plus one.
        pageCursor += 1
        request.param(StringDecoder.decode(""), pageCursor)
        // Along with 18, pageStart is sent, and the page size becomes 5 for one themeType value,
        // otherwise pageSize.
        request.param(StringDecoder.decode(""), 18)
        request.param(StringDecoder.decode(""), pageStart)
        request.param(
            StringDecoder.decode(""),
            if (themeType == StringDecoder.decode("")) {
                5
            } else {
                pageSize
            }
        )
        // The callback posts the loaded page and clears isLoading; failures and errors only clear
        // it.
        request.execute(NextPageThemeCallback(this@ThemeShowViewModel))
    }

    /**
     * 设置主题
     */
    fun onSetTheme(type: String) {
        // Types other than the two matched values leave downloadStatus unchanged.
        if (type == StringDecoder.decode("") || type == StringDecoder.decode("")) {
            downloadStatus.setValue(true)
        }
    }

    /**
     * The response is handled by ThemeConfigCallback, whose only addition is an error toast.
     */
    fun loadThemeConfig() {
        val request = NetworkClient.createSimpleRequest(NetworkClient.buildUrl(StringDecoder.decode(""))) as RequestBuilder
        request.execute(ThemeConfigCallback())
    }

    /**
     * The first two types start from CommonPageListViewModel.cachedIndex and the third from 12,
     * loading on the caller's thread. The fourth loads on an IO coroutine, and an unmatched type
     * does nothing.
     */
    fun refreshThemeList() {
        when (themeType) {
            StringDecoder.decode(""), StringDecoder.decode("") -> {
                pageStart = CommonPageListViewModel.cachedIndex
                loadThemeList()
            }
            StringDecoder.decode("") -> {
                pageStart = 12
                loadThemeList()
            }
            StringDecoder.decode("") -> {
                getThemeList(false)
            }
        }
    }

    private fun getThemeList(forceReload: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        loadThemeList(forceReload)
    }

    /**
     * A non-empty shared list is reused unless forceReload is true; otherwise the first page is
     * requested with the current pageCursor, without incrementing it.
     */
    private fun loadThemeList(forceReload: Boolean = false) {
        val list = CommonPageListViewModel.themeList
        if (list.isNotEmpty() && !forceReload) {
            canLoadMore = true
            getThemeLiveData.postValue(list)
        } else {
            val request = NetworkClient.createRequest(NetworkClient.buildUrl(UrlConfig.themeListUrl())) as RequestBuilder
            request.param(StringDecoder.decode(""), categoryId.toIntOrNull())
            request.param(StringDecoder.decode(""), false)
            request.param(StringDecoder.decode(""), pageCursor)
            request.param(StringDecoder.decode(""), 18)
            request.param(StringDecoder.decode(""), pageStart)
            request.param(
                StringDecoder.decode(""),
                if (themeType == StringDecoder.decode("")) {
                    5
                } else {
                    pageSize
                }
            )
            request.execute(ThemeListRequestCallback(this))
        }
    }

    /**
     * Runs the base error handling first, then shows the message as a short toast.
     */
    private class ThemeConfigCallback : ThemeListCallback() {
        override fun onThemeError(msg: String) {
            super.onThemeError(msg)
            ToastUtils.showShort(msg)
        }
    }

    /**
     * Each outcome clears isLoading so a later getNextPageThemeList call is not blocked.
     */
    private class NextPageThemeCallback(val viewModel: ThemeShowViewModel) : ThemeListCallback() {
        override fun onThemeFailed(msg: String) {
            viewModel.isLoading = false
        }

        override fun onThemeError(msg: String) {
            viewModel.isLoading = false
        }

        override fun onThemeListLoaded(themeList: List<ThemeData>) {
            viewModel.getThemeLiveData.postValue(themeList)
            viewModel.isLoading = false
        }
    }

    companion object {
        @JvmStatic
        fun reportTheme(type: String, pageCursor: String, pageSize: String) {
            if (AdGate.isRestricted() || AdGate.isBlocked()) {
                return
            }
            val request = NetworkClient.createRequest(NetworkClient.buildUrl(StringDecoder.decode(""))) as RequestBuilder
            request.param(StringDecoder.decode(""), type)
            request.param(StringDecoder.decode(""), pageCursor)
            request.param(StringDecoder.decode(""), pageSize)
            request.execute(ThemeReportCallback())
        }
    }

    /**
     * 标记为应用主题
     */
    fun applyCurrentTheme() {
        // Deletes every stored row flagged as current theme before storing this theme as current,
        // applied and downloaded. It keeps the WeChat flag only if a stored current WeChat row
        // shares its video URL, compared case-insensitively.
        if (!::theme.isInitialized) return
        ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true).build().remove()
        theme.isCurrentTheme = true
        theme.isTheme = true
        theme.isVideoDownloadSuccess = true
        theme.isCurrentWechatTheme =
            ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true).and()
                .equal(ThemeData_.videoUrl, theme.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
                .count() > 0
        ThemeDao.put(theme)
    }
}
