/*
 * Creates video players: both factory methods return a new IjkVideoPlayer built from the given
 * context.
 */
package com.eltaria.callmodule.ui.media

import android.content.Context

/**
 * 视频播放器创建工厂
 */
object VideoPlayerFactory {

    // 默认播放器
    fun createDefaultVideoPlayer(context: Context): BaseVideoPlayer {
        // 默认使用Ijk播放器
        return IjkVideoPlayer(context)
    }


    fun createVideoPlayer(context: Context): BaseVideoPlayer {
        // 默认使用Ijk播放器
        return IjkVideoPlayer(context)
    }
}
