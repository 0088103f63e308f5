/*
 * Keeps a live list of videos read from the external MediaStore video collection and reloads it
 * whenever that collection changes. A content observer is registered when the ViewModel is built
 * and removed in onCleared, so it lives exactly as long as the ViewModel. Each reload calls
 * loadVideos with the application context. That method checks a permission, queries on the IO
 * dispatcher and publishes through postValue, because the work runs off the main thread. A denied
 * permission or a thrown exception publishes an empty list.
 */
package com.eltaria.callmodule.fakepage.vm

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eltaria.callmodule.data.model.VideoInfo
import com.eltaria.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 自定主题 ViewModel 视频数据源
 */
class FakeCustomThemeViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableVideoList = MutableLiveData<List<VideoInfo>>()
    val videoList: LiveData<List<VideoInfo>> = mutableVideoList
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the ViewModel
     * must be built on a thread that has one.
     */
    private val videoObserver = VideoObserver({ loadVideos(getApplication<Application>()) }, Handler())

    /**
     * Passing true for descendants makes a change to any single item URI under the collection also
     * trigger a reload.
     */
    init {
        // 媒体库视频变化时重新加载
        getApplication<Application>().contentResolver.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            true,
            videoObserver
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here stops the resolver from holding the observer, and the lambda
        // capturing this ViewModel, after it is cleared.
        getApplication<Application>().contentResolver.unregisterContentObserver(videoObserver)
    }

    fun loadVideos(context: Context) {
        // The permission check runs on the caller's thread before any coroutine starts.
        if (!hasVideoPermission(context)) {
            mutableVideoList.postValue(arrayListOf())
            return
        }

        // Launched in viewModelScope, so the query is cancelled when the ViewModel is cleared, and
        // each call starts its own coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            val list = arrayListOf<VideoInfo>()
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

            try {
                // If query returns null, the use block is skipped and nothing is posted.
                val cursor = context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder
                )
                cursor?.use {
                    // getColumnIndexOrThrow throws IllegalArgumentException for a column missing
                    // from the result, which the catch below turns into an empty list.
                    val idCol = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val titleCol = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val dataCol = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val sizeCol = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val durationCol = it.getColumnIndexOrThrow(StringDecoder.decode(""))

                    // One VideoInfo per row, kept in the cursor's sort order.
                    while (it.moveToNext()) {
                        val info = VideoInfo()
                        info.id = it.getInt(idCol)
                        info.title = it.getString(titleCol)
                        info.path = it.getString(dataCol)
                        info.size = it.getLong(sizeCol)
                        info.duration = it.getLong(durationCol)
                        list.add(info)
                    }
                    it.close()
                    // A query with zero rows still posts an empty list here.
                    mutableVideoList.postValue(list)
                }
            } catch (e: Exception) {
                mutableVideoList.postValue(arrayListOf())
            }
        }
    }

    fun hasVideoPermission(context: Context): Boolean {
        // Below API 23 this always returns false, so loadVideos posts an empty list. The
        // comparison with 0 matches PackageManager.PERMISSION_GRANTED.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) false
        else context.checkSelfPermission(StringDecoder.decode("")) == 0
    }
}
