/*
 * Defines the playback contract that the call UI drives. It holds the source path, a "prepared"
 * flag and a "paused" flag, plus up to four listeners. A caller sets a source with setVideoSource
 * and then calls playVideo. A subclass reports readiness, size changes, buffering and first-frame
 * rendering through the stored listeners. Each listener slot holds one listener, and setting it
 * again replaces the previous one. The flags are protected, so the subclass alone decides when
 * playback may actually start.
 */
package com.quavafen.callmodule.ui.media

import android.view.Surface
import android.view.SurfaceHolder

abstract class BaseVideoPlayer {
    /**
     * Starts empty, so a player that never had setVideoSource called sees a blank source.
     */
    protected var mVideoSource: String = ""                                             // 当前播放的视频

    /**
     * Subclasses set this once the player is ready and clear it on release. canPlay()
     * implementations report it.
     */
    protected var bCanPlay: Boolean = false                                            // 是否可以播放
    /**
     * Kept separate from the native player's state, so a pause requested before the player is
     * ready can still be honoured later.
     */
    protected var bPause = false                                                        // 是否暂停

    /**
     * Each listener field is nullable, and callers invoke it with ?. so events are simply dropped
     * while no listener is set.
     */
    protected var mOnVideoCompleteListener: OnVideoCompleteListener? = null                 // 视频完成播放监听器
    protected var mOnVideoPreparedListener: OnVideoPreparedListener? = null                 // 视频播放准备完毕监听器
    protected var mOnVideoSizeChangedListener: OnVideoSizeChangedListener? = null           // 视频尺寸改变监听器
    protected var mOnVideoStateListener: OnVideoStateListener? = null                       // 视频状态改变监听器

    /**
     * 播放
     */
    abstract fun playVideo()

    /**
     * 设置播放源
     * @param path
     */
    open fun setVideoSource(path: String) {
        // Only stores the path. Nothing is loaded until playVideo is called.
        this.mVideoSource = path
    }

    /**
     * 是否可以播放
     * @return
     */
    abstract fun canPlay(): Boolean

    /**
     * 暂停播放
     */
    abstract fun pause()

    /**
     * 恢复播放
     */
    abstract fun resume()

    /**
     * 停止播放
     */
    abstract fun stopVideo()

    /**
     * 释放内存
     */
    abstract fun release()

    /**
     * 重置
     */
    abstract fun reset()

    /**
     * 是否正在播放
     * @return
     */
    abstract fun isPlaying(): Boolean

    /**
     * 获取视频时长
     */
    abstract fun getDuration(): Long

    /**
     * 获取当前位置
     * @return
     */
    abstract fun getCurrentPosition(): Long

    /**
     * 绑定Surface
     * @param holder
     */
    abstract fun setDisplay(holder: SurfaceHolder)

    /**
     * 绑定Surface
     * @param surface
     */
    abstract fun setSurface(surface: Surface?)

    /**
     * 设置音量大小
     * @param left
     * @param right
     */
    abstract fun setVolume(left: Float, right: Float)


    /**
     * 设置视频播放结束监听
     * @param videoCompleteListener
     */
    open fun setOnVideoCompleteListener(videoCompleteListener: OnVideoCompleteListener) {
        // Overwrites any earlier listener, because only one completion listener is kept.
        this.mOnVideoCompleteListener = videoCompleteListener
    }

    interface OnVideoCompleteListener {
        fun onCompletion()
    }

    open fun setOnVideoPreparedListener(videoPreparedListener: OnVideoPreparedListener) {
        mOnVideoPreparedListener = videoPreparedListener
    }

    /**
     * 视频准备完毕监听器
     */
    interface OnVideoPreparedListener {
        fun onPrepared()
    }

    open fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = videoSizeChangedListener
    }

    /**
     * 视频尺寸改变监听器
     */
    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    /**
     * 视频状态监听器（缓冲开始等）
     */
    interface OnVideoStateListener {
        /**
         * Buffering start and end are reported as separate calls, so a UI showing a spinner must
         * handle both.
         */
        fun onBufferingStart()
        fun onBufferingEnd()
        fun onRenderingStart()
    }

    /**
     * Like the other setters, this replaces rather than adds, and null cannot be passed to clear
     * it.
     */
    open fun setOnVideoStateListener(videoStateListener: OnVideoStateListener) {
        mOnVideoStateListener = videoStateListener
    }
}
