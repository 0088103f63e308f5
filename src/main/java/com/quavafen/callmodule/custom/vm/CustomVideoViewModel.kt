/*
 * Turns the success flag of a custom call-show setup into follow-up work. On success it builds a
 * local theme record for the video path, makes it the current theme, and asks
 * SettingCallShowManager to apply the file. If setup or applying fails, it posts false and shows a
 * toast instead.
 */
package com.quavafen.callmodule.custom.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.StringStore

class CustomVideoViewModel : ViewModel() {
    /**
     * Written with postValue, so any thread may set it. It holds true only after the video was
     * applied, and false on either failure path.
     */
    private val resultLiveData = MutableLiveData<Boolean>()

    /**
     * 自定义来电秀设置结果的回调
     */
    fun handleSettingCallShow(activity: FragmentActivity, mPath: String): (Boolean) -> Unit = { success ->
        if (success) {
            // The id is the current time in milliseconds as a string, so two setups in the same
            // millisecond get the same id.
            val themeData = ThemeData().apply {
                id = System.currentTimeMillis().toString()
                isTheme = true
                isLocal = true
                type = 1
                title = StringDecoder.decode("")
                path = mPath
            }

            // 设置当前主题
            SettingCallShowManager.setCurrentTheme2(themeData)

            // Applying runs in the ViewModel's scope, so it is cancelled when the ViewModel is
            // cleared.
            viewModelScope.launch(Dispatchers.Main) {
                SettingCallShowManager.applyDownloadedVideo(
                    activity,
                    File(mPath)
                ) { applySuccess ->
                    if (applySuccess) {
                        // The ringtone steps run only when ringtone use is enabled. They read the
                        // theme back through getCurrentTheme rather than using themeData directly.
                        if (SettingCallShowManager.isRingtoneEnabled()) {
                            MmkvSettings.putString(
                                StringDecoder.decode(""),
                                SettingCallShowManager.getCurrentTheme().title
                            )
                            // 设置铃声
                            if (SystemUtil.setRingtone(
                                    activity,
                                    SettingCallShowManager.getCurrentTheme().ringtone
                                )
                            ) {
                                // The theme's videoUrl is stored only when setRingtone returns
                                // true.
                                StringStore.saveString(SettingCallShowManager.getCurrentTheme().videoUrl)
                            }
                        }
                        // True is posted even when the ringtone could not be set, because only
                        // applySuccess decides the result.
                        resultLiveData.postValue(true)
                        // 显示设置成功弹窗
                        activity.runOnUiThread {
                            // The dialog is created through runOnUiThread because the apply
                            // callback may arrive off the main thread.
                            SettingSuccessDialog(
                                activity,
                                StringDecoder.decode(""),
                                { }
                            ).show()
                        }
                    } else {
                        resultLiveData.postValue(false)
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            }
        } else {
            resultLiveData.postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }
}
