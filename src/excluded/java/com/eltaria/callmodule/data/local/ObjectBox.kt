/*
 * Holds the single ObjectBox store for the app; init builds it once from the application context,
 * and other code reads store afterward. In debug configuration it also starts the ObjectBox
 * browser for that store.
 */
package com.eltaria.callmodule.data.local

import android.content.Context
import com.eltaria.callmodule.data.model.MyObjectBox
import com.eltaria.callshow.StringDecoder
import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser
import unnamed.ConfigProvider

object ObjectBox {
    lateinit var store: BoxStore

    @JvmStatic
    fun init(context: Context) {
        // Repeat calls return early and keep the first store; accessing store before any init
        // throws.
        if (::store.isInitialized) return  // 防止重复初始化
        store = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
        if (ConfigProvider.getInstance().getConfig()?.isDebug == true) {
            val started = AndroidObjectBrowser(store).start(context)
            val logTag = StringDecoder.decode("")
            val message = StringDecoder.decode("") + started
        }
    }
}
