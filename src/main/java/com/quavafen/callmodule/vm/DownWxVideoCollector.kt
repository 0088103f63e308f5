/*
 * Applies a downloaded file as a call show through the AdManager's Wx theme helper at the given
 * index, then reports the outcome through applyWechatTheme. A failed apply posts nothing, and only
 * a null file reports false.
 */
package com.quavafen.callmodule.vm

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AdManager

internal class DownWxVideoCollector(
        private val activity: FragmentActivity,
        private val index: Int,
        private val model: ThemeShowViewModel) : FlowCollector<File?> {
    override suspend fun emit(fileName: File?) {
        if (fileName != null) {
            val applyResult = AdManager.getInstance().getWxThemeHelper().applyCallShow(activity, index, fileName.absolutePath)
            if (applyResult) {
                model.applyWechatTheme(true)
            }
        } else {
            model.applyWechatTheme(false)
        }
    }
}
