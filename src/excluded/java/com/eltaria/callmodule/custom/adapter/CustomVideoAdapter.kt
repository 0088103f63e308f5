/*
 * Base RecyclerView adapter over a private list of VideoInfo. It counts rows from that list and
 * attaches a click listener to each bound row. Creating and filling views is left to subclasses
 * through the two abstract hooks.
 */
package com.eltaria.callmodule.custom.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.data.model.VideoInfo

/**
 * 自定义视频列表适配器
 */
abstract class CustomVideoAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 视频列表
    private val videos = ArrayList<VideoInfo>()

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 设置点击监听
        holder.itemView.setOnClickListener(VideoItemClickListener(this, position))

        bindItem(holder, position)
    }

    abstract fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int
    )

    abstract fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder

}
