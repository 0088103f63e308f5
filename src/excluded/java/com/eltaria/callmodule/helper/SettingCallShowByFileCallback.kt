/*
 * Permission-result callback that skips the download: when granted it runs settingCallShow with
 * the given file on an IO coroutine, and when denied it reports false through the helper's
 * resultCallback.
 */
package com.eltaria.callmodule.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.eltaria.callmodule.data.model.ThemeData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingCallShowByFileCallback(
    private val activity: FragmentActivity,
    private val helper: CallShowSettingHelper,
    private val themeData: ThemeData,
    private val file: File
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                helper.settingCallShow(activity, themeData, file)
            }
        } else {
            helper.resultCallback?.invoke(false)
        }
    }
}
