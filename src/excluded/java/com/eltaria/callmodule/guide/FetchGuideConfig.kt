/*
 * Enqueues a request to a decoded URL; a GuideConfigResponse bound to this GuideManager receives
 * the reply.
 */
package com.eltaria.callmodule.guide

import com.telravik.tool.network.RequestBuilder
import com.telravik.tool.network.request.ApiRequest
import com.eltaria.callshow.StringDecoder

internal fun GuideManager.fetchGuideConfig() {
    (RequestBuilder.build(RequestBuilder.url(StringDecoder.decode(""))) as ApiRequest)
        .enqueue(GuideConfigResponse(this))
}
