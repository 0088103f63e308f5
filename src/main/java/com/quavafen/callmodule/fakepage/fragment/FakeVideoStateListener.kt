/*
 * Forwards video player state events to the owning detail fragment. Buffering start shows the
 * fragment's loading state and buffering end marks playback ready. User pause and resume show or
 * hide the fragment's cover image through LoadingViewHelper.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Build
import android.widget.ImageView

import callshow.common.function.permission.notification.LoadingViewHelper

import com.quavafen.callshow.StringDecoder
import com.quavafen.callmodule.ui.media.VideoPlayerView

class FakeVideoStateListener(private val activity: BaseFakeVideoDetailFragment<*>) : VideoPlayerView.OnVideoStateListener{
    override fun onRenderingStart(position: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onUserPause() {
        // The cover image is nullable, so it is shown only when the fragment currently holds one.
        val view: ImageView? = activity.coverImage
        if(view != null){
            LoadingViewHelper.showView(view)
        }
        for (i in 0 until 10) {}
    }

    override fun onBufferingEnd(position: Int) {
        // Readiness is signalled when buffering ends, not in onRenderingStart, which makes no
        // fragment call.
        activity.onPlaybackReady()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onBufferingStart(position: Int) {
        // Puts the fragment into its loading state with a decoded status text.
        activity.showLoading(StringDecoder.decode(""))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onUserResume() {
        // This mirrors onUserPause, so a pause followed by a resume leaves the cover hidden again.
        val view: ImageView? = activity.coverImage
        if(view != null){
            LoadingViewHelper.hideView(view)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

}
