/*
 * A base RecyclerView adapter over CallDelayData rows whose item count is the size of its private
 * list, while subclasses supply the holders.
 */
package com.quavafen.callmodule.fakepage.adapter

import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.fakepage.bean.CallDelayData

abstract class BaseFakeCallDelayAdapter<VH: RecyclerView.ViewHolder?> : RecyclerView.Adapter<VH>() {

    private val items = ArrayList<CallDelayData>()

    override fun getItemCount(): Int {
        return items.size
    }

}
