/*
 * Finishes the wrapped back-press activity on every change, ignoring the integer value.
 */
package com.quavafen.callshow.main.ad

import androidx.lifecycle.Observer

class FinishActivityObserver(val activity: BackPressFlowAdActivity) : Observer<Int> {

    override fun onChanged(value: Int) {
        activity.finish()
    }
}
