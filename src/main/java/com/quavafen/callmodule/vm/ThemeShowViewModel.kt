/*
 * Holds the state of the theme list and detail screens and starts the requests and downloads
 * behind them. List loading pages through a remote endpoint, guarded by loading and hasMore, and
 * results are delivered by response objects that receive this view model. Detail actions download
 * the currentTheme video or image on viewModelScope and report through the LiveData fields, either
 * directly or through DownVideoCollector, which reads contacts, autoPlay and currentTheme from
 * here. currentTheme is lateinit, so most actions check that it is initialized and return early
 * when it is not.
 */
package com.quavafen.callmodule.vm

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.RingFileSaver
import com.obraren.tool.bucket.AppContextHolder
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ui.fragment.DATA_SOURCE_FROM_WALLPAPER
import com.quavafen.callmodule.ui.fragment.DATA_SOURCE_WALLPAPER_STATIC
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.request.RequestBuilderImpl
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.FileUtils2
import unnamed.FilePaths
import unnamed.SettingsStore

class ThemeShowViewModel : ViewModel() {

    val repository = CallShowRepository()
    /**
     * Reading this before it is assigned throws, so callers check hasCurrentTheme or
     * ::currentTheme.isInitialized first, as the download methods do.
     */
    lateinit var currentTheme: ThemeData

    fun hasCurrentTheme(): Boolean = ::currentTheme.isInitialized

    /**
     * The LiveData fields are created lazily on first access. Coroutines on Dispatchers.IO deliver
     * results with postValue, so observers receive them on the main thread.
     */
    internal val themeLiveData by lazy { MutableLiveData<List<ThemeData>>() }
    fun getThemeLiveData(): MutableLiveData<List<ThemeData>> = themeLiveData

    internal val setThemeLiveData by lazy { MutableLiveData<Boolean>() }
    fun getSetThemeLiveData(): MutableLiveData<Boolean> = setThemeLiveData

    internal val setWechatShowLiveData by lazy { MutableLiveData<Boolean>() }

    internal val setWallpaperLiveData by lazy { MutableLiveData<Boolean>() }
    fun getSetWallpaperLiveData(): MutableLiveData<Boolean> = setWallpaperLiveData

    internal val setRingLiveData by lazy { MutableLiveData<Boolean>() }
    fun getSetRingLiveData(): MutableLiveData<Boolean> = setRingLiveData

    internal val downloadLiveData by lazy { MutableLiveData<Boolean>() }
    fun getDownloadLiveData(): MutableLiveData<Boolean> = downloadLiveData

    internal val firstSetThemeLiveData by lazy { MutableLiveData<Boolean>() }


    fun getFirstSetThemeLiveData(): MutableLiveData<Boolean> = firstSetThemeLiveData

    private val loadedLive = Live<Boolean>()

    /**
     * Sent as an integer request parameter through toIntOrNull, so any non-numeric text sends
     * null.
     */
    internal var pageIndexText = ""
    fun getPageIndexText(): String = pageIndexText
    fun setPageIndexText(text: String) {
        this.pageIndexText = text
    }

    internal var pageType = 1
    fun getPageType(): Int = pageType
    fun setPageType(value: Int) {
        this.pageType = value
    }

    internal var category: Int = 1
    fun getCategory(): Int = category
    fun setCategory(value: Int) {
        category = value
    }


    internal var keyword: String = ""
    fun getKeyword(): String = keyword
    fun setKeyword(value: String) {
        keyword = value
    }
    val firstLoad = true
    internal var autoPlay = true
    fun getAutoPlay(): Boolean = autoPlay
    fun setAutoPlay(value: Boolean) {
        autoPlay = value
    }

    /**
     * An empty list means the theme applies globally. Otherwise downloads use the contact or brand
     * paths, and DownVideoCollector can write one row per contact.
     */
    val contacts = arrayListOf<ContactInfo>()

    private val themeList = arrayListOf<ThemeData>()
    fun getThemeList(): ArrayList<ThemeData> = themeList


    internal var title = ""
    fun getTitle2(): String = title
    fun setTitle(value: String) {
        title = value
    }


    internal var pageNumber = 1L
    fun getPageNumber(): Long = pageNumber
    fun setPageNumber(value: Long) {
        pageNumber = value
    }

    internal var hasMore: Boolean = true
    fun getHasMore(): Boolean = hasMore
    fun setHasMore(value: Boolean) {
        hasMore = value
    }

    internal var loading: Boolean = false
    fun getLoading(): Boolean = loading
    fun setLoading(value: Boolean) {
        loading = value
    }

    internal var refreshing: Boolean = false
    fun getRefreshing(): Boolean = refreshing
    fun setRefreshing(value: Boolean) {
        refreshing = value
    }


    internal var sortType = ""
    fun getSortType(): String = sortType
    fun setSortType(value: String) {
        sortType = value
    }

    internal var wechatSelected = false

    internal var listType = 1
    fun getListType(): Int = listType
    fun setListType(value: Int) {
        listType = value
    }

    fun getWechatSelected(): Boolean = wechatSelected
    fun setWechatSelected(value: Boolean) {
        wechatSelected = value
    }

    /**
     * Chooses the list source from sortType. Two values take listType from
     * CommonPageListViewModel.selectedThemeId and one sets listType to 12, and each of these then
     * calls getWallpaperList. One more value reloads the theme list from cache or the first page,
     * and any other value does nothing.
     */
    fun applySortType() {
        when (sortType) {
            StringDecoder.decode(""), StringDecoder.decode("") -> {
                val categoryId = CommonPageListViewModel.selectedThemeId
                listType = categoryId
                getWallpaperList()
            }
            StringDecoder.decode("") -> {
                listType = 12
                getWallpaperList()
            }
            StringDecoder.decode("") -> {
                getThemeList(false)
            }
            else -> {
            }
        }
    }

    /**
     * Builds a body request with a fixed first parameter plus userId, themeId and actionType, and
     * hands the response to NoOpResponse without waiting for any result.
     */
    fun reportThemeAction(userId: Long, themeId: Long, actionType: String, wxThemeStyle: String) {
        val request = NetworkKit.requestWithBody(NetworkKit.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl
        request.addParam(StringDecoder.decode(""), StringDecoder.decode(""))
        request.addParam(StringDecoder.decode(""), userId)
        request.addParam(StringDecoder.decode(""), themeId)
        request.addParam(StringDecoder.decode(""), actionType)
        request.execute(NoOpResponse())
    }

    /**
     * 使用缓存的列表，或者请求壁纸列表
     */
    fun getWallpaperList(forceRefresh: Boolean = false) {
        // Cached themes are used unless forceRefresh is set. In that case hasMore is reset to
        // true, so paging can continue after the cached set.
        val cachedThemes = CommonPageListViewModel.getThemes()
        if (cachedThemes.isNotEmpty() && !forceRefresh) {
            hasMore = true
            themeLiveData.postValue(cachedThemes)
        } else {
            // The list path is used only when both SettingsStore flags are false, and the paper
            // path otherwise. getNextPageThemeList applies the same rule.
            val path = if (!SettingsStore.isRouteFlag() && !SettingsStore.isCachedFlag()) {
                "tool-activity-service/api/lazyWallPaper/new/list"
            } else {
                "tool-activity-service/api/lazyWallPaper/new/paper"
            }
            val request = NetworkKit.requestWithBody(NetworkKit.buildUrl(path)) as RequestBuilderImpl
            request.addParam(StringDecoder.decode(""), pageIndexText.toIntOrNull())
            request.addParam(StringDecoder.decode(""), false)
            request.addParam(StringDecoder.decode(""), pageNumber)
            request.addParam(StringDecoder.decode(""), 18)
            request.addParam(StringDecoder.decode(""), listType)
            // The last parameter is 5 when sortType equals one particular decoded value and
            // category otherwise. Unlike getNextPageThemeList, pageNumber is sent as it stands,
            // without being incremented.
            request.addParam(
                StringDecoder.decode(""),
                if (sortType == StringDecoder.decode("")) 5 else category
            )
            request.execute(ThemeListResponse(this))
        }
    }

    /**
     * Returns the cached themeList unless forceRefresh is set. Otherwise it resets pageNumber to 0
     * and hasMore to true, so the next-page call increments to page 1 and loading starts from the
     * beginning.
     */
    private fun getThemeList(forceRefresh: Boolean): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!forceRefresh && themeList.isNotEmpty()) {
                themeLiveData.postValue(themeList)
                return@launch
            }
            pageNumber = 0L
            hasMore = true
            // This launches a separate coroutine on viewModelScope, so the Job returned here
            // completes without waiting for the request.
            getNextPageThemeList()
        }
    }


    /**
     * 加载下一页主题列表
     */
    fun getNextPageThemeList(): Job {
        // An in-flight request or a false hasMore returns before pageNumber is touched. loading is
        // set to true before the request, and nothing in this method clears it again, so a later
        // call proceeds only after loading is set back to false elsewhere.
        return viewModelScope.launch(Dispatchers.IO) {
            if (getLoading()) {
                return@launch
            }
            if (!getHasMore()) {
                return@launch
            }
            setLoading(true)
            val path = if (!SettingsStore.isRouteFlag() && !SettingsStore.isCachedFlag()) {
                "tool-activity-service/api/lazyWallPaper/new/list"
            } else {
                "tool-activity-service/api/lazyWallPaper/new/paper"
            }
            val request = NetworkKit.requestWithBody(NetworkKit.buildUrl(path)) as RequestBuilderImpl
            request.addParam(StringDecoder.decode(""), getPageIndexText().toIntOrNull())
            request.addParam(StringDecoder.decode(""), false)
            // pageNumber is incremented before it is sent. For example, after getThemeList resets
            // it to 0, the first request asks for page 1 and the next for page 2.
            setPageNumber(getPageNumber() + 1L)
            request.addParam(StringDecoder.decode(""), getPageNumber())
            request.addParam(StringDecoder.decode(""), 18)
            request.addParam(StringDecoder.decode(""), getListType())
            request.addParam(
                StringDecoder.decode(""),
                if (getSortType() == StringDecoder.decode("")) 5 else getCategory()
            )
            request.execute(NextPageResponse(this@ThemeShowViewModel))
        }
    }

    /**
     * 保存当前主题到数据库
     */
    fun saveCurrentTheme() {
        // Returns quietly when no theme is set. Otherwise it removes every row flagged
        // isCurrentTheme before putting currentTheme with that flag, so after this call the saved
        // theme is the only flagged row.
        if (!::currentTheme.isInitialized) {
            return
        }

        ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true)
            .build().remove()

        val mCurrentTheme = currentTheme
        mCurrentTheme.apply {
            isCurrentTheme = true
            isTheme = true
            isVideoDownloadSuccess = true
            // True only if a stored row is already the current wechat theme and has the same
            // videoUrl, compared case-insensitively. The query runs before put, so it sees the
            // stored rows and not this object.
            isCurrentWechatTheme = ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true).and().
                    equal(ThemeData_.videoUrl, mCurrentTheme.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count() > 0
            ThemeDao.put(this)
        }
    }


    fun fetchThemeDetail() {
        val request = NetworkKit.requestWithPath(NetworkKit.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl
        request.execute(ThemeCountResponse())
    }

    /**
     * 下载主题视频或图片
     */
    fun downVideo(context: Context): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!::currentTheme.isInitialized) {
                return@launch
            }

            // Non-video themes are downloaded as images to the pictures path for the title. Videos
            // go to the theme or contact video path, depending on whether contacts is empty. Both
            // post true to downloadLiveData for every emitted value, null included.
            if (!currentTheme.isVideo()) {
                repository.downThemeImage(currentTheme.videoUrl, FilePaths.instance.getPicturesFilePath(currentTheme.title))
                    .collect(object : FlowCollector<Any?> {
                        override suspend fun emit(value: Any?) {
                            downloadLiveData.postValue(true)
                        }
                    })
                return@launch
            }

            val path = if (contacts.isEmpty()) {
                FilePaths.instance.getThemeVideoPath(currentTheme.id)
            } else {
                FilePaths.instance.getContactVideoPath(currentTheme.id)
            }
            repository.downThemeVideo(currentTheme.videoUrl, path)
                .collect(object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        downloadLiveData.postValue(true)
                    }
                })
        }
    }

    /**
     * Downloads to the title-based path from FilePaths.buildFilePath and posts true to
     * setWallpaperLiveData for each emitted value.
     */
    fun downWallpaper(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!::currentTheme.isInitialized) {
                return@launch
            }
            val path = FilePaths.buildFilePath(currentTheme.title)
            repository.downThemeVideo(currentTheme.videoUrl, path)
                .collect(object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        setWallpaperLiveData.postValue(true)
                    }
                })
        }
    }

    fun downloadVideoInAlbum(activity: FragmentActivity) {
        // The download runs only after PermissionX reports that all requested permissions were
        // granted. A denial posts false to downloadLiveData and shows a toast. The coroutine
        // checks currentTheme again because the grant arrives asynchronously.
        val onResult: (Boolean) -> Unit = { allGranted ->
            if (allGranted) {
                viewModelScope.launch(Dispatchers.IO) {
                    if (!hasCurrentTheme()) {
                        return@launch
                    }
                    val path = FilePaths.buildFilePath(currentTheme.title)
                    repository.downThemeVideo(currentTheme.videoUrl, path)
                        .collect(object : FlowCollector<Any?> {
                            override suspend fun emit(value: Any?) {
                                downloadLiveData.postValue(true)
                            }
                        })
                }

            } else {
                getDownloadLiveData().postValue(false)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
        PermissionX.init(activity).permissions(listOf(StringDecoder.decode(""), StringDecoder.decode("")))
                .request(PermissionResultCallback(onResult))
    }

    /**
     * 设置微信主题
     */
    fun applyWechatTheme(wechatShow: Boolean) {
        // On success, clears the wechat flag from every stored row and sets it on
        // FilePaths.instance.getCurrentTheme(). That theme's isCurrentTheme is recomputed from
        // stored rows with the same videoUrl, mirroring saveCurrentTheme. The FilePaths current
        // theme is cleared afterwards on both outcomes.
        if (wechatShow) {
            ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true).build().remove()
            FilePaths.instance.getCurrentTheme()?.apply {
                isCurrentWechatTheme = true
                isCurrentTheme = ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true).and().
                equal(ThemeData_.videoUrl, videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count() > 0
                ThemeDao.put(this)
            }
        }
        setWechatShowLiveData.postValue(wechatShow)
        FilePaths.instance.setCurrentTheme(null)
    }

    fun downRing() {
        // Uses viewModelScope's default main dispatcher, unlike the other downloads here, which
        // run on Dispatchers.IO.
        viewModelScope.launch {
            if (!::currentTheme.isInitialized) return@launch
            repository.downThemeVideo(currentTheme.videoUrl, FilePaths.instance.getExternalFilePath(currentTheme.id)).collect {
                if (it != null) {
                    // The ring is copied from the download path to a record path named from the
                    // package name and the theme title joined by a hyphen. For example, package p
                    // and title t give recordPath of "p-t".
                    val fileName = FilePaths.instance.recordPath("${AppContextHolder.getContext().packageName}-${currentTheme.title}")
                    FileUtils2.deleteRecursively(fileName)
                    val copyReult = RingFileSaver.copyRing(FilePaths.instance.getExternalFilePath(currentTheme.id), fileName, "")
                    if (copyReult) {
                        setRingLiveData.postValue(true)
                    } else {
                        setRingLiveData.postValue(false)
                    }
                } else {
                    setRingLiveData.postValue(false)
                }
            }
        }
    }

    // 详情页状态：来源、位置、设置流程
    private var themeClass = ""
    fun getThemeClass(): String = themeClass
    fun setThemeClass(value: String) {
        themeClass = value
    }

    private var position = 0
    fun getPosition(): Int = position
    fun setPosition(value: Int) {
        position = value
    }

    private var newProcessType = ""
    fun setNewProcessType(value: String) {
        newProcessType = value
    }

    private var dataSource = ""
    fun getDataSource(): String = dataSource
    fun setDataSource(value: String) {
        dataSource = value
    }

    fun getPageSource(): String = dataSource

    fun getTrackSource(): String = dataSource

    fun isFromWallpaper(): Boolean = dataSource == DATA_SOURCE_FROM_WALLPAPER

    fun isStaticWallpaper(): Boolean = dataSource == DATA_SOURCE_WALLPAPER_STATIC

    private var fromTab = false
    fun isFromTab(): Boolean = fromTab
    fun setFromTab(value: Boolean) {
        fromTab = value
    }

    private var dataSourceThemeId = ""
    fun setDataSourceThemeId(value: String) {
        dataSourceThemeId = value
    }

    private var dataSourceCategoryName = ""
    fun setDataSourceCategoryName(value: String) {
        dataSourceCategoryName = value
    }

    private var pageSize = 18
    fun setPageSize(value: Int) {
        pageSize = value
    }

    // 3-来电秀，4-壁纸
    private var currentType = 0
    fun setCurrentType(value: Int) {
        currentType = value
    }

    private val stopLoadingLiveData = MutableLiveData<Boolean>()
    fun getStopLoadingLiveData(): MutableLiveData<Boolean> = stopLoadingLiveData

    private val selectedOptions = arrayListOf<Int>()
    fun getSelectedOptions(): ArrayList<Int> = selectedOptions

    /**
     * Enabled only when a theme is set and its ringtone path is non-empty. DownVideoCollector
     * fills in that path on some routes when autoPlay is true.
     */
    fun isRingtoneEnabled(): Boolean = hasCurrentTheme() && currentTheme.ringtone.isNotEmpty()

    private var resultHandled = true
    fun setResultHandled(value: Boolean) {
        resultHandled = value
    }

    private var waitingRingtoneResult = false
    fun isWaitingRingtoneResult(): Boolean = waitingRingtoneResult
    fun setWaitingRingtoneResult(value: Boolean) {
        waitingRingtoneResult = value
    }

    /**
     * Resets only selectedOptions and currentType. The other detail-page fields keep their values.
     */
    fun resetSetState() {
        selectedOptions.clear()
        currentType = 0
    }

    fun isLoadingMore(): Boolean = getLoading()

    fun loadMore(): Job = getNextPageThemeList()

    /**
     * 预加载视频文件
     */
    fun preloadTheme(position: Int) {
        // Out-of-range positions are ignored through getOrNull, and only entries of themeList are
        // preloaded.
        val theme = themeList.getOrNull(position) ?: return
        VideoCacheHelper.preload(theme.videoUrl)
    }

    /**
     * 下载主题视频并设为来电秀（选了联系人时设给这些联系人）
     */
    fun setCallShow(context: Context): Job {
        // With no theme, posts true to stopLoadingLiveData so the caller can end its loading
        // state. The download path here is the copy source that DownVideoCollector expects.
        return viewModelScope.launch(Dispatchers.IO) {
            if (!hasCurrentTheme()) {
                stopLoadingLiveData.postValue(true)
                return@launch
            }
            val path = if (contacts.isEmpty()) {
                FilePaths.instance.getExternalFilePath(currentTheme.id)
            } else {
                FilePaths.instance.getBrandFilePath(currentTheme.id)
            }
            repository.downThemeVideo(currentTheme.videoUrl, path)
                .collect(DownVideoCollector(this@ThemeShowViewModel, context))
        }
    }

    fun setWallpaper(): Job = downWallpaper()

    /**
     * 下载主题视频到相册目录
     */
    fun downloadTheme(): Job {
        // Posts file != null to downloadLiveData, so unlike downVideo a null result reports false.
        return viewModelScope.launch(Dispatchers.IO) {
            if (!hasCurrentTheme()) {
                return@launch
            }
            repository.downThemeVideo(currentTheme.videoUrl, FilePaths.buildFilePath(currentTheme.title))
                .collect { file -> downloadLiveData.postValue(file != null) }
        }
    }

    /**
     * 上报视频观看时长
     */
    fun reportWatch(watchTime: Long, totalTime: Long, themeId: String, title: String) {
        val request = NetworkKit.requestWithBody(NetworkKit.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl
        request.addParam(StringDecoder.decode(""), watchTime)
        request.addParam(StringDecoder.decode(""), totalTime)
        request.addParam(StringDecoder.decode(""), themeId)
        request.addParam(StringDecoder.decode(""), title)
        request.execute(NoOpResponse())
    }

    fun notifyLoaded(methodType: String) {
        // Only the two matching methodType values set loadedLive to true. Other values are
        // ignored, and nothing here sets it back to false.
        if (methodType == StringDecoder.decode("") || methodType == StringDecoder.decode("")) {
            loadedLive.setValue(true)
        }
    }

    // Intentionally does nothing.
    fun onPositionChanged(position: Int) {
    }

    companion object {

        /**
         * 仅在两个开关都关闭时上报
         */
        @JvmStatic
        fun reportThemeEvent(first: String, second: String, third: String) {
            val enabled = !SettingsStore.isRouteFlag() && !SettingsStore.isCachedFlag()
            if (enabled) {
                // Applies the same flag rule as the endpoint choice in the list methods: events
                // are sent only when the list path would be used.
                val request = NetworkKit.requestWithBody(NetworkKit.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl
                request.addParam(StringDecoder.decode(""), first)
                request.addParam(StringDecoder.decode(""), second)
                request.addParam(StringDecoder.decode(""), third)
                request.execute(NoOpResponse())
            }
        }
    }
}
