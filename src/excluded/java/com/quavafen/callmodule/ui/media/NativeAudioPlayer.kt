/*
 * Plays one audio file at a time through Android's MediaPlayer. Most player operations run on a
 * private HandlerThread: most public methods only store the source or post a message code, and
 * MediaHandler then calls setDataSource, prepareAsync, start, pause, stop, reset or release in the
 * order the messages arrive. MediaPlayer callbacks feed back into the same queue. Prepared and
 * seek-complete post START, and completion posts REPLAY when looping. The caller's listeners are
 * handed to ThreadUtils2.runInUiThread. bCanPlay is set on prepare and cleared on reset or
 * release, and it gates seeking, starting and isPlaying.
 */
package com.quavafen.callmodule.ui.media

import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.ThreadUtils2
import unnamed.ErrorFormatter
import java.io.IOException

/**
 * desc : 系统MediaPlayer的音频播放器
 */
class NativeAudioPlayer : BaseAudioPlayer() {

    /**
     * Only the handler thread sets this to null, on RELEASE. seekTo, setVolume, isPlaying and
     * getDurationNoFormat read it on the caller's thread.
     */
    private var mMediaPlayer: MediaPlayer? = null
    private var mHandler: Handler? = null
    private var mHandlerThread: HandlerThread? = null
    private var mOnStartListener: OnStartListener? = null
    private var mOnErrorListener: OnErrorListener? = null
    private var mOnCompletedListener: OnCompletedListener? = null

    /**
     * 播放准备就绪监听
     */
    private val mPreparedListener = MediaPlayer.OnPreparedListener {
        // Finishing preparation is what enables bCanPlay, so a START handled before this point
        // does nothing; playback begins from the START posted here.
        bCanPlay = true
        mHandler?.sendEmptyMessage(START)
    }

    /**
     * 播放完毕监听
     */
    private val mCompletedListener = MediaPlayer.OnCompletionListener {
        // With looping on, REPLAY restarts from zero on the handler thread; the completion
        // listeners are still told each time the file ends, looping or not.
        if (bLooping) {
            mHandler?.sendEmptyMessage(REPLAY)
        }
        ThreadUtils2.runInUiThread({
            mOnCompletedListener?.onPlayCompleted()
            mPlayStateListener?.onComplete()
        })
    }

    /**
     * 播放异常监听
     */
    private val mErrorListener = MediaPlayer.OnErrorListener { mediaPlayer, i, j ->
        ThreadUtils2.runInUiThread({
            mOnErrorListener?.onError(ErrorFormatter.builderOf(i).append(StringDecoder.decode("")).append(j).toString())
        })
        // Returning false tells MediaPlayer that the error was not handled, so it goes on to call
        // the completion listener as well.
        false
    }

    /**
     * 跳转完成监听
     */
    private val mOnSeekCompleteListener = MediaPlayer.OnSeekCompleteListener {
        // Each finished seek posts START, so seekTo also resumes a paused track.
        mHandler?.sendEmptyMessage(START)
    }

    /**
     * Each instance creates its own thread and player here, and release must be called to end that
     * thread.
     */
    init {
        mHandlerThread = HandlerThread(StringDecoder.decode(""))
        mHandlerThread?.start()
        mHandler = MediaHandler(mHandlerThread?.looper)
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.setOnPreparedListener(mPreparedListener)
        mMediaPlayer?.setOnCompletionListener(mCompletedListener)
        mMediaPlayer?.setOnErrorListener(mErrorListener)
        mMediaPlayer?.setOnSeekCompleteListener(mOnSeekCompleteListener)
    }

    /**
     * 跳转到指定位置播放
     *
     * @param pos 跳转到的目标位置
     */
    override fun seekTo(pos: Int) {
        // Seeking is ignored until preparation has finished; the seek runs on the caller's thread,
        // and its completion posts START.
        if (mMediaPlayer != null && canPlay()) {
            try {
                mMediaPlayer?.seekTo(pos)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置是否可以循环播放
     *
     * @param looping 是否可以循环播放,true为可循环;false为不可循环
     */
    override fun setLooping(looping: Boolean) {
        this.bLooping = looping
    }

    override fun canPlay(): Boolean {
        return bCanPlay
    }

    /**
     * 设置播放手机外放音量
     *
     * @param left  左侧音量
     * @param right 右侧音量
     */
    override fun setVolume(left: Float, right: Float) {
        mMediaPlayer?.setVolume(left, right)
    }

    /**
     * 开始播放
     *
     * @param path 音频文件地址
     */
    override fun playAudio(path: String?) {
        // Null or empty paths are dropped, and the current source stays as it was.
        if (TextUtils.isEmpty(path)) {
            return
        }
        mAudioSource = path
        // setDataSource needs the player in its idle state, so a second track needs reset() posted
        // first; both go through the same queue, so calling reset before playAudio keeps that
        // order.
        mHandler?.sendEmptyMessage(PLAY)
    }

    override fun isPlaying(): Boolean {
        // Gives false when there is no player, when it is not yet prepared, or when the player
        // throws.
        return mMediaPlayer?.let {
            if (canPlay()) {
                try {
                    mMediaPlayer!!.isPlaying
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
        } ?: false
    }

    /**
     * 重置播放状态
     */
    override fun reset() {
        mHandler?.sendEmptyMessage(RESET)
    }

    /**
     * 暂停播放
     */
    override fun pause() {
        mHandler?.sendEmptyMessage(PAUSE)
    }

    /**
     * 恢复播放
     */
    override fun resume() {
        mHandler?.sendEmptyMessage(START)
    }

    /**
     * 停止播放
     */
    fun stop() {
        // stop and stopAudio both post STOP; the handler stops the player only if it is playing
        // and leaves bCanPlay unchanged.
        mHandler?.sendEmptyMessage(STOP)
    }

    override fun stopAudio() {
        mHandler?.sendEmptyMessage(STOP)
    }

    /**
     * 释放播放器
     */
    override fun release() {
        // RELEASE is queued before quitSafely, and quitSafely still delivers messages already due,
        // so the release runs before the thread ends; messages posted after that are dropped.
        mHandler?.sendEmptyMessage(RELEASE)
        mHandlerThread?.quitSafely()
    }

    /**
     * 播放器消息处理
     */
    inner class MediaHandler(looper: Looper?) : Handler(looper!!) {

        /**
         * 处理播放操作任务
         *
         * @param msg 消息
         */
        override fun handleMessage(msg: Message) {
            // This runs on the player's HandlerThread, so the cases never overlap. Each case
            // checks for a null player because a RELEASE earlier in the queue may already have
            // cleared it.
            when (msg.what) {
                PLAY -> {
                    if (mMediaPlayer != null) {
                        try {
                            // Only IOException is caught here; prepareAsync then leads to the
                            // prepared listener, which enables playback and posts START.
                            mMediaPlayer?.setDataSource(mAudioSource)
                            mMediaPlayer?.prepareAsync()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                STOP -> {
                    if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                        mMediaPlayer!!.stop()
                    }
                }
                RELEASE -> {
                    if (mMediaPlayer != null) {
                        mMediaPlayer!!.release()
                        // Clearing bCanPlay and the reference keeps later START, seek and
                        // isPlaying calls away from the released player.
                        bCanPlay = false
                        mMediaPlayer = null
                    }
                }
                REPLAY -> {
                    if (mMediaPlayer != null) {
                        try {
                            // Restarts from position 0 without going through START, so bCanPlay is
                            // not checked and the start listener is not called again; only onPlay
                            // is reported.
                            mMediaPlayer!!.seekTo(0)
                            mMediaPlayer!!.start()
                            if (mPlayStateListener != null) {
                                ThreadUtils2.runInUiThread({
                                    mPlayStateListener?.onPlay()
                                })
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }
                START -> {
                    if (mMediaPlayer != null && canPlay()) {
                        // The start listener gets the duration in milliseconds, read when the
                        // posted block runs, each time START plays.
                        mMediaPlayer!!.start()
                        ThreadUtils2.runInUiThread({
                            if (mOnStartListener != null) {
                                mOnStartListener!!.onStart(mMediaPlayer!!.duration)
                            }
                            if (mPlayStateListener != null) {
                                mPlayStateListener!!.onPlay()
                            }
                        })
                    }
                }
                PAUSE -> {
                    if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                        mMediaPlayer!!.pause()
                        if (mPlayStateListener != null) {
                            ThreadUtils2.runInUiThread({
                                mPlayStateListener?.onPause()
                            })
                        }
                    }
                }
                RESET -> {
                    if (mMediaPlayer != null) {
                        try {
                            if (isPlaying()) {
                                mMediaPlayer!!.stop()
                            }
                            mMediaPlayer!!.reset()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // bCanPlay is cleared even if reset threw, because after a reset the
                        // player needs a new source and preparation before START can act.
                        bCanPlay = false
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * 获取剩余播放时长(未格式化的毫秒值)
     *
     * @return 毫秒时间
     */
    fun getDurationNoFormat(): Int {
        // The remaining time is duration minus position: for example, 30000 - 12000 gives 18000
        // ms. With no player it is 0.
        return if (mMediaPlayer != null) {
            val duration = mMediaPlayer!!.duration
            val startTime = mMediaPlayer!!.currentPosition
            duration - startTime
        } else 0
    }

    interface OnStartListener {
        fun onStart(duration: Int)
    }

    fun setOnPrepareListener(mOnPrepareListener: OnStartListener?) {
        this.mOnStartListener = mOnPrepareListener
    }

    interface OnErrorListener {
        fun onError(msg: String?)
    }

    fun setOnErrorListener(mOnErrorListener: OnErrorListener?) {
        this.mOnErrorListener = mOnErrorListener
    }

    interface OnCompletedListener {
        fun onPlayCompleted()
    }

    fun setOnCompletedListener(onCompletedListener: OnCompletedListener?) {
        this.mOnCompletedListener = onCompletedListener
    }

    companion object {

        /**
         * Message codes for MediaHandler; they only need to differ from one another.
         */
        private val PLAY = 0x002
        private val STOP = 0x004
        private val START = 0x008
        private val PAUSE = 0x010
        private val RELEASE = 0x020
        private val REPLAY = 0x040
        private val RESET = 0x080
    }
}
