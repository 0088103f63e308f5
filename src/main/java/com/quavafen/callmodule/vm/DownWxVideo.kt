/*
 * Downloads the current theme's video to the external file path for its id and collects the
 * resulting flow with a DownWxVideoCollector bound to the given activity and request code. Without
 * a current theme it returns and downloads nothing.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import androidx.fragment.app.FragmentActivity
import unnamed.FilePaths

suspend fun ThemeShowViewModel.downWxVideo(activity: FragmentActivity, requestCode : Int){
    val video = this.currentTheme
    if (video == null) {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return
    }
    // FilePaths records the theme before the download starts.
    FilePaths.instance.setCurrentTheme(video)
    // collect suspends until the download flow completes.
    repository.downThemeVideo(
        video.videoUrl,
        FilePaths.instance.getExternalFilePath(currentTheme!!.id)
    )
        .collect(DownWxVideoCollector(activity, requestCode,this))
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}
