/*
 * Renders a feed ad for the theme list by giving BaseFeedRender a layout resource and the views
 * inside it. Each getter looks up a view by id in the base class's mAdContainer, or returns null
 * where this layout has no such view. initBannerRender builds an AdvancedBannerRender on the
 * container that getBannerContainer finds, so the renderer depends on that same lookup.
 */
package com.quavafen.callmodule.ui.adstyle

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

/**
 * 主题列表信息流广告展示渲染器
 */
class ThemeListAdStyle(context: Context, viewGroup: ViewGroup) : BaseFeedRender(context, viewGroup) {
    override fun initBannerRender() {
        // bannerContainer is the Kotlin property form of getBannerContainer below, so the renderer
        // wraps the advence_container view in mAdContainer; the second argument is the base_dp_8
        // dimension converted to whole pixels by getDimensionPixelSize.
        val render = AdvancedBannerRender(bannerContainer, context.resources.getDimensionPixelSize(R.dimen.base_dp_8))
        render.setImageStyle(2)
        render.setVideoMode(0)
        setBannerRender(render)
    }

    override fun getBannerIV(): ImageView? {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        // This layout has no banner image view, so null is returned for it.
        return null
    }

    override fun getAdTagIV(): ImageView? {
        val view: ImageView? = mAdContainer.findViewById(R.id.iv_sign)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getDesTV(): TextView? {
        val view: TextView? = mAdContainer.findViewById(R.id.tv_desc)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getBtnTV(): TextView? {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // Null here means this style supplies no button text view.
        return null
    }

    override fun getAdTitleTV(): TextView? {
        val view: TextView? = mAdContainer.findViewById(R.id.tv_title)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getIconIV(): ImageView? {
        val view: ImageView? = mAdContainer.findViewById(R.id.iv_icon)
        for (i in 0 until 10) {
        }
        return view
    }

    override fun getCloseBtn(): View? {
        val view: View? = mAdContainer.findViewById(R.id.iv_close)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getAdContainerLayout(): Int {
        // The getters below look up ids in this layout: iv_sign, tv_desc, tv_title, iv_icon,
        // iv_close and advence_container.
        val layout = R.layout.layout_theme_list_ad
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return layout
    }

    override fun getBannerContainer(): ViewGroup? {
        val group: ViewGroup? = mAdContainer.findViewById(R.id.advence_container)
        for (i in 0 until 10) {
        }
        return group
    }

    override fun getClickView(): View {
        // The whole ad container is returned, so the click target spans the entire ad rather than
        // a single child view.
        val container: ViewGroup = mAdContainer
        for (i in 0 until 10) {
        }
        return container
    }
}
