/*
 * Binds ModularInner items to list rows for BaseQuickAdapter, which calls convert with each row's
 * BaseViewHolder. Each call styles the row container and loads imageUrl into item_iv_bg. It then
 * sets the first title and fills the second title either from a prepared span or from plain text.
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

class Modular2x1FourAdapter(layoutResId: Int, data: MutableList<ModularInner>?) :
    BaseQuickAdapter<ModularInner, BaseViewHolder>(layoutResId, data) {

    public override fun convert(helper: BaseViewHolder?, item: ModularInner?) {
        // Both parameters are nullable in this override, and a null holder or item makes the call
        // do nothing.
        if (helper != null && item != null) item.let {
            // All four corners get the same radius string "10", along with the item's own
            // background color.
            helper.getView<ViewGroup>(R.id.item_layout_container).applyRoundedBackground(
                backgroundColor = it.backgroundColor,
                radiusTopLeft = "10",
                radiusTopRight = "10",
                radiusBottomRight = "10",
                radiusBottomLeft = "10"
            )
            helper.getView<ImageView>(R.id.item_iv_bg)
                .load { url = item.imageUrl }
            helper.setText(R.id.item_tv_title_one, it.titleOne)
            helper.setTextColor(
                R.id.item_tv_title_one,
                parseColor(it.titleOneColor)
            )
            // isNullOrEmpty sends both null and "" to the else branch, and title two gets
            // titleTwoColor on either path.
            if (!it.spanTwo.isNullOrEmpty()) {
                helper.setText(R.id.item_tv_title_two, it.spanTwo)
                helper.setTextColor(
                    R.id.item_tv_title_two,
                    parseColor(it.titleTwoColor)
                )
            } else {
                // No prepared span: build one from the plain title with colored, resized highlight
                helper.setTextColor(
                    R.id.item_tv_title_two,
                    parseColor(it.titleTwoColor)
                )
                // The color and size spans both target the substring spannableTextTwo, and the
                // size goes through sizeInPx first.
                helper.setText(
                    R.id.item_tv_title_two,
                    it.titleTwo.toSpannable()
                        .applySpanColor(it.spannableTextTwo, it.textTwoSpannableColor)
                        .applySpanSize(it.spannableTextTwo, it.textTwoSpannableSize.sizeInPx())
                )
            }
        }
    }

}
