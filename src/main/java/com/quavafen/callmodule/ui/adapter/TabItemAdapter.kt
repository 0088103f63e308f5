/*
 * Shows wallpaper category tabs with at most one of them selected. setSelected clears the isSelect
 * flag of the previous tab, sets it on the new one, and refreshes only those two rows. convert
 * then copies each item's isSelect onto the selected state of its content view and title, and
 * hides the icon every time. A value of -1 in selectedPosition means no tab is selected yet.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.WallPaperCategoryBean
import unnamed.hide

class TabItemAdapter(data: List<WallPaperCategoryBean>) :
    BaseQuickAdapter<WallPaperCategoryBean, BaseViewHolder>(R.layout.item_main_tab, data) {

    private var selectedPosition = -1

    /**
     * Example: with 2 selected, setSelected(5) clears item 2 and refreshes it, then marks item 5,
     * refreshes it and stores 5. Calling it with the current position, or when there is no data,
     * changes nothing.
     */
    fun setSelected(position: Int) {
        if (data.isNullOrEmpty()) {
            return
        }
        if (selectedPosition == position) return
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position

    }

    override fun convert(helper: BaseViewHolder, item: WallPaperCategoryBean) {
        val contentView = helper.itemView.findViewById<View>(R.id.ll_content)
        val tipTv = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val iconIv = helper.itemView.findViewById<ImageView>(R.id.iv_icon)
        tipTv.text = item.name
        contentView.isSelected = item.isSelect
        tipTv.isSelected = item.isSelect
        // The icon is hidden for every tab.
        iconIv.hide()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Only delegates to the base adapter.
        return super.onCreateViewHolder(parent, viewType)
    }
}
