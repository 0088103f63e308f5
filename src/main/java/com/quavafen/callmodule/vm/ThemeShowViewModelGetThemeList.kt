/*
 * Loads one page of themes for ThemeShowViewModel by trying the shared in-memory list first, then
 * the local database, then the network. A cache hit is posted straight to the theme LiveData and
 * the function returns early. Otherwise a body request with the page parameters is sent, and
 * ThemeListResponse handles the reply. The refresh flag bypasses only the database cache, not the
 * in-memory list.
 */
package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkKit
import unnamed.FilePaths
import unnamed.SettingsStore

suspend fun ThemeShowViewModel.getThemeList(refresh: Boolean) {
    val pageKey = getPageIndexText()

    //优先读取已缓存的首页主题数据
    if (pageKey != FilePaths.instance.getBasePath() && pageKey != StringDecoder.decode("") && pageKey != StringDecoder.decode("")) {
        // The shared list is used only when the page key matches none of the base path and the two
        // decoded keys, whatever refresh is.
        if (!ThemeListViewModel.newPeopleThemes.isNullOrEmpty()) {
            val localFirstData = ThemeListViewModel.newPeopleThemes
            getThemeLiveData().postValue(localFirstData)
            return
        }
    }

    //读取DB缓存数据
    val themeList = if (pageKey != StringDecoder.decode("")) {
        // When the key equals this decoded value, paging ends with hasMore set to false, and
        // nothing is posted or requested.
        if (pageKey == StringDecoder.decode("")) {
            setHasMore(false)
            return
        }
        ThemeDao.getClassThemeByPage(getPageIndexText(), 1L)
    } else {
        // 特殊 like 分类
        ThemeDao.getLikeThemeList()
    }

    // A null or empty database result, or any refresh, falls through to the network request below.
    if (!themeList.isNullOrEmpty() && !refresh) {
        //数据库中有缓存，并且非刷新
        setHasMore(true)
        getThemeLiveData().postValue(themeList)
        return
    }

    // Either settings flag selects the paper endpoint; if neither is set, the list endpoint is
    // used.
    val baseMethodDecode = if (SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()) {
        "tool-activity-service/api/lazyWallPaper/new/paper"
    } else {
        "tool-activity-service/api/lazyWallPaper/new/list"
    }
    val baseUrl = NetworkKit.buildUrl(baseMethodDecode)

    // The page index text is sent as an Int, or as null if it does not parse. A fixed value of 18
    // is also sent, and ThemeListResponse receives this view model.
    NetworkKit.requestWithBody(baseUrl)
            .addParam(StringDecoder.decode(""), getPageIndexText().toIntOrNull())
            .addParam(StringDecoder.decode(""), false)
            .addParam(StringDecoder.decode(""), getPageNumber())
            .addParam(StringDecoder.decode(""), 18)
            .addParam(StringDecoder.decode(""), getListType())
            .execute(ThemeListResponse(this))

}
