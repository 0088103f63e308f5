/*
 * Wraps an Android MediaPlayer behind BaseVideoPlayer and turns each public control call into a
 * message for MediaHandler, which then acts on the player. Playback begins with playVideo posting
 * PLAY, which sets the source and prepares asynchronously. The prepared listener then sets
 * bCanPlay and posts START unless bPause is set, and completion posts REPLAY so the clip loops.
 * The callers, listeners and handler all share bCanPlay and bPause, and reset and release clear
 * bCanPlay.
 */
package com.eltaria.callmodule.ui.media

import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder

import com.eltaria.callshow.StringDecoder

/**
 * nativeplayer：封装MediaPlayer
 */
class NativeVideoPlayer : BaseVideoPlayer() {
    // 播放状态控制
    private var mHandlerThread: HandlerThread? = null
    private var mHandler: Handler? = null
    private var mMediaPlayer: MediaPlayer? = null

    // 准备监听
    private val mPreparedListener = MediaPlayer.OnPreparedListener { mp ->
        if (mOnVideoPreparedListener != null) {
            mOnVideoPreparedListener!!.onPrepared()
        }
        bCanPlay = true
        if (!bPause) {
            mHandler?.sendEmptyMessage(START)
        }
    }

    // 播放完成监听
    private val mCompletedListener =
        MediaPlayer.OnCompletionListener { mp -> mHandler?.sendEmptyMessage(REPLAY) }

    // 播放出错监听
    private val mErrorListener = MediaPlayer.OnErrorListener { mp, what, extra -> false }

    init {
        mHandlerThread = HandlerThread(StringDecoder.decode(""))
        if (mHandlerThread != null) mHandlerThread!!.start()
        // MediaHandler is bound to the main looper, so every player operation it performs runs on
        // the main thread whichever thread calls playVideo, pause and the rest.
        mHandler = MediaHandler(Looper.getMainLooper())

        // 初始化MediaPlayer
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.let {
            // 设置准备监听
            it.setOnPreparedListener(mPreparedListener)
            // Completion posts REPLAY, which seeks to 0 and starts again, so playback loops;
            // because the error listener returns false, MediaPlayer also calls this listener after
            // an error.
            it.setOnCompletionListener(mCompletedListener)
            it.setOnErrorListener(mErrorListener)
            it.setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener { mp, width, height ->
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener!!.onVideoSizeChanged(width, height)
                }
            })
            // 设置信息监听
            it.setOnInfoListener(MediaPlayer.OnInfoListener { mp, what, extra ->
                when (what) {
                    701 -> if (mOnVideoStateListener != null) {
                        mOnVideoStateListener!!.onBufferingStart()
                    }

                    702 -> if (mOnVideoStateListener != null) {
                        mOnVideoStateListener!!.onBufferingEnd()
                    }

                    3 -> if (mOnVideoStateListener != null) {
                        mOnVideoStateListener!!.onRenderingStart()
                    }
                }
                false
            })
        }
    }

    /**
     * 设置渲染Surface
     */
    override fun setSurface(surface: Surface?) {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.setSurface(surface)
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.setDisplay(holder)
        }
    }

    override fun setVolume(left: Float, right: Float) {
        mMediaPlayer!!.setVolume(left, right)
    }

    /**

     * Handler内部类
     */
    inner class MediaHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Stops only while playing, so a STOP before playback begins leaves the player as
                // it is.
                STOP -> if (mMediaPlayer != null) {
                    if (mMediaPlayer?.isPlaying == true) {
                        mMediaPlayer?.stop()
                    }
                }

                PAUSE -> {
                    mMediaPlayer?.pause()
                }

                START -> {
                    // canPlay blocks starting before preparation completes or after reset or
                    // release.
                    if (mMediaPlayer != null && canPlay()) {
                        mMediaPlayer?.start()
                    }

                }

                RESET -> {
                    mMediaPlayer?.let {
                        try {
                            // isPlaying returns false when bCanPlay is false, so before
                            // preparation finishes stop is skipped and reset alone returns the
                            // player to its idle state.
                            if (isPlaying()) {
                                mMediaPlayer?.stop()
                            }
                            mMediaPlayer?.reset()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // Clearing bCanPlay makes START do nothing until the next PLAY completes
                        // preparation.
                        bCanPlay = false
                    }
                }

                RELEASE -> {
                    if (mMediaPlayer != null) {
                        mMediaPlayer?.release()
                        bCanPlay = false
                    }
                }

                // setDataSource needs the player in its idle state, so a second playVideo needs
                // reset first; a failure here is only printed and the prepared listener never
                // fires.
                PLAY -> if (mMediaPlayer != null) {
                    try {
                        mMediaPlayer?.setDataSource(mVideoSource)
                        mMediaPlayer?.prepareAsync()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                REPLAY -> {
                    if (mMediaPlayer != null) {
                        try {
                            // Seeking to 0 before start plays the clip again from the beginning;
                            // an IllegalStateException is only printed.
                            mMediaPlayer?.seekTo(0)
                            mMediaPlayer?.start()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun playVideo() {
        // A null or empty source posts nothing, so no preparation starts.
        if (TextUtils.isEmpty(mVideoSource)) return
        mHandler?.sendEmptyMessage(PLAY)
    }

    override fun stopVideo() {
        mHandler?.sendEmptyMessage(STOP)
    }

    override fun pause() {
        // bPause is set before posting so that a preparation finishing in between does not start
        // playback on its own.
        bPause = true
        mHandler?.sendEmptyMessage(PAUSE)
    }

    override fun resume() {
        bPause = false
        mHandler?.sendEmptyMessage(START)
    }

    override val currentPosition: Long
        get() = 0

    override fun getDuration(): Long {
        // Returns the player's duration in milliseconds widened to Long, or 0 when there is no
        // player.
        return if (mMediaPlayer != null) mMediaPlayer!!.duration.toLong() else 0
    }

    override fun reset() {
        mHandler?.sendEmptyMessage(RESET)
    }

    override fun release() {
        // RELEASE goes to the main-looper handler, so quitting mHandlerThread does not drop it.
        mHandler?.sendEmptyMessage(RELEASE)
        mHandlerThread?.quitSafely()
    }

    override fun isPlaying(): Boolean {
        var bPlaying = false
        // Checking canPlay first avoids querying the player before preparation or after reset and
        // release; any exception is printed and false returned.
        if (mMediaPlayer != null && canPlay()) {
            try {
                if (mMediaPlayer != null) {
                    bPlaying = mMediaPlayer!!.isPlaying
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bPlaying
    }

    override fun canPlay(): Boolean {
        return bCanPlay
    }

    companion object {
        /**
         * Each code is a distinct value, and MediaHandler matches them by equality only.
         */
        private const val STOP = 4
        private const val PLAY = 2
        private const val REPLAY = 64
        private const val START = 8
        private const val PAUSE = 16
        private const val RELEASE = 32
        private const val RESET = 128
    }
}
