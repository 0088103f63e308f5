/*
 * Collects the image download result: a non-null file moves on to the helper's image wallpaper
 * step, while null shows a long toast and reports false through the helper's callback, if one is
 * set.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class WallpaperApplyCollector(
    private val helper: WallpaperSettingHelper,
    private val activity: FragmentActivity
) : FlowCollector<File?> {

    override suspend fun emit(value: File?) {
        if (value != null) {
            helper.setImageWallpaper(activity)
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
            helper.callback?.invoke(false)
        }
    }

}
