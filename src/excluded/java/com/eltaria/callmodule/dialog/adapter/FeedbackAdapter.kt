/*
 * RecyclerView adapter for a fixed feedback list made of title rows and checkable option rows. A
 * row's type decides which view holder inflates it, and binding copies its text and check state
 * into the view. Tapping an option flips isChecked on the shared FeedbackItem and redraws just
 * that icon. getSelectedItems then reads those flags back.
 */
package com.eltaria.callmodule.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.databinding.RecycleItemFeedbackDialogItemBinding
import com.eltaria.callmodule.databinding.RecycleItemFeedbackDialogTitleBinding
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.onNotSelectedIcon
import unnamed.onSelectedIcon

class FeedbackAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TITLE_TYPE = 1
        private const val ITEM_TYPE = 2
        private const val BOTTOM_TYPE = 3
    }

    /**
     * isChecked is mutable and shared with the bound holder, so it is the only record of the
     * user's choices.
     */
    data class FeedbackItem(val type: Int, val text: String, var isChecked: Boolean = false)

    /**
     * Fixed contents: two TITLE_TYPE rows, eight ITEM_TYPE rows and one BOTTOM_TYPE row, eleven in
     * all, and positions never change.
     */
    private val items = arrayListOf(
        FeedbackItem(TITLE_TYPE, StringDecoder.decode("")),
        FeedbackItem(ITEM_TYPE, StringDecoder.decode("")),
        FeedbackItem(ITEM_TYPE, StringDecoder.decode("")),
        FeedbackItem(ITEM_TYPE, StringDecoder.decode("")),
        FeedbackItem(ITEM_TYPE, StringDecoder.decode("")),
        FeedbackItem(BOTTOM_TYPE, StringDecoder.decode("")),
        FeedbackItem(TITLE_TYPE, StringDecoder.decode("")),
        FeedbackItem(ITEM_TYPE, StringDecoder.decode("")),
        FeedbackItem(ITEM_TYPE, StringDecoder.decode("")),
        FeedbackItem(ITEM_TYPE, StringDecoder.decode("")),
        FeedbackItem(ITEM_TYPE, StringDecoder.decode(""))
    )


    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Dispatches on holder class rather than on view type, so every non-title row reaches
     * FeedbackItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeedbackTitleViewHolder -> {
                holder.bind(items[position])
            }
            is FeedbackItemViewHolder -> {
                holder.bind(items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only TITLE_TYPE gets the title layout; ITEM_TYPE and BOTTOM_TYPE both fall to else, so
        // the BOTTOM_TYPE row is checkable like any option.
        return when (viewType) {
            TITLE_TYPE -> {
                val binding =
                    RecycleItemFeedbackDialogTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FeedbackTitleViewHolder(binding)
            }
            else -> {
                val binding =
                    RecycleItemFeedbackDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FeedbackItemViewHolder(binding)
            }

        }
    }

    /**
     * Returns a new list in adapter order, empty when nothing is checked; it holds the same item
     * objects, but changing the list leaves items untouched.
     */
    fun getSelectedItems(): List<FeedbackItem> {
        val selectedList = ArrayList<FeedbackItem>()
        selectedList.addAll(items.filter { it.isChecked })
        return selectedList
    }

    class FeedbackTitleViewHolder(private val binding: RecycleItemFeedbackDialogTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeedbackItem) {
            binding.tvFeedbackTitle.text = item.text
        }
    }

    class FeedbackItemViewHolder(private val binding: RecycleItemFeedbackDialogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FeedbackItem) {
            // The listener is reset on every bind because holders are recycled; capturing the
            // current item keeps clicks tied to the row now shown.
            binding.root.setOnClickListener {
                onItemClick(item, this, it)
            }
            binding.tvFeedbackItem.text = item.text
            // The icon is always redrawn from the item, since a recycled view may still show
            // another row's state.
            setCheckIcon(item.isChecked)
        }

        private fun setCheckIcon(check: Boolean) {
            val imageView = binding.ivFeedbackCheck
            if (check) imageView.onSelectedIcon() else imageView.onNotSelectedIcon()
        }

        companion object {
            private fun onItemClick(item: FeedbackItem, holder: FeedbackItemViewHolder, view: View) {
                // Updates the model first and then only this holder's icon, with no
                // notifyItemChanged, so the row is not rebound.
                item.isChecked = !item.isChecked
                holder.setCheckIcon(item.isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
