/*
 * Base for RecyclerView list adapters that diff submitted lists with the given item callback,
 * which stays reachable as a property.
 */
package com.eltaria.callmodule.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DiffAdapter<T, VH : RecyclerView.ViewHolder>(
        val callback: DiffUtil.ItemCallback<T>
    ) : ListAdapter<T, VH>(callback)
