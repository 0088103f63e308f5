/*
 * Handles the server reply for a further page of themes. The payload is decrypted with a public
 * key, URL-decoded and parsed into a ThemeList, and a non-empty list is posted to themeLiveData. A
 * failure only clears the view model's loading flag.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class NextPageResponse(private val model: ThemeShowViewModel) : IResponse<Any> {
    override fun onSuccess(t: Any?) {

        // If t is null, toString() yields "null", and that string is what gets decrypted.
        val themeList = JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(t.toString()),
                StringDecoder.decode("")
            ),
            ThemeList::class.java
        )
        if (themeList != null) {
            // hasNext is true only for a non-null, non-empty list. For example, an empty list
            // gives false, nothing is posted, and observers keep the previous list.
            themeList.hasNext = !(themeList.list == null || themeList.list!!.isEmpty())
            if (themeList.hasNext) {
                model.themeLiveData.postValue(themeList.list)
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        // onSuccess leaves loading unchanged, so only this failure path resets it here.
        model.loading = false
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
