/*
 * Reads the device's MediaStore video table on an IO coroutine. It maps each row into a VideoInfo
 * and posts the whole list to videoList. The projection, filter and sort order come from
 * StringDecoder. The column lookups use decoded names too, so those names must appear in the
 * projection. Any exception posts an empty list.
 */
package com.quavafen.callmodule.custom.vm

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.VideoInfo
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomViewModel : ViewModel() {
    /**
     * 视频列表数据
     */
    private val videoList = MutableLiveData<List<VideoInfo>>()

    /**
     * 加载视频数据
     * @param context 上下文
     */
    fun getVideoList(context: Context) {
        // The content resolver query blocks, so it runs on Dispatchers.IO. Results therefore go
        // out through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val videos = ArrayList<VideoInfo>()

            // 构建查询条件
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
            val sortOrder = StringDecoder.decode("")

            // 执行查询
            try {
                // If query returns null, use is skipped and nothing is posted, so observers keep
                // the previous value.
                context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )?.use { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    // getColumnIndexOrThrow throws if a name is missing, and the catch below turns
                    // that into an empty list.
                    val titleColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val dataColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val sizeColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val durationColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))

                    // The cursor starts before the first row, so an empty result posts an empty
                    // list.
                    while (cursor.moveToNext()) {
                        val videoInfo = VideoInfo()
                        videoInfo.id = cursor.getInt(idColumn)
                        videoInfo.title = cursor.getString(titleColumn)
                        videoInfo.path = cursor.getString(dataColumn)
                        videoInfo.size = cursor.getLong(sizeColumn)
                        videoInfo.duration = cursor.getLong(durationColumn)

                        videos.add(videoInfo)
                    }
                    cursor.close()
                    videoList.postValue(videos)
                }
            } catch (e: Exception) {
                // This also covers failures in the middle of the loop: rows already read are
                // dropped.
                videoList.postValue(ArrayList())
            }
        }
    }
}
