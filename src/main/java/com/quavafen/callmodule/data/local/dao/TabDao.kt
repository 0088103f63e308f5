/*
 * Stores the top tab list in ObjectBox as a write-once cache: putAll saves the given tabs only
 * while the box is still empty.
 */
package com.quavafen.callmodule.data.local.dao

import androidx.annotation.WorkerThread
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.TopTab

object TabDao {

    private val tabBox = ObjectBox.store.boxFor(TopTab::class.java)

    @WorkerThread
    fun getTabList(): MutableList<TopTab> {
        return tabBox.all
    }

    @WorkerThread
    fun putAll(listTab: List<TopTab>) {
        val localCache = getTabList()
        // Any stored tab skips the whole write.
        if (localCache.isNotEmpty()) {
            return
        }
        for (tab in listTab) {
            tabBox.put(tab)
        }
    }
}
