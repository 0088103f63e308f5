package com.quavafen.callmodule.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * DiffUtil优化工具
 */
abstract class DiffAdapter<T, VH : RecyclerView.ViewHolder>(val callback: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(callback)
