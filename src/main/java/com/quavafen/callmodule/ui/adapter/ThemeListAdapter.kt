/*
 * Feeds a RecyclerView of theme cards, with at most one advertisement row that callers insert or
 * remove at a fixed index. The rows live in mData. setData, addData, addAdData and removeAdData
 * change that list and send the matching RecyclerView notifications. getItemViewType picks one of
 * two holder types by whether an item carries an advertisement. Binding a theme row loads its
 * cover with Glide and wires the listener from setOnClickListener, while binding an ad row asks
 * that item's own AdWorker to render into the holder's container.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.util.CommonImagePlaceholder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding
import com.quavafen.callmodule.databinding.RecycleItemThemeAdBinding
import com.quavafen.callmodule.ui.adstyle.ThemeListAdStyle
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.obraren.tool.image.glide.GlideApp
import com.obraren.tool.utils.MmkvStore
import unnamed.AdDisplayGate

class ThemeListAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Index of the ad slot: items 0 to 2 come before it, so the ad becomes the fourth row.
         */
        private const val AD_POSITION = 3
    }

    /**
     * Backing list for every position and notification in this adapter; each method below that
     * changes it sends its own notification.
     */
    private val mData = mutableListOf<ThemeData>()
    /**
     * Receives the item and the adapter position captured when its row was last bound.
     */
    private var listener: ((ThemeData, Int) -> Unit)? = null

    private var isWallpaperStatic: Boolean = false
    private var fromWallpaper: Boolean = false

    /**
     * 设置当前页面数据
     */
    fun setPageData(
        fromWallpaper: Boolean,
        isWallpaperStatic: Boolean
    ) {
        this.fromWallpaper = fromWallpaper
        this.isWallpaperStatic = isWallpaperStatic
    }

    fun setOnClickListener(listener: (ThemeData, Int) -> Unit) {
        this.listener = listener
    }

    //插入广告数据
    fun addAdData(data: ThemeData) {
        // An ad is only inserted when at least three items precede its slot; with fewer, the call
        // does nothing rather than appending.
        if (mData.size < AD_POSITION) return
        mData.add(AD_POSITION, data)
        notifyItemInserted(AD_POSITION)
        // Later rows shift by one and are rebound because click handlers capture their position at
        // bind time; e.g. size 10 puts the ad at 3, making size 11 and rebinding positions 3 to
        // 10.
        notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
    }

    //移除广告数据
    fun removeAdData() {
        if (mData.size <= AD_POSITION) return
        // Removal happens only when index 3 exists and holds an advertisement, so a normal theme
        // there is never dropped.
        if (mData[AD_POSITION].advertisement == null) return
        mData.removeAt(AD_POSITION)
        notifyItemRemoved(AD_POSITION)
        // Rebinds the rows that moved back by one so their captured positions match again.
        notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ThemeData>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<ThemeData>) {
        val startPosition = mData.size
        mData.addAll(data)
        // Appends after the existing rows; an empty list notifies a zero-length range.
        notifyItemRangeInserted(startPosition, data.size)
    }

    fun getDataList(): List<ThemeData> {
        // Returns a separate list, so callers cannot change mData without a notification; the
        // ThemeData objects themselves are shared.
        return mutableListOf<ThemeData>().also { it.addAll(mData) }
    }

    /**
     * Binding destroys any AdWorker held here before the recycled row shows a theme.
     */
    inner class ThemeViewHolder(
        val binding: ItemThemeListBinding,
        // 广告 将 adWorker 交给 holder 保存，在设置数据时取消
        var adWorker:AdWorker? = null
    ) :
        RecyclerView.ViewHolder(binding.root)

    class ThemeAdViewHolder(val binding: RecycleItemThemeAdBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = mData.size

    override fun getItemViewType(position: Int): Int {
        // Returns 6 for any item with an advertisement and 5 otherwise; onCreateViewHolder tests
        // only for 6, so every other value gets a theme holder.
        return if (mData[position].advertisement != null) {
            6
        } else {
            5
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 6) {
            //广告样式
            ThemeAdViewHolder(
                binding = RecycleItemThemeAdBinding.inflate(LayoutInflater.from(parent.context))
            )
        } else {
            //普通样式
            ThemeViewHolder(
                binding = ItemThemeListBinding.inflate(LayoutInflater.from(parent.context))
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]
        if (holder is ThemeViewHolder) {
            // The animation shows only on the first row while the stored flag is true, which is
            // the default when the flag was never written.
            if (position == 0 && MmkvStore.getBoolean(StringDecoder.decode(""), true)) {
                LoadingViewHelper.showLottie(holder.binding.lottieView)
            } else {
                holder.binding.lottieView.gone()
            }
            holder.binding.markView.gone()
            holder.binding.ivCover.visible()
            // 由于复用，销毁当前已显示的广告
            holder.adWorker?.destroy()
            // 图片加载
            GlideApp.with(holder.itemView.context)
                .asBitmap()
                .load(data.detailCoverUrl)
                .placeholder(CommonImagePlaceholder.defaultPlaceholder())
                .override(holder.binding.root.width, holder.binding.root.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions().encodeQuality(80))
                .into(holder.binding.ivCover)

            // The lambda keeps this bind's data and position, which is why insertions and removals
            // rebind shifted rows.
            holder.binding.root.setOnClickListener {
                listener?.invoke(data, position)
            }
        } else if (holder is ThemeAdViewHolder) {
            // 构造广告渲染策略
            val params = AdWorkerParams()
            // 设置广告容器
            params.setBannerContainer(holder.binding.adContainer)
            // 自定义渲染布局
            params.setCusStyleRenderFactory { index, context, group, ad ->
                ThemeListAdStyle(context, group)
            }
            // 当前的判断逻辑是
            // 1. 广告实体是否 ok （拿到了广告实体）
            // 2. 广告准备好了
            val adWorker = data.adWorker
            // Nothing is shown if the worker is missing or not ready, the gate refuses, or the
            // activity is finishing or destroyed; the container is then left as it was.
            if (adWorker != null && adWorker.isReady) {
                if (AdDisplayGate.canShowAd()
                    && !activity.isDestroyed
                    && !activity.isFinishing
                    ) {
                    adWorker.show(activity, params)
                }
            }
        }
    }

    /**
     * Returns the text before the first separator, or the whole tag when none occurs; split always
     * yields at least one element, so first() does not fail on an empty tag.
     */
    private fun handleThemeTag(tag: String) : String {
        return try {
            tag.split(StringDecoder.decode("")).first()
        } catch (e: Exception) {
            ""
        }
    }

}
