/*
 * Network response callback whose success and failure handlers both do nothing.
 */
package com.quavafen.callmodule.vm

import com.obraren.tool.network.response.IResponse

class ThemeLogResponse: IResponse<Any?> {
    override fun onSuccess(t: Any?) {

    }

    override fun onFailure(code: String?, msg: String?) {
    }
}
