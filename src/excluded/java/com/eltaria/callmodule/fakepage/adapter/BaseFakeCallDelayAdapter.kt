/*
 * Abstract RecyclerView adapter whose item count comes from a private list of CallDelayData;
 * subclasses must supply holder creation and binding.
 */
package com.eltaria.callmodule.fakepage.adapter

import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.fakepage.bean.CallDelayData

/**
 * 拨打延时列表 Adapter
 */
abstract class BaseFakeCallDelayAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val delayItems = mutableListOf<CallDelayData>()

    override fun getItemCount(): Int {
        return delayItems.size
    }

}
