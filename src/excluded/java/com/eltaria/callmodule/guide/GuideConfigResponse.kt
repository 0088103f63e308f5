package com.eltaria.callmodule.guide

import com.telravik.tool.network.response.IResponse
import com.telravik.tool.utils.LogUtil
import com.eltaria.callshow.StringDecoder

/**
 * Applies the guide config returned by the server and then starts the guide.
 */
internal class GuideConfigResponse(
    private val guide: GuideManager,
) : IResponse {

    override fun onFailure(code: String?, msg: String?) {
        LogUtil.log("${StringDecoder.decode("")}$msg")
        guide.startGuide()
    }

    override fun onSuccess(o: Any?) {
        guide.applyConfigList(o as List<*>?)
        guide.startGuide()
    }
}
