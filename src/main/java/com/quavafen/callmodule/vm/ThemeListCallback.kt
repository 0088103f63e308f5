/*
 * Handles the list response for CommonPageListViewModel: the payload text is decrypted,
 * URL-decoded and parsed into ThemeList.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

internal class ThemeListCallback(private val viewModel: CommonPageListViewModel):
    IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) {
        viewModel.setLoading(false)
    }

    override fun onSuccess(data: Any?) {
        val decode = EncodeUtils.decryptByPublic(data.toString())
        val utf8 = URLDecoder.decode(decode, StringDecoder.decode(""))
        val json = JSON.parseObject(utf8, ThemeList::class.java)
        json?.run {
            viewModel.apply { currentPage = this@run.currPage.toLong() }
            // A null or empty list clears hasNext and skips the post, so observers keep the
            // previous page.
            hasNext = !this.list.isNullOrEmpty()
            if (hasNext) {
                viewModel.themeLiveData.postValue(list)
            }
        }
    }
}
