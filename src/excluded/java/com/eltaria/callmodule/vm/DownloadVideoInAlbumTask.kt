/*
 * Downloads a theme's video through the repository and hands each emitted file to VideoFileSaver,
 * which copies it out and reports the result.
 */
package com.eltaria.callmodule.vm

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callshow.StringDecoder
import unnamed.LikedThemeCache

class DownloadVideoInAlbumTask(
    private val model: ThemeShowViewModel,
    private val fragmentActivity: FragmentActivity
) {
    suspend fun run() {
        // With no themeCache, failure is posted at once and nothing is fetched.
        model.themeCache ?: run {
            model.downloadLiveData.postValue(false)
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        if(model.theme.isVideo()) {
            // An empty contactList picks videoPath, otherwise contactVideoPath, both keyed by
            // theme id; non-video themes do nothing.
            model.repository.downThemeVideo(model.theme.videoUrl, if(model.contactList.isEmpty()) LikedThemeCache.videoPath(model.theme.id) else LikedThemeCache.contactVideoPath(model.theme.id)).collect(
                VideoFileSaver(model, fragmentActivity)
            )
        }
    }
}
