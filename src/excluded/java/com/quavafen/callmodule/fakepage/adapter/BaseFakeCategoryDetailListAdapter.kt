/*
 * Holds a list of ThemeData items for a RecyclerView and leaves creating and binding views to
 * subclasses through two abstract hooks. setData replaces the list and addData appends to it, and
 * both redraw every row. Each bind attaches a new click listener that carries the row position,
 * then passes the bind on to the subclass.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.data.model.ThemeData

@SuppressLint("NotifyDataSetChanged")
abstract class BaseFakeCategoryDetailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<ThemeData>()


    /**
     * Open so subclasses can extend the replacement, and an empty source leaves the list empty.
     */
    open fun setData(source: List<ThemeData>) {
        items.clear()
        items.addAll(source)
        notifyDataSetChanged()
    }

    fun addData(source: List<ThemeData>) {
        items.addAll(source)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(CategoryItemClickListener(this, position))
        onBindItemViewHolder(holder, position)
    }

    abstract fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
