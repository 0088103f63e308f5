/*
 * Loads themes for the current category, trying the in-memory page cache, then the database, then
 * a network request whose reply goes to ThemeListCallback. Results reach the UI through
 * themeLiveData, and canLoad is set on the local paths.
 */
package com.eltaria.callmodule.vm

import com.telravik.tool.network.RequestFactory
import com.telravik.tool.network.request.ParamsRequest
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callshow.StringDecoder
import unnamed.LikedThemeCache
import unnamed.RequestConfig

class ThemeListLoader(
    private val model: ThemeShowViewModel,
    private val refresh: Boolean
) {
    suspend fun run() {
        var resultList: List<ThemeData>
        // A non-empty ThemeListViewModel.pageThemeCache is reused for any category other than the
        // cached category id and the two decoded special ids.
        if (model.categoryId != LikedThemeCache.cachedCategoryId() && model.categoryId != StringDecoder.decode("") && model.categoryId != StringDecoder.decode("") && !ThemeListViewModel.pageThemeCache.isNullOrEmpty()
        ) {
            model.themeLiveData.postValue(ThemeListViewModel.pageThemeCache)
            return
        }
        when (model.categoryId) {
            StringDecoder.decode("") -> {
                resultList = ThemeDao.getLikeThemeList()
            }
            // For this category canLoad is cleared and no request is sent.
            StringDecoder.decode("") -> {
                model.canLoad = false
                return
            }
            else -> {
                // Other categories read only their first page from the database.
                resultList = ThemeDao.getClassThemeByPage(
                    model.categoryId,
                    1L
                )
            }
        }
        // A refresh always goes to the network, even when the database has rows.
        if (resultList.isNotEmpty() && !refresh) {
            model.canLoad = true
            model.themeLiveData.postValue(resultList)
        } else {
            val request = RequestFactory.newRequest(RequestFactory.buildUrl(RequestConfig.themeListPath())) as ParamsRequest
            request.addParam(StringDecoder.decode(""), model.categoryId.toIntOrNull())
            request.addParam(StringDecoder.decode(""), false)
            request.addParam(StringDecoder.decode(""), model.pageCursor)
            // Asks for 18 items per page.
            request.addParam(StringDecoder.decode(""), 18)
            request.addParam(StringDecoder.decode(""), model.pageStart)
            request.execute(ThemeListCallback(model))
        }
    }
}
