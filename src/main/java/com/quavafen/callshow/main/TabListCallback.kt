/*
 * Turns the tab-list response into calls on the two handlers. A non-null list is saved to TabCache
 * as JSON and then passed on. A null list falls back to the cached JSON, and the failure handler
 * runs only when neither exists.
 */
package com.quavafen.callshow.main

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.obraren.tool.network.response.IResponse

class TabListCallback(
    private val successHandler: (List<MainTabBean>?) -> Unit,
    private val failureHandler: (String) -> Unit
) : IResponse<List<MainTabBean>> {
    override fun onSuccess(toObject: List<MainTabBean>?) {
        var value = toObject as List<MainTabBean>?
        if (value != null) {
            val cachedValue = JSON.toJSONString(value)
            TabCache.saveTabs(cachedValue)
        } else {
            if (!TextUtils.isEmpty(TabCache.getCachedTabs())) {
                // A cached empty JSON array parses to an empty list, which MainViewModel treats as
                // empty.
                value = JSON.parseArray(TabCache.getCachedTabs(), MainTabBean::class.java)
            }
        }
        if (value != null) {
            successHandler.invoke(value)
        } else {
            failureHandler.invoke(StringDecoder.decode(""))
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        // Network failures go straight to the failure handler without reading the cache.
        failureHandler.invoke(StringDecoder.decode(""))
    }
}
