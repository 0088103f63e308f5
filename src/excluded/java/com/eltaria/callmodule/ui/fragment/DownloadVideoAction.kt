/*
 * Callback that asks the fragment's view model to download the video for its activity.
 */
package com.eltaria.callmodule.ui.fragment

/**
 * 保存视频动作
 */
class DownloadVideoAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.downloadVideo(fragment.requireActivity())
    }

}
