/*
 * Callback that reads a boolean from a JSON response. It records a statistics event with that
 * value and passes the same value to the caller's handler.
 */
package com.rn.io.utils

import com.alibaba.fastjson.JSONObject
import com.quavafen.callshow.StringDecoder

class CallIntentCallback(private val callbackHandler: (Boolean) -> Unit) : (JSONObject?) -> Unit {
    override fun invoke(response: JSONObject?) {
        // A null response is tracked and reported as false, then returns early.
        if (response == null) {
            StatisticsTracker.trackEvent(StatisticsTracker, false, StringDecoder.decode(""))
            callbackHandler?.invoke(false)
            return
        }
        // fastjson's getBoolean gives null for a missing key, which throws once passed on as a
        // non-null Boolean.
        val flag = response.getBoolean(StringDecoder.decode(""))
        StatisticsTracker.trackEvent(StatisticsTracker, flag, StringDecoder.decode(""))
        callbackHandler?.invoke(flag)
    }
}
