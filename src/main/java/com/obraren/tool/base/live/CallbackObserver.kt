/*
 * Adapts a Kotlin lambda into a lifecycle Observer by forwarding each changed value to it.
 */
package com.obraren.tool.base.live

import androidx.lifecycle.Observer

class CallbackObserver(val callback: (t: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        callback(t)
    }
}
