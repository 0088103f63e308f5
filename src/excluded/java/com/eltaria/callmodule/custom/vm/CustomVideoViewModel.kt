/*
 * Applies a local video file as the call theme through two chained callbacks.
 * HandleSettingCallShow takes a first yes/no result. On success it stores a new local ThemeData in
 * SettingCallShowManager.currentTheme and, inside a viewModelScope coroutine, asks the manager to
 * apply the video, passing HandleSettingCallShowResult as the callback. That second callback reads
 * the same shared currentTheme, so the theme has to be set before applyVideoRingtone is called.
 * Both callbacks report the outcome through settingResult and show a long toast on failure.
 */
package com.eltaria.callmodule.custom.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.guide.SettingCallShowManager
import com.eltaria.callmodule.ui.dialog.SettingSuccessDialog
import com.eltaria.callmodule.util.CallRecordHelper
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.o00OO0o
import unnamed.VideoDownloader

/**
 * 自定义视频ViewModel
 */
class CustomVideoViewModel : ViewModel() {

    // 设置结果LiveData
    private val settingResult = MutableLiveData<Boolean>()

    /**
     * 处理设置来电显示
     */
    private class HandleSettingCallShow (
        private val model: CustomVideoViewModel,
        private val mPath: String,
        private val activity: FragmentActivity
    ) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            if (result) {
                /**
                 * 设置当前主题
                 */
                SettingCallShowManager.currentTheme = ThemeData().apply {
                    // The id is the current time in milliseconds as text, so two themes made
                    // within the same millisecond share an id.
                    id = System.currentTimeMillis().toString()
                    isTheme = true
                    local = true
                    type = 1
                    title = StringDecoder.decode("")
                    path = mPath
                }

                model.viewModelScope.launch(o00OO0o.oOooooOo()) {
                    val videoFile = File(mPath)
                    SettingCallShowManager.applyVideoRingtone(
                        activity,
                        videoFile,
                        HandleSettingCallShowResult(model, activity)
                    )
                }
            } else {
                // postValue rather than setValue lets the result be published from whichever
                // thread delivers the callback.
                model.settingResult.postValue(false)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
    }

    /**
     * 处理设置来电显示结果
     */
    private class HandleSettingCallShowResult (
        private val model: CustomVideoViewModel,
        private val activity: FragmentActivity
    ) : (Boolean) -> Unit {
        override fun invoke(ringtoneResult: Boolean) {
            if (ringtoneResult) {

                // The ringtone step runs only when autoSetRingtone is on. The download starts only
                // if SystemUtil.setRingtone reports success, and neither outcome changes the true
                // result posted below.
                if (SettingCallShowManager.autoSetRingtone) {
                    CallRecordHelper.record(
                        StringDecoder.decode(""),
                        SettingCallShowManager.currentTheme.title
                    )
                    val ringtoneOk = SystemUtil.setRingtone(
                        activity,
                        SettingCallShowManager.currentTheme.ringtone
                    )

                    if (ringtoneOk) {
                        VideoDownloader.download(
                            SettingCallShowManager.currentTheme.videoUrl
                        )
                    }
                }

                model.settingResult.postValue(true)

                // The dialog is built and shown through runOnUiThread because a dialog has to be
                // created on the main thread.
                activity.runOnUiThread {
                    SettingSuccessDialog(
                        activity,
                        StringDecoder.decode(""),
                        {}
                    ).show()
                }
            } else {
                model.settingResult.postValue(false)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
    }

}
