/*
 * Collects the video download result: a non-null file moves on to the helper's live wallpaper
 * step, while null reports false to the helper's callback without any toast.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class WallpaperFileCollector(
    private val helper: WallpaperSettingHelper,
    private val activity: FragmentActivity
) : FlowCollector<File?> {

    override suspend fun emit(value: File?) {
        if (value != null) {
            helper.applyVideoWallpaper(activity)
        } else {
            helper.callback?.invoke(false)
        }
    }

}
