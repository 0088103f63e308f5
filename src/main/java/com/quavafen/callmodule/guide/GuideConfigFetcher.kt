/*
 * Requests guide config from the network, parses a successful body into TablePlaqueConfigBean
 * entries for GuideManager, then refreshes the guide; on failure it refreshes with no config
 * applied.
 */
package com.quavafen.callmodule.guide

import callshow.common.bean.TablePlaqueConfigBean
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.quavafen.callshow.StringDecoder

/**
 * 拉取引导配置, 应用后按配置展示引导; 失败时按已有状态展示
 */
internal fun getConfigByNetAndStartGuide(manager: GuideManager) {
    val request = NetworkKit.requestWithBody(NetworkKit.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl
    request.execute(GuideConfigResponse(manager))
}

internal class GuideConfigResponse(private val manager: GuideManager) : IResponse<Any> {

    override fun onSuccess(result: Any?) {
        // A null result passes null to applyConfigBeans; otherwise the result's toString is parsed
        // as a JSON array.
        val list = result?.let { JSON.parseArray(it.toString(), TablePlaqueConfigBean::class.java) }
        GuideManager.applyConfigBeans(manager, list)
        // Runs after applyConfigBeans so the refresh sees the newly applied config.
        GuideManager.refreshGuide(manager)
    }

    override fun onFailure(code: String?, msg: String?) {
        GuideManager.refreshGuide(manager)
    }
}
