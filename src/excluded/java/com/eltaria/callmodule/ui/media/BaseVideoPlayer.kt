/*
 * Defines the contract a video player must meet and holds the state its subclasses share: the
 * source path, one slot per listener kind, and the flags bPause and bCanPlay. Callers set
 * listeners and a source through the open setters, then drive playback through the abstract
 * methods; in IjkVideoPlayer the two flags decide whether finishing preparation starts playback.
 */
package com.eltaria.callmodule.ui.media

import android.view.Surface
import android.view.SurfaceHolder

abstract class BaseVideoPlayer {
    /**
     * Set by pause and cleared by resume in IjkVideoPlayer; while it is true, finishing
     * preparation does not start playback.
     */
    protected var bPause: Boolean = false
    /**
     * Becomes true once preparation completes and false after release; resume only starts playback
     * while it is true.
     */
    protected var bCanPlay: Boolean = false
    /**
     * Empty by default, and IjkVideoPlayer.playVideo returns at once for a blank source.
     */
    protected var mVideoSource: String = ""
    /**
     * Each listener stays null until set and a setter replaces the previous one; subclasses call
     * them with safe calls, so an event with no listener is dropped.
     */
    protected var mOnVideoCompleteListener: OnVideoCompleteListener? = null
    protected var mOnVideoPreparedListener: OnVideoPreparedListener? = null
    protected var mOnVideoSizeChangedListener: OnVideoSizeChangedListener? = null
    protected var mOnVideoStateListener: OnVideoStateListener? = null

    interface OnVideoCompleteListener {
        fun onCompletion()
    }

    interface OnVideoPreparedListener {
        fun onPrepared()
    }

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    interface OnVideoStateListener {
        /**准备进入渲染状态(MEDIA_INFO_VIDEO_RENDERING_START)*/
        fun onRenderingStart()

        /**开始缓冲(MEDIA_INFO_BUFFERING_START)*/
        fun onBufferingStart()

        /**结束缓冲(MEDIA_INFO_BUFFERING_END)*/
        fun onBufferingEnd()
    }


    open fun setOnVideoCompleteListener(videoCompleteListener: OnVideoCompleteListener) {
        mOnVideoCompleteListener = videoCompleteListener
    }

    open fun setOnVideoPreparedListener(videoPreparedListener: OnVideoPreparedListener) {
        mOnVideoPreparedListener = videoPreparedListener
    }

    open fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = videoSizeChangedListener
    }

    open fun setOnVideoStateListener(videoStateListener: OnVideoStateListener) {
        mOnVideoStateListener = videoStateListener
    }

    open fun setVideoSource(path: String) {
        mVideoSource = path
    }

    abstract fun reset()

    abstract fun release()

    abstract fun playVideo()

    abstract fun setDisplay(holder: SurfaceHolder)

    abstract fun setSurface(surface: Surface?)

    abstract fun pause()

    abstract fun resume()

    abstract fun stopVideo()

    abstract fun isPlaying(): Boolean

    abstract fun setVolume(left: Float, right: Float)

    abstract fun canPlay(): Boolean

    abstract fun getCurrentPosition(): Long

    abstract fun getDuration(): Long
}
