/*
 * Base response envelope of status, code and message that typed payload responses extend.
 */
package com.eltaria.callmodule.data.model

open class ResponseData(
    var status: Int = 0,
    var code: Int = 0,
    var message: String = "",
)
