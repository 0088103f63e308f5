/*
 * Listener for the live-wallpaper check: on apply it hands the activity to the video wallpaper
 * service, then sets RESULT_OK and finishes the activity; errors are ignored.
 */
package com.quavafen.callmodule.helper

import android.app.Activity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.LiveWallpaperCheck

class WallpaperApplyCallback : LiveWallpaperCheck.ActionListener {
    override fun onActionApply(activity: Activity?) {
        VideoWallpaperService.applyWallpaper(activity)
        activity!!.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onError(msg: String?) {
        // 出错时不做处理
    }

}
