/*
 * Plays one audio source through a single MediaPlayer, routing nearly every control call as a
 * message to a handler on a private HandlerThread so that prepare, start, pause, stop, reset and
 * release run there one at a time in posting order. playAudio stores the path and posts PLAY, the
 * handler sets the data source and calls prepareAsync, and the prepared callback sets bCanPlay and
 * posts START. seekTo and isPlaying call the MediaPlayer directly on the caller's thread instead.
 * Listener notifications are moved to the UI thread through UiTaskUtils.runInUiThread, and
 * bCanPlay gates START, seekTo and isPlaying.
 */
package com.eltaria.callmodule.ui.media

import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.telravik.tool.utils.UiTaskUtils
import com.eltaria.callshow.StringDecoder
import java.io.IOException
import unnamed.AdWorkerUtils

/**
 * 用原生播放器播放音乐片段
 */
@Suppress("unused")
class NativeAudioPlayer: BaseAudioPlayer() {
    /**
     * MediaPlayer状态回调接口
     */
    private var mOnStartListener: OnStartListener? = null
    private var mOnCompletedListener: OnCompletedListener? = null
    private var mOnErrorListener: OnErrorListener? = null

    /**
     * Stores the listener that START calls on the UI thread, after preparation or a completed
     * seek, with the track duration in milliseconds.
     */
    fun setOnPrepareListener(mOnPrepareListener: OnStartListener?) {
        this.mOnStartListener = mOnPrepareListener
    }

    fun setOnCompletedListener(listener: OnCompletedListener?) {
        this.mOnCompletedListener = listener
    }

    fun setOnErrorListener(mOnErrorListener: OnErrorListener?) {
        this.mOnErrorListener = mOnErrorListener
    }

    /**
     * Runs when prepareAsync finishes and sets bCanPlay first, so the START message it posts
     * passes the canPlay check.
     */
    private val mPreparedListener: MediaPlayer.OnPreparedListener = MediaPlayer.OnPreparedListener {
        bCanPlay = true
        mHandler?.sendEmptyMessage(START)
    }

    /**
     * When looping, REPLAY is queued to restart from 0, and the completion listeners are still
     * notified on every pass.
     */
    private val mCompletedListener: MediaPlayer.OnCompletionListener = MediaPlayer.OnCompletionListener {
        if (bLooping) {
            mHandler?.sendEmptyMessage(REPLAY)
        }
        UiTaskUtils.runInUiThread {
            mOnCompletedListener?.onPlayCompleted()
            mPlayStateListener?.onComplete()
        }
    }

    /**
     * The error text is what, then a decoded separator, then extra. Returning false lets
     * MediaPlayer call the completion listener afterwards, so a looping player also posts REPLAY
     * after an error.
     */
    private val mErrorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
        UiTaskUtils.runInUiThread {
            mOnErrorListener?.onError(
                AdWorkerUtils.stringBuilderOf(what).append(StringDecoder.decode("")).append(extra).toString()
            )
        }
        false
    }

    /**
     * Every finished seek posts START, so seekTo also resumes playback when the player can play.
     */
    private val mOnSeekCompleteListener = MediaPlayer.OnSeekCompleteListener { mHandler?.sendEmptyMessage(START) }

    /**
     * Bound to the looper of mHandlerThread, so all posted messages run on that one thread in the
     * order they were sent.
     */
    private var mHandler: Handler? = null
    private var mHandlerThread: HandlerThread? = null

    interface OnStartListener {
        fun onStart(duration: Int)
    }

    interface OnCompletedListener {
        fun onPlayCompleted()
    }

    interface OnErrorListener {
        fun onError(msg: String?)
    }

    private var mMediaPlayer: MediaPlayer? = null

    /**
     * Returns the remaining time as duration minus current position, for example 30000 - 12000 =
     * 18000 ms, or 0 once RELEASE has cleared the player.
     */
    fun getDurationNoFormat(): Int {
        return if (mMediaPlayer != null) {
            val temp = mMediaPlayer!!
            temp.duration - temp.currentPosition
        } else {
            0
        }
    }

    /**
     * The thread is started before its looper is read, because MediaHandler requires a non-null
     * looper.
     */
    init {
        mHandlerThread = HandlerThread(StringDecoder.decode("")).apply {
            start()
            mHandler = MediaHandler(looper)
        }
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.let { media ->
            media.setOnPreparedListener(mPreparedListener)
            media.setOnCompletionListener(mCompletedListener)
            media.setOnErrorListener(mErrorListener)
            media.setOnSeekCompleteListener(mOnSeekCompleteListener)
        }
    }

    override fun setVolume(left: Float, right: Float) {
        mMediaPlayer?.setVolume(left, right)
    }

    /**
     * A null or empty path is ignored; otherwise mAudioSource is read later on the handler thread
     * when PLAY runs.
     */
    override fun playAudio(path: String?) {
        if (TextUtils.isEmpty(path)) return
        mAudioSource = path
        mHandler?.sendEmptyMessage(PLAY)
    }

    override fun pause() {
        mHandler?.sendEmptyMessage(PAUSE)
    }

    override fun stopAudio() {
        mHandler?.sendEmptyMessage(STOP)
    }

    /**
     * RELEASE is queued before quitSafely, so it still runs; messages posted after the quit are
     * not delivered, which makes later control calls do nothing.
     */
    override fun release() {
        mHandler?.sendEmptyMessage(RELEASE)
        mHandlerThread?.quitSafely()
    }

    override fun resume() {
        mHandler?.sendEmptyMessage(START)
    }

    /**
     * Runs on the caller's thread and does nothing until preparation has set bCanPlay.
     */
    override fun seekTo(pos: Int) {
        if (mMediaPlayer == null || !canPlay()) return
        try {
            mMediaPlayer?.seekTo(pos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports false before preparation and after RESET or RELEASE, and also when the platform call
     * throws.
     */
    override fun isPlaying(): Boolean {
        if (mMediaPlayer == null || !canPlay()) return false
        try {
            return mMediaPlayer!!.isPlaying
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun reset() {
        mHandler?.sendEmptyMessage(RESET)
    }

    /**
     * bCanPlay becomes true when preparation finishes and false on RESET and RELEASE.
     */
    override fun canPlay(): Boolean {
        return bCanPlay
    }

    fun stop() {
        mHandler?.sendEmptyMessage(STOP)
    }

    /**
     * The flag is read on each completion to decide whether to post REPLAY.
     */
    override fun setLooping(looping: Boolean) {
        bLooping = looping
    }

    inner class MediaHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // setDataSource is only valid on a new player or one returned to Idle by RESET.
                PLAY ->
                    try {
                        mMediaPlayer?.let { media ->
                            media.setDataSource(mAudioSource)
                            media.prepareAsync()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                // Pauses only while playing, and onPause reaches the state listener on the UI
                // thread.
                PAUSE ->
                    mMediaPlayer?.let { media ->
                        if (media.isPlaying) {
                            media.pause()
                            mPlayStateListener?.apply {
                                UiTaskUtils.runInUiThread {
                                    onPause()
                                }
                            }
                        }
                    }
                // A stopped MediaPlayer has to be prepared again before it can start.
                STOP ->
                    mMediaPlayer?.let { temp ->
                        if (temp.isPlaying) {
                            temp.stop()
                        }
                    }
                // Releases the player and nulls the field, so messages handled afterwards find no
                // player and do nothing.
                RELEASE ->
                    mMediaPlayer?.let { temp ->
                        temp.release()
                        bCanPlay = false
                        mMediaPlayer = null
                    }
                // The duration is read on the UI thread when onStart is delivered, not when start
                // is called.
                START ->
                    if (mMediaPlayer != null && canPlay()) {
                        mMediaPlayer!!.start()
                        UiTaskUtils.runInUiThread {
                            mOnStartListener?.onStart(mMediaPlayer!!.duration)
                            mPlayStateListener?.onPlay()
                        }
                    }
                // seekTo(0) also fires the seek-complete listener, which posts START, so the start
                // and play callbacks can run a second time.
                REPLAY ->
                    mMediaPlayer?.apply {
                        try {
                            seekTo(0)
                            start()
                            mPlayStateListener?.apply {
                                UiTaskUtils.runInUiThread {
                                    onPlay()
                                }
                            }
                        } catch (ex: IllegalStateException) {
                            ex.printStackTrace()
                        }
                    }
                // Returns the player to Idle and clears bCanPlay, so a following PLAY can set a
                // new data source.
                RESET ->
                    mMediaPlayer?.let { temp ->
                        try {
                            if (this@NativeAudioPlayer.isPlaying()) {
                                temp.stop()
                            }
                            temp.reset()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        bCanPlay = false
                    }
            }
        }
    }

    /**
     * Message codes are PLAY = 2 and powers of two from 4 to 128; they are only compared for
     * equality in handleMessage.
     */
    companion object {
        private const val PLAY = 2
        private const val STOP = 1 shl 2
        private const val START = 1 shl 3
        private const val PAUSE = 1 shl 4
        private const val RELEASE = 1 shl 5
        private const val REPLAY = 1 shl 6
        private const val RESET = 1 shl 7
    }
}
