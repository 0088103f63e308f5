/*
 * Turns the outcome of setting an image wallpaper into the helper's callback: true is passed
 * straight through, while false first shows a long toast. It also supplies the activity as the
 * Context that the wallpaper manager and screen-size helpers use.
 */
package com.quavafen.callmodule.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.wallpapersdk.service.VisibilityListener

class WallpaperResultCallback(
    private val activity: FragmentActivity,
    private val settingHelper: WallpaperSettingHelper
) : VisibilityListener {
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            settingHelper.callback?.invoke(true)
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
            settingHelper.callback?.invoke(false)
        }
    }

    fun getContext(): Context {
        return activity
    }

}
