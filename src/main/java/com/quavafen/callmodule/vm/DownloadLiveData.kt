/*
 * Supplies a new, empty MutableLiveData<Boolean> on each call, so callers never share one
 * instance.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData

internal val downloadLiveDataFactory: () -> MutableLiveData<Boolean> = {
    val downloadLiveData = MutableLiveData<Boolean>()
    for (index in 0 until 10) {
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    downloadLiveData
}
