/*
 * Response callback whose success and failure handlers both do nothing.
 */
package com.eltaria.callmodule.vm

import com.telravik.tool.network.response.IResponse

class NoOpThemeCallback : IResponse<Any?> {
    override fun onSuccess(t: Any?) {
    }

    override fun onFailure(code: String?, msg: String?) {
    }
}
