/*
 * Gives BaseFeedRender the layout and views for a feed ad in the theme list. Each view getter
 * looks up its view by id inside mAdContainer. initBannerRender builds the banner renderer over
 * whatever getBannerContainer finds. The banner image and button text getters return null, so this
 * layout supplies neither view to the base class.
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

class ThemeListAdStyle(context: Context, viewGroup: ViewGroup) : BaseFeedRender(context, viewGroup)  {

    override fun getAdContainerLayout(): Int {
        return R.layout.layout_theme_list_ad
    }

    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_sign)
    }

    override fun getBannerIV(): ImageView? {
        return null
    }

    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_title)
    }

    override fun getBannerContainer(): ViewGroup? {
        return mAdContainer.findViewById(R.id.advence_container)
    }

    /**
     * The whole ad container is returned, so a tap anywhere on the ad is handled as a click.
     */
    override fun getClickView(): View {
        return mAdContainer
    }

    override fun getCloseBtn(): View? {
        return mAdContainer.findViewById(R.id.iv_close)
    }

    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_desc)
    }

    override fun getIconIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_icon)
    }

    override fun getBtnTV(): TextView? {
        return null
    }

    /**
     * Reading bannerContainer goes through getBannerContainer, so advence_container must exist in
     * the inflated layout; the second argument is base_dp_8 converted to whole pixels.
     */
    override fun initBannerRender() {
        val render = AdvancedBannerRender(bannerContainer,
            context.resources.getDimensionPixelSize(R.dimen.base_dp_8)
        )

        render.setImageStyle(2)
        render.setVideoMode(0)

        // The renderer only takes effect once stored in the inherited bannerRender field.
        bannerRender = render
    }

}
