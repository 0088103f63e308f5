/*
 * Abstract RecyclerView adapter that holds a ThemeData list. setData replaces the list and addData
 * extends it, and each is followed by a full redraw. Holder creation and binding are passed to
 * subclass hooks, and each bind first attaches a DetailItemClickListener built from this adapter
 * and the bound position, then calls bindItem.
 */
package com.eltaria.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.data.model.ThemeData

abstract class BaseFakeCategoryDetailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemList = mutableListOf<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    open fun setData(data: List<ThemeData>) {
        itemList.clear()
        itemList.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<ThemeData>) {
        itemList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is captured at bind time, so the listener keeps that index until the row is
        // bound again.
        holder.itemView.setOnClickListener(DetailItemClickListener(this, position))
        bindItem(holder, position)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)
}
