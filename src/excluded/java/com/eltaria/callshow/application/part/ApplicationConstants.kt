/*
 * Holds defaultValue; loading the object runs one decode whose result is discarded.
 */
package com.eltaria.callshow.application.part

import com.eltaria.callshow.StringDecoder

object ApplicationConstants {

    @JvmField
    val defaultValue: Int = 0

    init {
        StringDecoder.decode("HwM=")
    }

}
