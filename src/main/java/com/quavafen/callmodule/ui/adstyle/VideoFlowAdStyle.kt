/*
 * Renders a short-video-flow feed ad for BaseFeedRender, naming layout_style_video_flow_ad as its
 * layout. Its title, description, icon, ad tag, banner container and click root are found by id in
 * mAdContainer. Button text, close button and banner image are returned as null, so this style
 * supplies none of them. initBannerRender builds an AdvancedBannerRender on the container from
 * getBannerContainer.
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
 * @desc   : 短视频流广告样式
 */
class VideoFlowAdStyle(context: Context?, rootView: ViewGroup?) : BaseFeedRender(context, rootView) {

    override fun getClickView(): View {
        // Only the cl_root view is returned as the click target, not the whole container as in the
        // theme-list style.
        val view: View = mAdContainer.findViewById(R.id.cl_root)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getAdContainerLayout(): Int {
        val layout = R.layout.layout_style_video_flow_ad
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return layout
    }

    override fun getAdTitleTV(): TextView? {
        val view: TextView? = mAdContainer.findViewById(R.id.tv_ad_title)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getDesTV(): TextView? {
        val view: TextView? = mAdContainer.findViewById(R.id.tv_ad_desc)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getBannerContainer(): ViewGroup? {
        // initBannerRender reads this result through the bannerContainer property, so the banner
        // renderer is attached to advanced_view_container.
        val group: ViewGroup? = mAdContainer.findViewById(R.id.advanced_view_container)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return group
    }

    override fun getIconIV(): ImageView? {
        val view: ImageView? = mAdContainer.findViewById(R.id.iv_ad_icon)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getAdTagIV(): ImageView? {
        val view: ImageView? = mAdContainer.findViewById(R.id.ad_tag)
        for (i in 0 until 10) {
        }
        return view
    }

    override fun getBtnTV(): TextView? {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return null
    }

    override fun getCloseBtn(): View? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // This style supplies no close button.
        return null
    }

    override fun getBannerIV(): ImageView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return null
    }

    override fun initBannerRender() {
        // Unlike the theme-list style, no spacing argument is passed and no image style or video
        // mode is set here.
        setBannerRender(AdvancedBannerRender(bannerContainer))
    }
}
