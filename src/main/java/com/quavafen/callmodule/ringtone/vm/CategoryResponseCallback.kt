/*
 * Turns a category response into a list of CategoryBean for the callback. A non-null success
 * result is parsed as a JSON array. A failure gives an empty list.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.obraren.tool.network.response.IResponse

internal open class CategoryResponseCallback(
    private val callBack: (List<CategoryBean>) -> Unit
) : IResponse<Any?> {

    override fun onSuccess(result: Any?) {
        // A null success result returns without calling the callback, so the caller gets no
        // answer.
        if (result != null) {
            val categories = JSON.parseArray(
                result.toString(), CategoryBean::class.java
            )
            if (categories.isNotEmpty()) {
                callBack(categories)
            } else {
                callBack(ArrayList())
            }
        }
    }

    override fun onFailure(errCode: String?, errMessage: String?) {
        callBack(ArrayList())
    }
}
