/*
 * Shows liked themes as cover images, each with a delete button. setData replaces the whole list.
 * Delete removes the like through ThemeDao and LikedThemeCache on an IO coroutine, then drops the
 * item from mData on the main thread and refreshes. Tapping an item opens ThemeDetailAct with the
 * bound position as an extra and sets ThemeListViewModel.source.
 */
package com.eltaria.callmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import callshow.common.util.CallShowImageUtil

import com.telravik.tool.image.glide.GlideApp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.vm.ThemeListViewModel
import com.eltaria.callshow.StringDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivityNavigator
import unnamed.LikedThemeCache

class MineLikeAdapter(val context: Context) : RecyclerView.Adapter<MineLikeAdapter.ThemeViewHolder>() {

    /**
     * The adapter owns this list, and setData copies entries into it, so deletions here leave the
     * caller's list unchanged.
     */
    private var mData: MutableList<ThemeData> = ArrayList()

    /**
     * Dispatchers.IO keeps the DAO and cache work off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    class ThemeViewHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        var mIvTheme: ImageView = itemView.findViewById(R.id.iv_theme)
        var mIvDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * 为View设置数据
     * @param dataList
     */
    fun setData(dataList: List<ThemeData>) {
        // An empty dataList leaves the adapter showing nothing after the full refresh.
        if (mData.isNotEmpty()) {
            mData.clear()
        }
        mData.addAll(dataList)
        notifyDataSetChanged()

    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {

        val data = mData[position] ?: return

        // 加载缩略图
        GlideApp.with(holder.itemView.context)
            .asBitmap()
            .load(data.detailCoverUrl)
            .fitCenter()
            .placeholder(CallShowImageUtil.placeholder())
            .diskCacheStrategy(DiskCacheStrategy.oOoo0O)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(holder.mIvTheme)

        /**
         * 取消收藏
         */
        holder.mIvDelete.setOnClickListener {

            // The steps run in order: database, then cache, then UI. The adapter list is changed
            // only on the main thread, as RecyclerView requires.
            scope.launch {
                ThemeDao.cancelLike(data)
                LikedThemeCache.getLikedThemes().remove(data)
                withContext(Dispatchers.Main) {
                    // The item is removed by equality with the object captured at bind time, not
                    // by position, so a stale position cannot remove the wrong entry.
                    mData.remove(data)
                    notifyDataSetChanged()
                }
            }
        }

        holder.mItemView.setOnClickListener {
            // position is the value captured at bind time. Because every deletion triggers
            // notifyDataSetChanged, the survivors are rebound with fresh positions. For example,
            // after item 0 of 3 is deleted, the former item 2 is passed as 1.
            ActivityNavigator.navigate(
                context,
                ThemeDetailAct::class.java,
                arrayOf(
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to position
                )
            )
            // The static source field is assigned after the navigate call returns.
            ThemeListViewModel.source = StringDecoder.decode("")
        }
    }

    /**
     * 创建ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        // attachToRoot is false so RecyclerView attaches the view itself while still using the
        // parent's layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.mine_like_item, parent, false)
        return ThemeViewHolder(view)
    }


}
