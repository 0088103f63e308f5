/*
 * Binds each theme into a recommendation row: its cover URL is loaded as a bitmap into the content
 * image, a type badge is shown when the theme is new, and taps on the image or the OK button go to
 * the shared click callback. Rows are built from the given layout by the base adapter, and convert
 * fills each one as it is bound.
 */
package com.eltaria.callmodule.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.telravik.tool.image.glide.GlideApp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import callshow.common.util.CallShowImageUtil

class OldUserCallShowRecommendAdapter(
    data: MutableList<ThemeData>,
    private val clickEvent: RecommendDialogClick
) :
    BaseQuickAdapter<ThemeData, BaseViewHolder>(R.layout.dialog_old_user_call_show_recommend_item, data) {
    /**
     * Reassigned on every bind, so after binding these hold the views of the most recently bound
     * row, not of any particular theme.
     */
    private lateinit var ivContent: ImageView
    private lateinit var btnOk: Button
    /**
     * A null holder or a null item skips binding entirely and leaves the row's views as they were.
     */
    override fun convert(helper: BaseViewHolder?, item: ThemeData?) {
        helper?.let {
            val ivType: ImageView = it.getView(R.id.iv_dialog_old_user_call_show_recommend_type)
            ivContent = it.getView(R.id.iv_dialog_old_user_call_show_recommend_content)
            btnOk = it.getView(R.id.btn_dialog_old_user_call_show_recommend_ok)
            item?.let {
                // The cover is scaled to fit inside the view, shows the shared placeholder until
                // it loads and cross-fades in on arrival.
                GlideApp.with(ivContent.context)
                    .asBitmap()
                    .load(it.coverUrl)
                    .fitCenter()
                    .placeholder(CallShowImageUtil.getPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.oOoo0O)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(ivContent)
                // The badge is only made visible here for new themes.
                if (it.isNew) {
                    ivType.visibility = View.VISIBLE
                }
                // enter() takes no argument, so the callback is not told which theme or which of
                // the two views was tapped.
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
