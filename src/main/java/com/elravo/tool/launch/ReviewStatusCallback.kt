package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

/**
 * hands the review state on to the caller's response
 */
class ReviewStatusCallback(private val callback: IResponse<Any>?) : (Boolean) -> Unit {
    override fun invoke(inReview: Boolean) {
        callback?.onSuccess(inReview)
    }
}
