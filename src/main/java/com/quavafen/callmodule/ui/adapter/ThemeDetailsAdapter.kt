package com.quavafen.callmodule.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.view.VideoItemView

/**
 * 主题详情页：每页一个全屏视频条目
 */
class ThemeDetailsAdapter(
    private val themeList: MutableList<ThemeData>,
    private val activity: Activity,
    private val startPosition: Int,
    private val isWallpaper: Boolean,
    private val isFromTab: Boolean,
    private val pageSource: String
) : RecyclerView.Adapter<ThemeDetailsAdapter.VideoViewHolder>() {

    interface OnPositionCoverListener {
        fun onCover(videoItemView: VideoItemView, position: Int)
    }

    fun interface OnItemChildClickListener {
        fun onItemChildClick(adapter: ThemeDetailsAdapter, view: View, position: Int)
    }

    class VideoViewHolder(val videoItemView: VideoItemView) : RecyclerView.ViewHolder(videoItemView)

    private var recommendStyle = false
    private var onPositionCoverListener: OnPositionCoverListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private var manager: LinearLayoutManager? = null
    private var coverShown = false

    fun setRecommendStyle(isRecommend: Boolean) {
        recommendStyle = isRecommend
    }

    fun setOnPositionCoverListener(listener: OnPositionCoverListener) {
        onPositionCoverListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        onItemChildClickListener = listener
    }

    fun setManager(layoutManager: LinearLayoutManager) {
        manager = layoutManager
    }

    fun refreshData() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = themeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val itemView = VideoItemView(parent.context)
        itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val holder = VideoViewHolder(itemView)
        for (id in CHILD_CLICK_IDS) {
            itemView.findViewById<View>(id)?.setOnClickListener { view ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener?.onItemChildClick(this, view, position)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val itemView = holder.videoItemView
        itemView.setVideoAdapter(this)
        itemView.setFromTabPage(isFromTab)
        itemView.setRecommendStyle(recommendStyle)
        itemView.setData(themeList[position], position)
        if (!coverShown && position == startPosition) {
            coverShown = true
            onPositionCoverListener?.onCover(itemView, position)
        }
    }

    companion object {
        private val CHILD_CLICK_IDS = intArrayOf(
            R.id.view_video_item_hangup,
            R.id.view_video_item_answer,
            R.id.view_video_item_wallpaper,
            R.id.view_video_item_download,
            R.id.view_video_item_back,
            R.id.item_advertisement_back
        )
    }
}
