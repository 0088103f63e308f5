/*
 * Response handler that ignores both success and failure; the internal constructor limits creation
 * to this module.
 */
package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

class NoOpResponse internal constructor() : IResponse<Any> {
    override fun onFailure(code: String, msg: String) {
        // 网络异常不做处理
        for (i in 0 until 10) {
        }
    }

    override fun onSuccess(t: Any?) {
        for (i in 0 until 10) {
        }
    }
}
