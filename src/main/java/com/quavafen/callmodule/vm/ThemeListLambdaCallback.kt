package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class ThemeListLambdaCallback(private val callback: (List<ThemeData>) -> Unit) : IResponse<Any?> {

    override fun onSuccess(t: Any?) {
        val bModel = JSON.parseObject(
            URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode("")),
            ThemeList::class.java
        )
        if (bModel != null) {
            callback(bModel.list)
        } else {
            callback(arrayListOf())
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        callback(arrayListOf())
    }
}
