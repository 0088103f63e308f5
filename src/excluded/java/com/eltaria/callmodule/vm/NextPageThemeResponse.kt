/*
 * Decrypts and parses a theme page response, then updates the view model that sent the request.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder

class NextPageThemeResponse(val viewModel: CommonPageListViewModel) : IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) {
    }

    override fun onSuccess(t: Any?) {
        val json = t.toString()
        // The raw payload is decrypted with EncodeUtils.decryptByPublic, URL-decoded, and then
        // parsed by fastjson into ThemeList.
        val data = JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(json), StringDecoder.decode("")), ThemeList::class.java)
        if(data != null) {
            viewModel.apply {
                // pageNumber is updated even when the page is empty.
                pageNumber = data.currPage
                val list = data.list
                // hasNext is set from the list itself. A null or empty list posts nothing, so
                // observers keep the last list they got.
                data.hasNext = !list.isNullOrEmpty()
                if(data.hasNext) {
                    themeLiveData.postValue(data.list)
                }
            }
        }
    }
}
