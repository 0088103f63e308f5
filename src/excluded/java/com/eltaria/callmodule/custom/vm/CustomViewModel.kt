/*
 * Reads device videos from MediaStore into a list of VideoInfo and publishes it through videoList.
 * The projection, selection, arguments and sort order are decoded strings. The same decoded names
 * are looked up again as cursor columns, so the two sets must match or the lookup throws.
 */
package com.eltaria.callmodule.custom.vm

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eltaria.callmodule.data.model.VideoInfo
import com.eltaria.callshow.StringDecoder

/**
 * 自定义视频ViewModel
 */
class CustomViewModel : ViewModel() {

    // 视频列表LiveData
    private val videoList = MutableLiveData<List<VideoInfo>>()

    /**
     * 加载本地视频
     */
    private suspend fun loadVideos(context: Context) {

        // Rows are collected here first, so observers receive one complete list rather than
        // partial updates.
        val videos = ArrayList<VideoInfo>()

        // 查询本地视频
        val projection = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val selection = StringDecoder.decode("")
        val selectionArgs = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // 启用排列顺序
        val sortOrder = StringDecoder.decode("")

        // Any exception, including a missing column from getColumnIndexOrThrow, replaces the
        // result with an empty list.
        try {
            val cursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )

            // A null cursor skips this block and posts nothing, so observers keep whatever value
            // they had.
            cursor?.use {
                val idColumn = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                val nameColumn = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                val pathColumn = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                val sizeColumn = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                val durationColumn = it.getColumnIndexOrThrow(StringDecoder.decode(""))

                // Each row becomes one VideoInfo, and the list is posted once after the last row,
                // so a query with no matches posts an empty list.
                while (it.moveToNext()) {
                    val videoInfo = VideoInfo().apply {
                        id = it.getInt(idColumn)
                        title = it.getString(nameColumn)
                        path = it.getString(pathColumn)
                        size = it.getLong(sizeColumn)
                        duration = it.getLong(durationColumn)
                    }
                    videos.add(videoInfo)
                }
                it.close()
                videoList.postValue(videos)
            }
        } catch (e: Exception) {
            // 处理异常
            videoList.postValue(ArrayList())
        }
    }

}
