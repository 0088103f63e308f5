/*
 * Shows a mixed list of themes and ads in a RecyclerView, all backed by the single list mData.
 * Each entry's view type comes from whether it carries an advertisement and, if so, its pageType:
 * themes get a cover image, and ads are drawn into a banner container by their own AdWorker.
 * Callers change the list only through setData, addData, addAdDataByPosition and
 * removeAdDataByPosition, which each send the matching RecyclerView notification. Theme clicks go
 * to the callback set with setOnClickListener, and an ad is shown only when its worker is ready,
 * AdDisplayPolicy allows it and the activity is still alive.
 */
package com.eltaria.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callshow.common.util.CallShowImageUtil

import com.telravik.tool.image.glide.GlideApp
import com.telravik.tool.utils.PreferenceUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.eltaria.base.ext.hide
import com.eltaria.base.ext.show
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ItemThemeListBinding
import com.eltaria.callmodule.databinding.RecycleItemThemeAdBinding
import com.eltaria.callmodule.databinding.RecycleItemThemeBigFlowAdBinding
import com.eltaria.callmodule.flash.ThemeBigFlowAdStyle
import com.eltaria.callmodule.ui.adstyle.ThemeListAdStyle
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams

import unnamed.AdDisplayPolicy
import unnamed.UiHelper

class ThemeListAdapter(
    val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every adapter position indexes this list directly, so the themes and the inserted ad entries
     * share one index space.
     */
    private val mData = arrayListOf<ThemeData>()
    /**
     * While this is null, a theme click is still tracked but no callback runs.
     */
    private var listener: ((themeDataParcel: ThemeData, index: Int) -> Unit)? = null
    private var fromWallpaper = false
    private var isWallpaperStatic = false

    /**
     * 将 ThemeData#tag 分段，取第一段
     */
    private fun handleThemeTag(tag: String): String {
        var orgTag = ""
        try {
            val tagFormatArray = tag.split(StringDecoder.decode(""))
            orgTag = tagFormatArray.first()
        } catch (ignored: Exception) {
        }
        return orgTag
    }

    /**
     * Returns a copy, so a caller that changes the result cannot change mData without a matching
     * notification.
     */
    fun getDataList() = arrayListOf<ThemeData>().apply { addAll(mData) }

    /**
     * 设置主题列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ThemeData>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 添加数据
     */
    fun addData(data: List<ThemeData>) {
        // The size is read before addAll so the notification starts at the old end, e.g. 10 items
        // plus 5 new ones notifies positions 10 to 14.
        val oldSize = mData.size
        mData.addAll(data)
        notifyItemRangeInserted(oldSize, data.size)
    }


    companion object {
        //大图广告位置
        const val BIG_AD_POSITION = 4
        const val AD_POSITION = 3
    }

    /**
     * 根据位置在指定位置添加广告
     */
    fun addAdDataByPosition(data: ThemeData, position: Int) {
        // A position equal to the size is allowed and appends, e.g. with 3 items position 3
        // inserts at the end while position 4 is ignored.
        if (mData.size < position) return  //如果数据小于指定位置，则不添加
        mData.add(position, data)
        notifyItemInserted(position)
        // Every row from position on has moved down one, and each theme's click lambda holds the
        // position it was bound with, so those rows are rebound.
        notifyItemRangeChanged(position, mData.size - position)

    }

    /**
     * 删除指定位置的广告
     */
    fun removeAdDataByPosition(position: Int) {
        if (mData.size <= position) return  //如果指定位置超出数据范围，则不删除
        val sizeData = mData[position]
        // Only an entry with an advertisement is removed, and a theme at that position stays in
        // the list.
        sizeData.advertisement?.let {
            mData.removeAt(position)
            notifyItemRemoved(position)
            // The rows after the removed one move up one and are rebound so their captured
            // positions stay correct.
            notifyItemRangeChanged(position, mData.size - position)
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]

        if (holder is ThemeViewHolder) {
            // The Lottie animation plays only on the first row, and only while the stored
            // preference is true, which is also its default.
            if (position == 0 && PreferenceUtils.getBoolean(StringDecoder.decode(""), true)) {
                UiHelper.playLottie(holder.binding.lottieView)
            } else {
                holder.binding.lottieView.hide()
            }
            // Holders are reused, so the mask and cover visibility are reset and any worker held
            // by this holder is destroyed before the new item is bound.
            holder.run {
                binding.maskView.hide()
                binding.coverImage.show()
                adWorker?.destroy()
                // The cover image is requested at the root view's current measured size and
                // encoded at quality 80.
                GlideApp.with(holder.itemView.context).asBitmap()
                    .load(data.detailCoverUrl)
                    .placeholder(CallShowImageUtil.placeholder())
                    .override(binding.root.width, binding.root.height)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.oOooO00)
                    .apply(RequestOptions().encodeQuality(80))
                    .into(binding.coverImage)

                // The lambda captures this bind's position, which is why insertions and removals
                // rebind the rows they shift.
                binding.root.setOnClickListener {
                    listener?.invoke(data, position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        } else if (holder is ThemeAdViewHolder) {
            // New params are built on every bind so the ad renders into this holder's own
            // container with the small list style.
            val adParams = AdWorkerParams()
            adParams.bannerContainer = holder.binding.bannerContainer
            adParams.setCusStyleRenderFactory { _, context, adContainer, _ ->
                ThemeListAdStyle(context, adContainer)
            }
            // If the worker is missing or not ready, the policy refuses, or the activity is
            // finishing or destroyed, nothing is shown and the container keeps whatever it held.
            data.adWorker?.apply {
                if (isReady && AdDisplayPolicy.canShow() && !activity.isDestroyed && !activity.isFinishing) {
                    show(activity, adParams)
                }
            }
        } else if (holder is ThemeBigAdViewHolder) {
            // Views from an earlier bind are cleared first, so a reused big-ad holder never shows
            // a stale ad.
            holder.binding.bannerContainer.removeAllViews()
            val adParams = AdWorkerParams()
            adParams.bannerContainer = holder.binding.bannerContainer
            adParams.setCusStyleRenderFactory { _, context, adContainer, _ ->
                ThemeBigFlowAdStyle(
                    context,
                    adContainer,
                )

            }

            data.adWorker?.apply {
                if (isReady && AdDisplayPolicy.canShow() && !activity.isDestroyed && !activity.isFinishing) {
                    show(activity, adParams)
                }
            }
        }
    }

    /**
     * A theme gives 5, an ad with pageType 3 gives 6, and an ad with any other pageType gives 7.
     */
    override fun getItemViewType(position: Int): Int = when {
        mData[position].advertisement == null -> {
            5//正常的壁纸
        }
        mData[position].advertisement?.pageType == 3 -> {
            6//小的跑马灯广告
        }
        else -> {
            7//大的跑马灯广告
        }
    }


    /**
     * The else branch takes type 7 and any other value, so an unknown type still gets the big ad
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            6 -> {  //小的跑马灯广告
                val binding = RecycleItemThemeAdBinding.inflate(LayoutInflater.from(parent.context))
                ThemeAdViewHolder(binding)
            }

            5 -> {  //正常的壁纸
                val binding = ItemThemeListBinding.inflate(LayoutInflater.from(parent.context))
                ThemeViewHolder(binding)
            }
            else -> {
                val binding = RecycleItemThemeBigFlowAdBinding.inflate(LayoutInflater.from(parent.context))
                ThemeBigAdViewHolder(binding)
            }
        }


    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * 主题单击事件
     */
    fun setOnClickListener(listener: (themeDataParcel: ThemeData, index: Int) -> Unit) {
        this.listener = listener
    }

    /**
     *   @param fromWallpaper 是否从壁纸入口进入
     *   @param isWallpaperStatic 是否静态壁纸
     */
    fun setPageData(
        fromWallpaper: Boolean, isWallpaperStatic: Boolean
    ) {
        this.fromWallpaper = fromWallpaper
        this.isWallpaperStatic = isWallpaperStatic
    }

    /**
     * The worker field defaults to null, and onBindViewHolder destroys it on each rebind of this
     * holder.
     */
    inner class ThemeViewHolder(val binding: ItemThemeListBinding, var adWorker: AdWorker? = null) :
        RecyclerView.ViewHolder(binding.root)

    class ThemeAdViewHolder(val binding: RecycleItemThemeAdBinding) :

        RecyclerView.ViewHolder(binding.root)

    class ThemeBigAdViewHolder(val binding: RecycleItemThemeBigFlowAdBinding) :
        RecyclerView.ViewHolder(binding.root)
}
