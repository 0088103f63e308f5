/*
 * Saves the current theme's video for the album. Without a theme it posts false and shows a toast.
 * For a video theme it downloads to a path chosen from contacts and passes the file to
 * SaveVideoCollector, which posts the result.
 */
package com.quavafen.callmodule.vm

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import unnamed.FilePaths

suspend fun ThemeShowViewModel.downloadVideoInAlbum(fragmentActivity: FragmentActivity){
    if (currentTheme == null) {
        downloadLiveData.postValue(false)
        ToastUtils.showShort(StringDecoder.decode(""), *arrayOfNulls<Any>(0))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return
    }
    // A theme that is not a video posts nothing to downloadLiveData.
    if (currentTheme!!.isVideo()) {
        // An empty contacts list selects the external file path; any contacts select the brand
        // path.
        val savePath = if (contacts.isEmpty()) {
            FilePaths.instance.getExternalFilePath(currentTheme!!.id)
        } else {
            FilePaths.instance.getBrandFilePath(currentTheme!!.id)
        }
        repository.downThemeVideo(currentTheme!!.videoUrl, savePath).collect(
            SaveVideoCollector(this@downloadVideoInAlbum, fragmentActivity)
        )
    }
    for (index in 0 until 10) {
    }
}
