/*
 * Renders the top tabs so that one entry is marked selected. setSelected moves the isSelect flag
 * in the backing list and asks for the old and new positions to be rebound. convert then reads
 * that flag to style the label and the Lottie view.
 */
package com.eltaria.callmodule.ui.adapter

import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.TopTab
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import unnamed.highlight
import unnamed.unhighlight

class MainTabItemAdapter(data: MutableList<TopTab>) :
    BaseQuickAdapter<TopTab, BaseViewHolder>(R.layout.item_main_tab, data) {

    /**
     * -1 means no tab has been selected yet.
     */
    private var selectedPosition = -1

    fun setSelected(position: Int) {
        // Empty data or selecting the current tab again does nothing, which avoids redundant
        // rebinds.
        if (data.isNullOrEmpty() || selectedPosition == position) return
        // On the first call there is no previous tab, so only the new position is marked.
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }

    override fun convert(helper: BaseViewHolder, item: TopTab) {
        val tvCoinTip = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val lvNav = helper.itemView.findViewById<LottieAnimationView>(R.id.lv_nav)
        tvCoinTip.text = item.tabName
        tvCoinTip.isSelected = item.isSelect
        // The selected label animates to 1.25 times its size, for example 80 to 100 pixels wide.
        // Other labels animate back to 1 so a deselected tab shrinks smoothly.
        val scale = if (item.isSelect) 1.25f else 1f
        tvCoinTip.animate().scaleX(scale).scaleY(scale)
        if (item.isSelect) {
            lvNav.highlight()
            lvNav.playAnimation()
        } else {
            // A playing animation is stopped before unhighlighting so it does not keep running on
            // a deselected tab.
            lvNav.cancelAnimation()
            lvNav.unhighlight()
        }
    }

}
