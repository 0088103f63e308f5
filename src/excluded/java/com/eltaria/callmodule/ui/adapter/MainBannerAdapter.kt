/*
 * Binds each Banner into the item_main_banner layout by loading its bg image and showing or hiding
 * its badge. A tap on the root container opens an ARouter route with an int extra and then records
 * a tracking event, and both depend on item.type.
 */
package com.eltaria.callmodule.ui.adapter

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import callshow.common.util.EventTracker

import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.image.api.load
import com.eltaria.base.ext.hide
import com.eltaria.base.ext.show
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.Banner
import com.eltaria.callshow.StringDecoder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MainBannerAdapter(list: List<Banner>) : BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_main_banner, list) {

    override fun convert(helper: BaseViewHolder?, item: Banner?) {
        // A null holder or item skips binding, so the recycled view keeps whatever it showed last.
        if (helper == null || item == null) return
        val bannerAdContainer = helper.getView<ImageView>(R.id.item_iv_banner)
        bannerAdContainer.load {
            source(item.bg)
        }
        val ivBadge = helper.getView<View>(R.id.item_iv_badge)
        // Both branches are needed because views are recycled; without hide, a badge from an
        // earlier item would stay visible.
        if (item.badge) {
            ivBadge.show()
        } else {
            ivBadge.hide()
        }

        // The safe call means no click handling is attached if the root container is not found.
        helper.getView<ConstraintLayout>(R.id.root_container)?.setOnClickListener {
            // Type 0 passes 1 and any other type passes 2, so type 3 also passes 2.
            ARouter.getInstance().build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), if (item.type == 0) 1 else 2)
                .navigation()

            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(if (item.type == 0) "" else "")
            )
        }
    }

}
