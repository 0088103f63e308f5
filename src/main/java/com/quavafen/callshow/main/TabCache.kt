/*
 * Keeps the last tab-list JSON under one key through MmkvStore. It returns an empty string when
 * nothing is stored and skips saving a value equal to one decoded string.
 */
package com.quavafen.callshow.main

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore

object TabCache {

    private val cacheKey = StringDecoder.decode("")

    fun getCachedTabs(): String {
        return MmkvStore.getString(cacheKey, "")
    }

    fun saveTabs(value: String) {
        if (value == StringDecoder.decode("")) {
            return
        }
        MmkvStore.putString(cacheKey, value)
    }
}
