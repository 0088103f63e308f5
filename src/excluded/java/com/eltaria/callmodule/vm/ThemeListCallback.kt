/*
 * Handles the theme-list network response for ThemeShowViewModel. On failure it only clears the
 * loading state. On success it decrypts the payload, URL-decodes it and parses a ThemeList. A
 * non-empty list is posted to themeLiveData and stored under the view model's categoryId and
 * pageCursor.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder

class ThemeListCallback(private val viewModel: ThemeShowViewModel) : IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) {
        viewModel.setLoading(false)
    }

    override fun onSuccess(resultData: Any?) {
        // Each step consumes the previous one's output; a null resultData becomes the text "null"
        // before decryption.
        val themeList = JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(resultData.toString()),
                StringDecoder.decode("")
            ),
            ThemeList::class.java
        )
        LogUtils.e(StringDecoder.decode(""), JSON.toJSONString(themeList))
        if (themeList != null) {
            // With an empty or null list, only hasNext on the parsed object is cleared; nothing is
            // posted or stored.
            if (themeList.list.isNullOrEmpty()) {
                themeList.hasNext = false
            } else {
                viewModel.themeLiveData.postValue(themeList.list)
                ThemeDao.putClassTheme(themeList.list, viewModel.categoryId, viewModel.pageCursor)
            }
        }
    }
}
