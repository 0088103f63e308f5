/*
 * Binds ModularInner items to list rows: BaseQuickAdapter calls convert per row, which styles the
 * container, loads imageUrl into item_iv and sets both titles. Only title one gets a text color
 * here, so title two keeps the color its layout defines.
 */
package com.telravik.toolmodularui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.telravik.tool.image.api.load
import com.telravik.toolmodularui.R
import com.telravik.toolmodularui.bean.ModularInner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import unnamed.applyRoundedBackground
import unnamed.applySpanColor
import unnamed.applySpanSize
import unnamed.parseColor
import unnamed.sizeInPx
import unnamed.toSpannable

class Modular3x1ThreeAdapter(layout: Int, data: MutableList<ModularInner>?) :
    BaseQuickAdapter<ModularInner, BaseViewHolder>(layout, data) {
    public override fun convert(helper: BaseViewHolder?, item: ModularInner?) {
        // run makes the item the receiver, so bare names like titleOneColor read from the item,
        // and a null helper or item skips all binding.
        if (helper != null && item != null) item.run {
            // Every corner gets the same radius string "10", plus the item's background color.
            helper.getView<ViewGroup>(R.id.item_layout_container).applyRoundedBackground(
                backgroundColor = this.backgroundColor,
                radiusTopLeft = "10",
                radiusTopRight = "10",
                radiusBottomRight = "10",
                radiusBottomLeft = "10"
            )
            helper.getView<ImageView>(R.id.item_iv)
                .load { url = item.imageUrl }
            helper.setText(R.id.item_tv_title_one, this.titleOne)
            helper.setTextColor(
                R.id.item_tv_title_one,
                parseColor(titleOneColor)
            )
            if (this.spanTwo.isNullOrEmpty()) {
                // No prepared span: build one from the plain title with colored, resized highlight
                helper.setText(
                    R.id.item_tv_title_two,
                    this.titleTwo.toSpannable()
                        .applySpanColor(this.spannableTextTwo, this.textTwoSpannableColor)
                        .applySpanSize(this.spannableTextTwo, this.textTwoSpannableSize.sizeInPx())
                )
            } else {
                // spanTwo is shown as given, with no extra color or size spans applied.
                helper.setText(R.id.item_tv_title_two, this.spanTwo)
            }
        }
    }


}
