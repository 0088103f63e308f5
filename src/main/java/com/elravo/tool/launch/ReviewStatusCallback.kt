package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

/**
 * 审核状态请求的结果（是否只展示本地内容）交给启动流程的回调
 */
class ReviewStatusCallback(private val callback: IResponse<Any>?) : IResponse<Boolean> {

    override fun onSuccess(result: Boolean?) {
        callback?.onSuccess(result == true)
    }

    override fun onFailure(code: String?, msg: String?) {
        callback?.onFailure(code, msg)
    }
}
