/*
 * Binds each ThemeData to one recommendation row. The cover image is loaded with Glide, and a type
 * badge is shown when the theme is new. Taps on the image and on the button both go to
 * RecommendDialogClick.enter(). BaseQuickAdapter calls convert once per bound row, and each call
 * also sets the shared view fields.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import callshow.common.util.CommonImagePlaceholder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.obraren.tool.image.glide.GlideApp

class OldUserCallShowRecommendAdapter constructor(
    data: MutableList<ThemeData>, private val clickEvent: RecommendDialogClick
) : BaseQuickAdapter<ThemeData, BaseViewHolder>(R.layout.dialog_old_user_call_show_recommend_item, data) {

    /**
     * Holds the button of the row bound most recently, because every convert call reassigns it.
     */
    private lateinit var btnOk: Button
    private lateinit var ivContent: ImageView

    override fun convert(helper: BaseViewHolder?, item: ThemeData?) {
        helper?.let {
            val ivType = helper.getView<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_type)
            ivContent = helper.getView<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_content)
            btnOk = helper.getView<Button>(R.id.btn_dialog_old_user_call_show_recommend_ok)
            item?.let {
                // Loads coverUrl as a bitmap scaled with fitCenter, shows the common placeholder
                // until it arrives, caches both source and transformed data on disk, then
                // cross-fades it in.
                GlideApp.with(ivContent.context).asBitmap().load(item.coverUrl).fitCenter()
                    .placeholder(CommonImagePlaceholder.placeholder()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(withCrossFade())
                    .into(ivContent)
                // When isNew is false, this method leaves the badge's visibility as it is.
                if (item.isNew) {
                    ivType.visibility = View.VISIBLE
                }

                // Neither listener passes the item or position, so enter() cannot tell which theme
                // was tapped.
                ivContent.setOnClickListener {
                    clickEvent.enter()
                }
                btnOk.setOnClickListener {
                    clickEvent.enter()
                }
            }
        }
    }
}
