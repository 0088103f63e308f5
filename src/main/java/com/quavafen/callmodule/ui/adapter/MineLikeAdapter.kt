/*
 * Shows the user's liked themes as a grid or list of cover images, each with a delete button.
 * setData replaces the whole list. A delete click cancels the like through ThemeDao and removes
 * the theme from the FilePaths theme list on a background scope, then drops it from the adapter on
 * the main thread. A row click opens ThemeDetailAct with the row position and sets the static
 * ThemeListViewModel.themeCache.
 */
package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.CommonImagePlaceholder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.glide.GlideApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityLauncher
import unnamed.AdDisplayGate
import unnamed.FilePaths

class MineLikeAdapter constructor(val context: Context): RecyclerView.Adapter<MineLikeAdapter.ThemeViewHolder>() {

    /**
     * Coroutine scope on the IO dispatcher, used for the database and list work done on delete.
     */
    private val scope= AdDisplayGate.createScope(Dispatchers.IO)

    private var mData: MutableList<ThemeData> = ArrayList()

    override fun getItemCount() = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        return ThemeViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_like_item, parent, false))
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter, then redraws every row.
     */
    fun setData(dataList: List<ThemeData>) {
        mData.clear()
        mData.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val data = mData[position] ?: return
        GlideApp.with(holder.itemView.context).asBitmap().load(data.detailCoverUrl).fitCenter()
            .placeholder(CommonImagePlaceholder.defaultPlaceholder())
            .diskCacheStrategy(DiskCacheStrategy.ALL).transition(BitmapTransitionOptions.withCrossFade())
            .into(holder.mIvTheme)
        holder.mIvDelete.setOnClickListener {
            // Drop the like in the background, then refresh the list on the main thread
            scope.launch {
                ThemeDao.cancelLike(data)
                FilePaths.instance.getThemeList().remove(data)
                withContext(Dispatchers.Main){
                    // remove drops the first element equal to data. The full refresh rebinds every
                    // row, so each row's click listener gets its new position.
                    mData.remove(data)
                    notifyDataSetChanged()
                }
            }
        }
        holder.mItemView.setOnClickListener {
            // The position is the one captured at bind time and is sent to the detail screen as an
            // extra.
            ActivityLauncher.startActivity(context,ThemeDetailAct::class.java,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to (position)
            )
            ThemeListViewModel.themeCache = StringDecoder.decode("")
        }
    }

    class ThemeViewHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        /**
         * Child views are looked up once per holder, not on every bind.
         */
        var mIvTheme: ImageView = itemView.findViewById(R.id.iv_theme)
        var mIvDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }

}
