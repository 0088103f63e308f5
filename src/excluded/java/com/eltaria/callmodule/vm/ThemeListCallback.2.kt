/*
 * Handles the reply for a category's theme list: the payload is decrypted, URL-decoded and parsed
 * into a ThemeList, which is posted to themeLiveData and stored through ThemeDao.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder

class ThemeListCallback(private val model: ThemeShowViewModel) : IResponse<Any?> {
    override fun onSuccess(t: Any?) {
        JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(
                    t.toString()
                ), StringDecoder.decode("")
            ), ThemeList::class.java
        )?.run {
            // An empty page only clears hasNext, while a non-empty page is also saved under
            // categoryId and ThemeListViewModel.pageCounter, where ThemeListLoader can later read
            // it from ThemeDao.
            if (list.isNullOrEmpty()) {
                hasNext = false
            } else {
                model.themeLiveData.postValue(list)
                ThemeDao.putClassTheme(list, model.categoryId, ThemeListViewModel.pageCounter)
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
    }

}
