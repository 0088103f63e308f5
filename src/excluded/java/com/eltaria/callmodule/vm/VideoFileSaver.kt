/*
 * Collects the downloaded video file and copies it into the external DCIM directory under a name
 * built from the theme id, then posts true or false to downloadLiveData.
 */
package com.eltaria.callmodule.vm

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callshow.StringDecoder
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class VideoFileSaver(
    private val model: ThemeShowViewModel,
    private val activity: FragmentActivity
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val target = File(PathUtils.getExternalDcimPath(), StringDecoder.decode("") + model.theme.id + StringDecoder.decode(""))
            // An existing target counts as success and is not overwritten.
            if (target.exists()) {
                model.downloadLiveData.postValue(true)
            } else {
                if (FileUtils.copy(value.absolutePath, target.absolutePath)) {
                    // After a successful copy, a broadcast carrying the target's path as a Uri is
                    // sent, and then success is posted.
                    activity.sendBroadcast(Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + target.absolutePath)))
                    model.downloadLiveData.postValue(true)
                } else {
                    model.downloadLiveData.postValue(false)
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
        } else {
            // A null emission posts failure and shows a long toast.
            model.downloadLiveData.postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }
}
