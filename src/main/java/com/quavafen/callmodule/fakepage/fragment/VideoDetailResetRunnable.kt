/*
 * Returns the detail fragment to its ready state by marking playback ready and hiding the cover
 * image, if there is one.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.widget.ImageView

import callshow.common.function.permission.notification.LoadingViewHelper

class VideoDetailResetRunnable(private val activity: BaseFakeVideoDetailFragment<*>) : Runnable{
    override fun run() {
        activity.onPlaybackReady()
        val view: ImageView? = activity.coverImage
        if(view != null){
            LoadingViewHelper.hideView(view)
        }
    }
}
