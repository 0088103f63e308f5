/*
 * Callback for applying a wallpaper from ThemeShowFragment: on apply it starts the video wallpaper
 * through VideoWallpaperService using the fragment's context, then reports RESULT_OK and closes
 * the given activity.
 */
package com.eltaria.callmodule.ui.fragment

import android.app.Activity
import com.eltaria.wallpapersdk.service.VideoWallpaperService
import unnamed.WallpaperApplyHelper

/**
 * 壁纸设置的回调
 */
class WallpaperApplyListener(private val fragment: ThemeShowFragment) :
    WallpaperApplyHelper.OnApplyListener {
    override fun onActionApply(activity: Activity?) {
        VideoWallpaperService.applyWallpaper(fragment.requireContext())
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onError(msg: String?) {
        return
    }
}
