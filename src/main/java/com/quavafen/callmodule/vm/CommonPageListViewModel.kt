/*
 * Pages through a theme list: each loadNextPage call launches a request on the IO dispatcher, and
 * ThemeListCallback receives the result. The request carries categoryId, the incremented page
 * number, a page size of 20 and wallpaperType. The callback then writes the server's page number
 * back into currentPage and posts non-empty lists to themeLiveData.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.request.RequestBuilderImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.SettingsStore

class CommonPageListViewModel : ViewModel() {
    // 当前页码
    var currentPage = 0L

    /** 主题列表数据 */
    val themeLiveData by lazy { MutableLiveData<List<ThemeData>>() }

    // 分类 ID，作为请求参数
    var categoryId: String = ""

    var keyword: String = ""

    // 壁纸类型，作为请求参数
    var wallpaperType = 1


    companion object {
        /** 缓存的主题列表 */
        private var cachedThemes: List<ThemeData> = ArrayList()


        /** 缓存的主题列表 */
        @JvmStatic
        fun getThemes(): List<ThemeData> {
            return cachedThemes
        }

        var selectedThemeId = -1

    }

    // 加载状态回调，当前不做处理
    fun setLoading(isLoading: Boolean) {
    }

    fun loadNextPage(): Job = viewModelScope.launch(Dispatchers.IO) {
        setLoading(true)
        // Two SettingsStore flags choose the endpoint: the list path is used only when both are
        // false, and the paper path is used otherwise.
        val path = if (!SettingsStore.isRouteFlag() && !SettingsStore.isCachedFlag()) {
            "tool-activity-service/api/lazyWallPaper/new/list"
        } else {
            "tool-activity-service/api/lazyWallPaper/new/paper"
        }
        (NetworkKit.requestWithBody(NetworkKit.buildUrl(path)) as RequestBuilderImpl).apply {
            // toIntOrNull sends null when categoryId is not a whole number.
            addParam(StringDecoder.decode(""), categoryId.toIntOrNull())
            addParam(StringDecoder.decode(""), false)
            // The page number is incremented before it is sent, so starting from 0 the first call
            // requests page 1; the callback later replaces currentPage with the server's currPage.
            addParam(StringDecoder.decode(""), ++currentPage)
            addParam(StringDecoder.decode(""), 20)
            addParam(StringDecoder.decode(""), wallpaperType)
            addParam(StringDecoder.decode(""), 1)
            execute(ThemeListCallback(this@CommonPageListViewModel))
        }
    }
}
