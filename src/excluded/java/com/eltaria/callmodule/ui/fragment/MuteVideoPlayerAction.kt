/*
 * Callback that mutes the fragment's video player view.
 */
package com.eltaria.callmodule.ui.fragment

/**
 * 视频静音
 */
class MuteVideoPlayerAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        fragment.videoPlayerView.setIsMute(true)
    }
}
