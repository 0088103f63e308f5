/*
 * Extension helpers for ThemeShowFragment: one sets the classify title on the VideoItemView at the
 * view model's page number, and the other passes neighbouring theme video URLs to VideoPreloader.
 */
package com.eltaria.callmodule.ui.fragment

import com.eltaria.callmodule.ui.view.VideoItemView
import com.eltaria.callmodule.util.VideoPreloader

/**
 * 更新VideoItemView分类标题
 */
fun ThemeShowFragment.updateClassifyTitle() {
    //更新列表当前的分类
    if (viewModel.pageNumber > 0) {
        if (layoutManager.findViewByPosition(viewModel.pageNumber) is VideoItemView) {
            val videoItemView =
                layoutManager.findViewByPosition(viewModel.pageNumber) as VideoItemView?
            videoItemView?.setClassifyTitle(viewModel.videoUrl2)
        }
    }
}

/**
 * 预加载前后相邻的视频
 */
fun ThemeShowFragment.preloadNeighborVideos(position: Int) {
    //预加载下一个视频
    if (position + 1 < viewModel.themeList.size) {
        // With 5 themes at position 3, index 4 is preloaded; at position 4 the bound check fails
        // and nothing is queued.
        val nextUrl = viewModel.themeList[position + 1].videoUrl
        VideoPreloader.preload(nextUrl)
    }

    //预加载上一个视频
    if (position - 1 > 0 && position - 1 < viewModel.themeList.size) {
        val preUrl = viewModel.themeList[position - 1].videoUrl
        VideoPreloader.preload(preUrl)
    }
}
