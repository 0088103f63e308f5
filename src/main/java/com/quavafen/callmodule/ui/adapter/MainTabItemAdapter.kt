/*
 * Renders top tabs and keeps at most one marked as selected. setSelected clears the old item's
 * isSelect, sets the new item's, and requests a rebind of both rows. convert then draws each row
 * from its isSelect flag. selectedPosition remembers the current index and starts at -1, meaning
 * none.
 */
package com.quavafen.callmodule.ui.adapter

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.TopTab
import unnamed.hide
import unnamed.show

class MainTabItemAdapter(data: List<TopTab>) : BaseQuickAdapter<TopTab, BaseViewHolder>(R.layout.item_main_tab, data) {

    private var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: TopTab) {
        val tvName = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val lvNav = helper.itemView.findViewById<LottieAnimationView>(R.id.lv_nav)

        tvName.text = item.tabName
        tvName.isSelected = item.isSelect
        // Selected labels scale to 1.25x and others to 1x; this runs on every bind, so rebinding
        // an unchanged row just animates to the scale it already has.
        tvName.animate().scaleX(if (item.isSelect) 1.25f else 1f).scaleY(if (item.isSelect) 1.25f else 1f)
        // The Lottie indicator plays only while its tab is selected; it is cancelled before being
        // hidden, so recycled rows stop animating.
        if (item.isSelect) {
            lvNav.show()
            lvNav.playAnimation()
        } else {
            lvNav.cancelAnimation()
            lvNav.hide()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Returns early on null or empty data, or when position is already selected; position must be
     * a valid index into data. Example: with selectedPosition 2 and position 4, item 2 is cleared
     * and rebound, item 4 is set and rebound, and selectedPosition becomes 4.
     */
    fun setSelected(position: Int) {
        if (data.isNullOrEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        if (selectedPosition == position) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
