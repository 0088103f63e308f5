/*
 * Shows wallpaper categories as tabs with at most one selected. setSelected moves the isSelect
 * flag from the previously selected item to the new one and refreshes both rows. convert then
 * mirrors each item's flag onto the selected state of its container and title views.
 */
package com.eltaria.callmodule.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.WallPaperCategoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import unnamed.ImageStyler

class TabItemAdapter constructor(data: MutableList<WallPaperCategoryBean>) :
        BaseQuickAdapter<WallPaperCategoryBean, BaseViewHolder>(R.layout.item_main_tab, data) {

    /**
     * -1 means no tab has been selected through setSelected yet.
     */
    private var selectedPosition = -1

    /**
     * The index must be within the data; an out-of-range index throws when the item is read. Null
     * or empty data and re-selecting the current tab are no-ops.
     */
    fun setSelected(index: Int) {
        val items = this.data
        if (items.isNullOrEmpty()) return
        if (selectedPosition == index) {
            return
        }

        // Clears the old tab first so only one item keeps isSelect true.
        if (selectedPosition > -1) {
            items[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }

        items[index].isSelect = true
        notifyItemChanged(index)

        selectedPosition = index
    }

    /**
     * Selection drives the views' selected state, so the look of a selected tab comes from
     * state-based drawables and colours in the layout.
     */
    override fun convert(helper: BaseViewHolder, item: WallPaperCategoryBean) {
        val contentView = helper.itemView.findViewById<View>(R.id.ll_content)
        val tvItem = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val iconView = helper.itemView.findViewById<ImageView>(R.id.iv_icon)
        ImageStyler.style(iconView)
        tvItem.text = item.name
        contentView.isSelected = item.isSelect
        tvItem.isSelected = item.isSelect
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        return baseViewHolder
    }

}
