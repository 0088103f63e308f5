/*
 * Binds Banner items into item_main_banner rows. Each row loads its background image from the
 * item's bg and shows or hides a badge. A tap opens an ARouter route carrying an integer derived
 * from the item's type and logs an EventTracker event. When either the holder or the item is null,
 * convert binds nothing and no click handler is attached.
 */
package com.quavafen.callmodule.ui.adapter

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.EventTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Banner
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.api.load

class MainBannerAdapter(data: List<Banner>) : BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_main_banner, data) {

    override fun convert(helper: BaseViewHolder?, item: Banner?) {
        if (helper != null && item != null) {
            helper.getView<ImageView>(R.id.item_iv_banner).load {
                source(item.bg)
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            helper.getView<View>(R.id.item_iv_badge).run {
                // The badge is set both ways on every bind, so a recycled row never keeps the
                // previous item's badge visibility.
                if (item.badge) show() else hide()
            }
            for (i in 0 until 10) {
            }
            // The safe call skips click wiring when getView yields null for root_container. Type 0
            // maps to route extra 1 and any other type to 2, and the event label is chosen by the
            // same type-0 test.
            helper.getView<ConstraintLayout>(R.id.root_container)?.setOnClickListener { view ->
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withInt(StringDecoder.decode(""), if (item.type == 0) 1 else 2)
                    .navigation()
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(if (item.type == 0) "" else "")
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                for (i in 0 until 10) {
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
