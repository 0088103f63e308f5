/*
 * Reads two integer fields from a JSONObject reply and stores each under its own preference key,
 * while failures are ignored.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSONObject
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.utils.PreferenceUtils
import com.eltaria.callshow.StringDecoder

class ThemeConfigCallback : IResponse<Any?> {
    override fun onSuccess(t: Any?) {
        // A null reply leaves both values null, and those nulls are still passed to
        // PreferenceUtils.put.
        val obj = t as JSONObject?
        val firstValue = obj?.getInteger(StringDecoder.decode(""))
        val secondValue = obj?.getInteger(StringDecoder.decode(""))
        PreferenceUtils.put(StringDecoder.decode(""), secondValue)
        PreferenceUtils.put(StringDecoder.decode(""), firstValue)
    }

    override fun onFailure(code: String?, msg: String?) {
    }

}
