/*
 * Shows ThemeData rows as ringtone items and reports taps through one listener tagged with a click
 * type. addData appends to data, and updatePlayingState sets each item's isPlayingRingtone flag,
 * which onBindViewHolder turns into the play button icon. The cover tap reads the listener when
 * tapped, but the play and set buttons are handed the listener value at bind time, so a listener
 * set later reaches them only after a rebind.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState

/**
 * 铃声列表: 封面、歌名、热度、播放/暂停与设为铃声按钮
 */
class RingtoneItemAdapter(private val activity: Activity) :
    RecyclerView.Adapter<RingtoneItemAdapter.RingtoneViewHolder>() {

    enum class RingtoneItemClickType {
        THEME_IMAGE, PLAY_BTN, PAUSE_BTN, DOWNLOAD
    }

    /**
     * Assigning replaces the list and redraws every row; addData later adds to whatever list was
     * assigned here.
     */
    var data: MutableList<ThemeData> = ArrayList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var itemClickListener: ((Int, RingtoneItemClickType, ThemeData) -> Unit)? = null

    fun setItemClickListener(listener: (Int, RingtoneItemClickType, ThemeData) -> Unit) {
        itemClickListener = listener
    }

    fun addData(list: List<ThemeData>) {
        // Example: with 20 rows and 5 new items, rows 20 to 24 are announced as inserted.
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun updatePlayingState(state: PlayingState) {
        data.forEachIndexed { index, themeData ->
            val playing = index == state.position && state.isPlaying
            // At most one index equals state.position, so at most one flag ends true; only rows
            // whose flag changes are notified, e.g. moving play from row 3 to row 5 redraws rows 3
            // and 5.
            if (themeData.isPlayingRingtone != playing) {
                themeData.isPlayingRingtone = playing
                notifyItemChanged(index)
            }
        }
    }

    fun resetPlayingState() {
        // Position -1 matches no index, so every flag becomes false.
        updatePlayingState(PlayingState(-1, false, -1))
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder {
        return RingtoneViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_ringtone, parent, false))
    }

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val themeData = data[position]
        holder.songName.text = themeData.songName
        holder.hot.text = themeData.ringtoneHot.toString()
        holder.playButton.setImageResource(
            if (themeData.isPlayingRingtone) R.mipmap.ic_ringtone_playing else R.mipmap.ic_ringtone_pause
        )
        // Glide refuses loads for a destroyed Activity; when skipped, the cover keeps whatever
        // image the recycled holder last showed.
        if (!activity.isDestroyed) {
            Glide.with(activity).load(themeData.coverUrl).into(holder.cover)
        }
        holder.cover.setOnClickListener {
            itemClickListener?.invoke(holder.bindingAdapterPosition, RingtoneItemClickType.THEME_IMAGE, themeData)
        }
        holder.playButton.setOnClickListener(ThemeItemClickListener(themeData, itemClickListener, position))
        holder.setButton.setOnClickListener(
            SingleClickListener(holder.setButton, 1000L, itemClickListener, position, themeData)
        )
    }

    class RingtoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val songName: TextView = itemView.findViewById(R.id.tv_song_name)
        val hot: TextView = itemView.findViewById(R.id.tv_hot)
        val playButton: ImageView = itemView.findViewById(R.id.iv_play)
        val setButton: TextView = itemView.findViewById(R.id.tv_set_ringtone)
    }
}
