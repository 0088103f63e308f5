/*
 * Gives BaseFeedRender the video-flow ad layout and finds its title, description, icon, ad tag and
 * banner container by id within mAdContainer. initBannerRender wraps that container in an
 * AdvancedBannerRender. No close button, banner image or button text view is provided. Clicks are
 * taken from the cl_root view instead of the whole container.
 */
package com.eltaria.callmodule.ui.adstyle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.eltaria.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

class VideoFlowAdStyle(context: Context?, rootView: ViewGroup?) : BaseFeedRender(context, rootView) {

    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_ad_title)
    }

    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_ad_desc)
    }

    override fun getBtnTV(): TextView? {
        return null
    }

    override fun getBannerIV(): ImageView? {
        return null
    }

    override fun getIconIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_ad_icon)
    }

    override fun getBannerContainer(): ViewGroup? {
        return mAdContainer.findViewById(R.id.advanced_view_container)
    }


    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.ad_tag)
    }

    /**
     * bannerContainer is read through getBannerContainer, so advanced_view_container must be
     * present in the layout.
     */
    override fun initBannerRender() {
        val render = AdvancedBannerRender(bannerContainer)

        bannerRender = render
    }


    override fun getAdContainerLayout(): Int {
        return R.layout.layout_style_video_flow_ad
    }

    /**
     * The explicit View type argument lets findViewById resolve its generic return type here.
     */
    override fun getClickView(): View {
        return mAdContainer.findViewById<View>(R.id.cl_root)
    }

    override fun getCloseBtn(): View? {
        return null
    }

}
