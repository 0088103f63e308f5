/*
 * Holds shared launch flag constants; DEFAULT_FLAG is the plain flag, 0.
 */
package com.quavafen.callshow.application.part

import com.quavafen.callshow.StringDecoder

object LaunchConstants {

    /**
     * 普通flag
     */
    const val DEFAULT_FLAG = 0

    init {
        StringDecoder.decode("HwM=")
    }

}
