/*
 * Plays a looping video source through an IjkMediaPlayer behind the BaseVideoPlayer contract. The
 * init block creates the player, applies a fixed option set and forwards its prepared, size, info
 * and seek-complete callbacks to whichever base listeners are set. playVideo starts an
 * asynchronous prepare; when it ends, bCanPlay turns true and playback starts unless pause came
 * first. Because pause and resume keep bPause in step, a pause issued during preparation still
 * holds.
 */
package com.eltaria.callmodule.ui.media

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder
import com.blankj.utilcode.util.LogUtils
import com.eltaria.callshow.StringDecoder
import java.io.IOException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer(context: Context) : BaseVideoPlayer() {
    /**
     * Assigned in the init block, which runs after the property initializers; the prepared
     * listener below only reads it when the callback fires, by which time it is set.
     */
    private var mIjkPlayer: AbstractMediaPlayer
    /**
     * The listener is notified before bCanPlay is set, so a listener that calls canPlay during
     * onPrepared still sees false.
     */
    private val mOnPreparedListener =
        IMediaPlayer.OnPreparedListener { mp ->
            mOnVideoPreparedListener?.onPrepared()
            bCanPlay = true
            if (!bPause) mIjkPlayer.start()
        }

    /**
     * Each call pairs an option category with a name from StringDecoder and a fixed value, and
     * only an IjkMediaPlayer receives them. Some values are products: 10 * 1024 = 10240 and 10 *
     * 50 * 1024 = 512000.
     */
    private fun setOption(player: AbstractMediaPlayer) {
        if (player is IjkMediaPlayer) {
            val ijkPlayer = player
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), (10 * 1024).toLong())
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 5L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 10 * 50 * 1024L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 60L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 7L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 842225234L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 0L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 0L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, StringDecoder.decode(""), 8L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 100L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 0L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1L)
        }
    }

    override fun canPlay(): Boolean {
        return bCanPlay
    }

    override fun getCurrentPosition(): Long {
        return mIjkPlayer.getCurrentPosition()
    }

    override fun getDuration(): Long {
        return mIjkPlayer.getDuration()
    }

    override fun isPlaying(): Boolean {
        return mIjkPlayer.isPlaying()
    }

    override fun pause() {
        bPause = true
        mIjkPlayer.pause()
    }

    /**
     * Does nothing for a blank source. Looping is switched on before prepareAsync, and the outcome
     * arrives through mOnPreparedListener; an IOException resets the player instead.
     */
    override fun playVideo() {
        if (mVideoSource.isBlank()) {
            return
        }
        try {
            mIjkPlayer.setDataSource(mVideoSource)
            mIjkPlayer.setLooping(true)
            mIjkPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            reset()
        }
    }

    /**
     * Clearing bCanPlay keeps a later resume from calling start on the released player.
     */
    override fun release() {
        mIjkPlayer.release()
        bCanPlay = false
    }

    /**
     * Stops only when playing, then resets and applies the options again so the next prepare runs
     * with the same settings as the first; any exception is printed and logged, not thrown.
     */
    override fun reset() {
        try {
            if (mIjkPlayer.isPlaying()) {
                mIjkPlayer.stop()
            }
            mIjkPlayer.reset()
            setOption(mIjkPlayer)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(StringDecoder.decode(""))
        }
    }

    /**
     * Clears bPause first, so if preparation is still running the prepared listener will start
     * playback; exceptions from start are swallowed.
     */
    override fun resume() {
        bPause = false
        if (canPlay()) {
            try {
                mIjkPlayer.start()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        mIjkPlayer.setDisplay(holder)
    }

    override fun setSurface(surface: Surface?) {
        mIjkPlayer.setSurface(surface)
    }

    override fun setVolume(left: Float, right: Float) {
        mIjkPlayer.setVolume(left, right)
    }

    override fun stopVideo() {
        mIjkPlayer.stop()
    }

    init {
        mIjkPlayer = IjkMediaPlayer()

        setOption(mIjkPlayer)

        mIjkPlayer.setOnPreparedListener(mOnPreparedListener)
        // Only width and height reach the listener; the sample aspect ratio values are dropped.
        mIjkPlayer.setOnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
            mOnVideoSizeChangedListener?.onVideoSizeChanged(width, height)
        }
        // Maps three info codes to OnVideoStateListener calls and ignores the rest; it returns
        // false for every code.
        mIjkPlayer.setOnInfoListener { mp, what, extra ->
            when (what) {

                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    mOnVideoStateListener?.onRenderingStart()
                }

                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    mOnVideoStateListener?.onBufferingStart()
                }

                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    mOnVideoStateListener?.onBufferingEnd()
                }
            }
            false
        }
        mIjkPlayer.setOnSeekCompleteListener { mp ->
            mOnVideoCompleteListener?.onCompletion()
        }
    }
}
