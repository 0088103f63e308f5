/*
 * Implements the playback contract on an ijkplayer IjkMediaPlayer that is created once per
 * instance and configured with a fixed option set. playVideo hands the stored source to the player
 * and starts asynchronous preparation. The prepared callback then marks the player playable and
 * starts it, unless pause was called earlier. pause and resume toggle the shared bPause flag, and
 * resume restarts playback only after preparation. Native size, info and seek-complete events are
 * forwarded to the listeners held by the base class. reset stops and resets the native player and
 * reapplies the options so a new source can be given.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.StringDecoder
import java.io.IOException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer constructor(context: Context) : BaseVideoPlayer() {
    /**
     * Typed as AbstractMediaPlayer, so setOption checks that it really is an IjkMediaPlayer before
     * configuring it.
     */
    private var mIjkPlayer: AbstractMediaPlayer = IjkMediaPlayer()

    /**
     * Runs when prepareAsync finishes. The listener is notified before bCanPlay is set, so calling
     * canPlay() inside onPrepared still returns false. Checking bPause means a pause() issued
     * during preparation keeps the video stopped until resume().
     */
    private val mOnPreparedListener = IMediaPlayer.OnPreparedListener() {
        mOnVideoPreparedListener?.onPrepared()
        //播放器初始化完成后，播放视频
        this.bCanPlay = true
        if (!this.bPause) {
            this.mIjkPlayer.start()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc");
        };
    }


    init {
        // Options are applied here before any data source is set. reset() applies the same set
        // again.
        setOption(this.mIjkPlayer)
        this.mIjkPlayer.setOnPreparedListener(this.mOnPreparedListener);
        // Only width and height are forwarded, and the two sample-aspect arguments are dropped.
        this.mIjkPlayer.setOnVideoSizeChangedListener() { _, width: Int, height: Int, _, _ ->
            mOnVideoSizeChangedListener?.onVideoSizeChanged(width, height)
        }
        // Only the three listed info codes are forwarded, and all others are ignored. Returning
        // false reports the event as not handled.
        this.mIjkPlayer.setOnInfoListener() { _, what: Int, _ ->
            when (what) {
                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> mOnVideoStateListener?.onRenderingStart()
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> mOnVideoStateListener?.onBufferingStart()
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> mOnVideoStateListener?.onBufferingEnd()
            }
            false
        }
        this.mIjkPlayer.setOnSeekCompleteListener() {
            mOnVideoCompleteListener?.onCompletion()
        }
    }

    /**
     * Returns without doing anything for other player types. Option names come from StringDecoder
     * and the values are passed as written. This same set is applied at construction and after
     * every reset.
     */
    private fun setOption(player: AbstractMediaPlayer) {
        if (player !is IjkMediaPlayer) {
            return
        }
        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            StringDecoder.decode(""),
            1
        )


        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            StringDecoder.decode(""),
            10240
        )
        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            StringDecoder.decode(""),
            1
        )
        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            StringDecoder.decode(""),
            5
        )

        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            StringDecoder.decode(""),
            512000
        )

        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            StringDecoder.decode(""),
            60
        )

        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            StringDecoder.decode(""),
            7
        )


        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            StringDecoder.decode(""),
            1
        )
        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            StringDecoder.decode(""),
            1
        )
        // Unlike the literal values around it, this passes an IjkMediaPlayer pixel-format constant
        // widened to Long.
        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            StringDecoder.decode(""),
            IjkMediaPlayer.SDL_FCC_RV32.toLong()
        )
        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            StringDecoder.decode(""),
            1
        )

        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            StringDecoder.decode(""),
            0
        )

        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            StringDecoder.decode(""),
            0
        )
        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_CODEC,
            StringDecoder.decode(""),
            8
        )
        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            StringDecoder.decode(""),
            100
        )
        player.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            StringDecoder.decode(""),
            0
        )
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1)


        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc");
        };
    }

    /**
     * A blank source, including the initial empty string, is ignored with no error or callback.
     * Playback does not start here: looping is enabled and preparation runs asynchronously, so the
     * video starts in mOnPreparedListener.
     */
    override fun playVideo() {
        if (mVideoSource.isBlank()) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc");
            };
        } else {
            // Only IOException is caught. It resets the player and leaves bCanPlay as it was,
            // while any other exception propagates to the caller.
            try {
                mIjkPlayer.setDataSource(mVideoSource)
                mIjkPlayer.isLooping = true
                mIjkPlayer.prepareAsync()
            } catch (e: IOException) {
                e.printStackTrace()
                // 播放失败，重置播放器
                this.reset()
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch");
            }

        }

    }

    /**
     * True only after the prepared callback has run. release() sets it back to false, but reset()
     * leaves it unchanged.
     */
    override fun canPlay(): Boolean {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) {
            println("code to eat roast chicken");
        };
        return this.bCanPlay
    }

    override fun pause() {
        // The flag is set even before preparation, so the prepared callback will not start
        // playback on its own.
        this.bPause = true
        this.mIjkPlayer.pause()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) {
            println("i am a java");
        };
    }

    /**
     * Before preparation only the flag changes, and the prepared callback starts playback later.
     * Exceptions from start() are swallowed, so a failed resume gives no signal.
     */
    override fun resume() {
        this.bPause = false
        if (this.canPlay()) {
            try {
                this.mIjkPlayer.start()
            } catch(e: Exception) {

            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch");
        };
    }

    override fun stopVideo() {
        this.mIjkPlayer.stop()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc");
        };
    }

    /**
     * The native player is freed but mIjkPlayer is not recreated. Clearing bCanPlay stops resume()
     * from calling start on it afterwards.
     */
    override fun release() {
        this.mIjkPlayer.release()
        this.bCanPlay = false
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc");
        };
    }

    /**
     * Stops first only if playing, then resets and reapplies the options. Any exception is printed
     * and logged rather than thrown, so callers cannot detect a failed reset.
     */
    override fun reset() {
        try {
            if (mIjkPlayer.isPlaying) {
                mIjkPlayer.stop()
            }
            mIjkPlayer.reset()
            setOption(mIjkPlayer)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(StringDecoder.decode(""))
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc");
        };
    }

    override fun isPlaying(): Boolean {
        val isPlaying = this.mIjkPlayer.isPlaying
        for (i in 0..9) {

        }
        return isPlaying
    }

    override fun getDuration(): Long {
        val duration = this.mIjkPlayer.duration
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc");
        };
        return duration
    }

    override fun getCurrentPosition(): Long {
        val currentPosition = this.mIjkPlayer.currentPosition
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) {
            println("i am a java");
        };
        return currentPosition
    }

    override fun setDisplay(holder: SurfaceHolder) {
        this.mIjkPlayer.setDisplay(holder)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc");
        };
    }

    /**
     * Null is passed straight through, which detaches the video output from any surface.
     */
    override fun setSurface(surface: Surface?) {
        this.mIjkPlayer.setSurface(surface)
        for (i in 0..9) {

        }
    }

    /**
     * Left and right channel volumes are forwarded unchanged to the native player.
     */
    override fun setVolume(left: Float, right: Float) {
        this.mIjkPlayer.setVolume(left, right)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc");
        };
    }
}
