/*
 * Abstract RecyclerView adapter over a private VideoInfo list that supplies the item count and
 * passes holder creation and binding to subclass hooks. On each bind it sets a
 * VideoItemClickListener for this adapter and position before calling bindItem.
 */
package com.eltaria.callmodule.fakepage.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.data.model.VideoInfo

abstract class BaseFakeCustomVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val videoList = mutableListOf<VideoInfo>()

    override fun getItemCount(): Int = videoList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(VideoItemClickListener(this, position))
        bindItem(holder, position)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)
}
