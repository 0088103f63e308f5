/*
 * Receives the file from a theme-video download and places a copy in the DCIM folder. It posts
 * true or false to the view model's downloadLiveData, and shows a toast on failure.
 */
package com.quavafen.callmodule.vm

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/** Copies the downloaded theme video into the DCIM folder and reports the result. */
class SaveVideoCollector(private val model: ThemeShowViewModel, private val activity: FragmentActivity) :
    FlowCollector<File?> {
    /**
     * The file is null when the download produced nothing.
     */
    override suspend fun emit(videoReturn: File?) {
        if (videoReturn != null) {
            // The target name is the theme id between two decoded strings. currentTheme!! throws
            // if the theme was cleared before the emission.
            val flushVideo = File(
                PathUtils.getExternalDcimPath(),
                StringDecoder.decode("") + model.currentTheme!!.id + StringDecoder.decode("")
            )
            // An existing copy counts as success without copying again, so saving the same theme
            // twice never duplicates it.
            if (flushVideo.exists()) {
                model.downloadLiveData.postValue(true)
            } else if (FileUtils.copy(
                    videoReturn.absolutePath,
                    flushVideo.absolutePath
                )
            ) {
                // The broadcast is sent only after a successful copy. Its action is decoded, and
                // its URI is a decoded prefix plus the copy's absolute path.
                activity.sendBroadcast(
                    Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + flushVideo.absolutePath))
                )
                model.downloadLiveData.postValue(true)
            } else {
                // A failed copy posts false and shows a short toast.
                model.downloadLiveData.postValue(false)
                ToastUtils.showShort(StringDecoder.decode(""), *arrayOfNulls<Any>(0))
            }

        } else {
            // A missing download posts false and shows a long toast.
            model.downloadLiveData.postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""), *arrayOfNulls<Any>(0))
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
