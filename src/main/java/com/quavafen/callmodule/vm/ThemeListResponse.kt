/*
 * Handles the server reply for the theme list. It decrypts, URL-decodes and parses the payload
 * into a ThemeList and logs the result. A non-empty list is posted to the theme LiveData, then
 * stored through ThemeDao under the view model's page index text and page number.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class ThemeListResponse(private val viewModelRef: ThemeShowViewModel) : IResponse<Any?> {

    override fun onSuccess(t: Any?) {
        val themeList = JSON.parseObject(
            URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode("")),
            ThemeList::class.java
        )
        // The whole parsed object is logged as JSON, even when parsing returned null.
        LogUtils.e(StringDecoder.decode(""), JSON.toJSONString(themeList))
        if (themeList != null) {
            viewModelRef.apply {
                // This return exits onSuccess itself. An empty or null list sets hasNext to false,
                // and nothing is posted or stored.
                if (themeList.list.isNullOrEmpty()) {
                    themeList.hasNext = false
                    return
                }
                getThemeLiveData()
                    .postValue(themeList.list)

                // The list is stored after it is posted, keyed by the current page values.
                ThemeDao.putClassTheme(
                    themeList.list,
                    getPageIndexText(),
                    getPageNumber()
                )
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        // A failure only clears the loading flag, so the posted list and stored data stay as they
        // were.
        viewModelRef.setLoading(false)
    }
}
