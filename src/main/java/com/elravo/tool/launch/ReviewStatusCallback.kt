/*
 * Turns a response listener into a Boolean function that forwards the flag to onSuccess; with a
 * null listener it does nothing.
 */
package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

/**
 * 审核状态（路由开关：是否只展示本地内容）取到后交给启动流程的回调
 */
class ReviewStatusCallback(private val callback: IResponse<Any>?) : (Boolean) -> Unit {

    override fun invoke(routeFlag: Boolean) {
        callback?.onSuccess(routeFlag)
    }
}
