package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData

/**
 * 专题详情: 两列的来电秀封面, 点击打开详情
 */
class SubjectDetailAdapter(
    private val onItemClick: (Int, ThemeData) -> Unit
) : RecyclerView.Adapter<SubjectDetailAdapter.ThemeViewHolder>() {

    val data: MutableList<ThemeData> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<ThemeData>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subject_detail, parent, false)
        return ThemeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val theme = data[position]
        holder.title.text = theme.title
        Glide.with(holder.itemView).load(theme.coverUrl).into(holder.cover)
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition, theme) }
    }

    class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val title: TextView = itemView.findViewById(R.id.tv_title)
    }
}
