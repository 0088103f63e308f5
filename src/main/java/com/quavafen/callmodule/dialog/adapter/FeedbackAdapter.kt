/*
 * Shows a fixed list of feedback entries in a RecyclerView, where entries of type 1 render as
 * section titles and every other type renders as a checkable row. Each row's checked flag lives on
 * its FeedbackItem, so a click flips that flag before redrawing the icon, and any later rebind
 * restores the icon from the same flag. getCheckedItems reads those flags back, so it can be
 * called at any time to collect the current selection.
 */
package com.quavafen.callmodule.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.LoadingViewHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogItemBinding
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogTitleBinding
import com.quavafen.callshow.StringDecoder

class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * List order is display order, and each entry's first value picks its view type, so two
     * entries are titles and the entry of type 3 still gets the row layout.
     */
    private val items = arrayListOf(
        FeedbackItem(1, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(3, StringDecoder.decode("")),
        FeedbackItem(1, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode("")),
        FeedbackItem(2, StringDecoder.decode(""))
    )

    class FeedbackTitleViewHolder(private val binding: RecycleItemFeedbackDialogTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeedbackItem) {
            binding.title.text = item.text
        }
    }

    class FeedbackItemViewHolder(private val binding: RecycleItemFeedbackDialogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun onItemClick(
                item: FeedbackItem,
                holder: FeedbackItemViewHolder,
                view: View
            ) {
                // The model is flipped before the icon so both stay in step; changing only the
                // icon would be lost once the view is recycled and rebound.
                item.checked = !item.checked
                holder.setIconVisible(item.checked)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        fun bind(item: FeedbackItem) {
            // The listener is set again on every bind because a recycled holder must point at its
            // new item, not the one it showed before.
            binding.root.setOnClickListener { onItemClick(item, this, it) }
            binding.text.text = item.text
            setIconVisible(item.checked)
        }

        private fun setIconVisible(visible: Boolean) {
            if (visible) {
                LoadingViewHelper.show(binding.icon)
            } else {
                LoadingViewHelper.hide(binding.icon)
            }
        }
    }

    data class FeedbackItem(val type: Int, val text: String, var checked: Boolean = false)

    override fun getItemViewType(position: Int) = items[position].type
    override fun getItemCount() = items.size

    /**
     * Keeps list order, and returns an empty ArrayList when nothing is checked.
     */
    fun getCheckedItems(): List<FeedbackItem> = items.filter { it.checked }
        .let { list -> ArrayList<FeedbackItem>().apply { addAll(list) } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 1 gets the title layout; 2, 3 or any other value falls to the row layout.
        return if (viewType == 1) {
            RecycleItemFeedbackDialogTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
                .let { FeedbackTitleViewHolder(it) }
        } else {
            RecycleItemFeedbackDialogItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
                .let { FeedbackItemViewHolder(it) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatching on holder class mirrors the choice made in onCreateViewHolder, so each item
        // reaches the bind of the layout built for its type.
        if (holder is FeedbackTitleViewHolder) {
            holder.bind(items[position])
        } else if (holder is FeedbackItemViewHolder) {
            holder.bind(items[position])
        }
    }
}
