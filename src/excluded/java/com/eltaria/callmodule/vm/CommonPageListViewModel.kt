/*
 * Fetches theme pages from the theme list endpoint, one page per call to loadNextPageThemes. The
 * request carries the category, page number, page size and theme type. The response goes to
 * NextPageThemeResponse, which writes pageNumber back and posts the page's list to themeLiveData
 * for observers.
 */
package com.eltaria.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telravik.tool.network.NetworkClient
import com.telravik.tool.network.request.RequestBuilder
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callshow.StringDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.o00OO0o
import unnamed.ApiPath

class CommonPageListViewModel : ViewModel() {
    companion object {
        @JvmStatic
        val themeList = mutableListOf<ThemeData>()

        @JvmStatic
        var cachedIndex = -1
    }

    var pageNumber = 0L

    val themeLiveData by lazy { MutableLiveData<List<ThemeData>>() }

    var categoryId = ""
    var themeKeyword = ""
    var themeType = 1


    fun loadNextPageThemes() =
        viewModelScope.launch(o00OO0o.oOooooOo()) {
            val request = NetworkClient.newRequest(NetworkClient.getUrl(ApiPath.THEME_LIST.path)) as RequestBuilder
            // A categoryId that does not parse as an integer, such as the default empty string, is
            // sent as null.
            request.param(StringDecoder.decode(""), categoryId.toIntOrNull())
            request.param(StringDecoder.decode(""), false)
            // The pre-increment means the first call from 0 asks for page 1. The response later
            // overwrites pageNumber with the server's page.
            request.param(StringDecoder.decode(""), ++pageNumber)
            request.param(StringDecoder.decode(""), 20)
            request.param(StringDecoder.decode(""), themeType)
            request.param(StringDecoder.decode(""), 1)
            request.request(NextPageThemeResponse(this@CommonPageListViewModel))
        }
}
