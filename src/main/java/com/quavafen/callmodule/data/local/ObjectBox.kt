/*
 * Builds the app's single ObjectBox store once from the application context; DAOs read store on
 * first use, so init must run first.
 */
package com.quavafen.callmodule.data.local

import android.content.Context
import com.quavafen.callmodule.data.model.MyObjectBox
import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser
import unnamed.AdManager

object ObjectBox {

    lateinit var store: BoxStore

    @JvmStatic
    fun init(context: Context) {
        // Repeat calls return early, keeping the first store.
        if (::store.isInitialized) {
            return
        }
        store = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
        val settingData = AdManager.getInstance().settingData
        if (settingData?.isDebug == true) {
            AndroidObjectBrowser(store).start(context)
        }
    }
}
