/*
 * On success, reads two integers from the JSON result and stores them in MmkvStore under decoded
 * keys. Failures are ignored.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSONObject
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

class ThemeCountResponse : IResponse<Any?> {

    override fun onSuccess(t: Any?) {
        // If the result is null, both reads yield null, and those nulls are still passed to
        // putInt.
        var json = t as JSONObject?
        var enableRate = json?.getInteger(StringDecoder.decode(""))
        var ideaId = json?.getInteger(StringDecoder.decode(""))
        MmkvStore.putInt(StringDecoder.decode(""),ideaId)
        MmkvStore.putInt(StringDecoder.decode(""),enableRate)
    }

    override fun onFailure(code: String?, msg: String?) {

    }
}
