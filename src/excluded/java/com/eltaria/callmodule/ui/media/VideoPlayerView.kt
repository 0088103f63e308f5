/*
 * Plays a theme's video onto a TextureView through an IjkVideoPlayer held as a BaseVideoPlayer,
 * and tracks automatic and user pauses. init wires the player's size, prepared and state
 * callbacks, and the texture listener hands each new Surface to the player. start then resets the
 * player, reattaches the stored surface, applies the shared mute setting and begins playback on
 * the main thread. The isPause and isUserPause flags are shared by pause, onPause and onResume: a
 * user pause blocks the automatic pause and resume paths until onResume(true) clears it. Player
 * events go to every registered OnVideoStateListener along with the stored position.
 */
package com.eltaria.callmodule.ui.media

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import callshow.common.util.AudioFocusListener

import com.blankj.utilcode.util.Utils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ViewVideoPlayerBinding
import com.eltaria.callmodule.ui.view.BaseConstraintLayout
import com.eltaria.callmodule.ui.view.VideoItemView
import com.eltaria.callmodule.util.VideoPreloader
import com.eltaria.callshow.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.math.max

/**
 * 视频播放控件 组合TextureView和视频播放器
 */
class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {
    /**
     * Created in init, so any call that reaches the player before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: BaseVideoPlayer
    /**
     * Every pause path sets this, and only onResume clears it; onPrepared reads it so a video that
     * finishes preparing after a pause request stays paused.
     */
    private var isPause = false // 暂停状态
    /**
     * While true, pause() and onResume() return at once; only pause(Boolean) and onResume(Boolean)
     * change it.
     */
    private var isUserPause = false // 用户暂停状态
    private lateinit var mPlayBtnAnimator: ObjectAnimator
    private var onVideoPrepared: OnVideoPrepared? = null
    private var data: ThemeData? = null // 播放视频数据
    private val mOnVideoStateListeners = ArrayList<OnVideoStateListener>()
    /**
     * Latest Surface built from the texture, kept so start and reset can reattach it after
     * player.reset(); it stays null until the texture is first available.
     */
    internal var mSurface: Surface? = null
    private var loadCompleteListener: Runnable? = null  // 视频加载完成（或加载失败）时的回调，提供给外部使用
    /**
     * Passed to every listener callback; only start(data, position) changes it, so start(data)
     * reuses the previous value, which is 0 at first.
     */
    private var position = 0

    interface OnVideoStateListener {
        fun onRenderingStart(position: Int)
        fun onBufferingStart(position: Int)
        fun onBufferingEnd(position: Int)
        fun onUserPause()
        fun onUserResume()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.view_video_player

    override fun init(context: Context, attrs: AttributeSet?) {

        player= IjkVideoPlayer(context)

        initPlayBtnAnimator()
        player.setOnVideoSizeChangedListener(object : BaseVideoPlayer.OnVideoSizeChangedListener{
            override fun onVideoSizeChanged(width: Int, height: Int) {
                binding.textureView.onVideoSizeChanged(width,height)
            }

        })
        binding.textureView.surfaceTextureListener = surfaceTextureListener
        player.setOnVideoPreparedListener(object : BaseVideoPlayer.OnVideoPreparedListener {
            override fun onPrepared() {
                // The load-complete callback runs first, then the external prepared callback, then
                // a re-pause if a pause was requested while loading.
                onLoadCompleteListener()
                onVideoPrepared?.onPrepared()
                if (isPause) {
                    pause()
                }
            }

        })
        player.setOnVideoStateListener(object : BaseVideoPlayer.OnVideoStateListener {
            override fun onRenderingStart() {
                mOnVideoStateListeners.forEach { it.onRenderingStart(position) }
            }

            override fun onBufferingStart() {
                mOnVideoStateListeners.forEach { it.onBufferingStart(position) }
            }

            override fun onBufferingEnd() {
                mOnVideoStateListeners.forEach { it.onBufferingEnd(position) }
            }

        })
    }

    override fun initBinding() {
        super.initBinding()
        // Inflated with no parent and attachToRoot false, then handed to setBinding.
        val binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), null, false)
        setBinding(binding)
    }


    private fun initPlayBtnAnimator() {
        // The play button gets two values running 4, 0.8, 1 and a third running 0 to 1 over 150
        // ms, accelerating, so it shrinks in from four times its size.
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(
                binding.playButton,
                PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0f, 1f))
        mPlayBtnAnimator.duration = 150
        mPlayBtnAnimator.interpolator = AccelerateInterpolator()
    }

    private fun notifyPause() {
        mOnVideoStateListeners.forEach { it.onUserPause() }
    }

    private fun notifyResume() {
        mOnVideoStateListeners.forEach { it.onUserResume() }
    }

    private val surfaceTextureListener: TextureView.SurfaceTextureListener
        /**
         * The getter builds a new listener object on every read; init reads it once.
         */
        private get() = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                try {
                    mSurface = Surface(surfaceTexture)
                    player.setSurface(mSurface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                player.setSurface(null)
                // Returning true lets the TextureView release the SurfaceTexture itself once the
                // player has been detached.
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
        }

    internal fun onLoadCompleteListener() {
        loadCompleteListener?.run()
    }

    /**
     * 抢占音频焦点
     */
    private fun requestAudioFocus() {
        val mAudioManager = Utils.getApp().getSystemService(StringDecoder.decode("")) as AudioManager
        // Requests AUDIOFOCUS_GAIN on STREAM_MUSIC; the result is ignored, so playback starts
        // whether or not focus was granted.
        mAudioManager.requestAudioFocus(AudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    fun addOnVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.add(listener)
    }

    fun removeVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.remove(listener)
    }

    fun removeAllVideoStateListener() {
        mOnVideoStateListeners.clear()
    }

    interface OnVideoPrepared {
        fun onPrepared()
    }

    fun setOnVideoPrepared(onVideoPrepared: OnVideoPrepared) {
        this.onVideoPrepared = onVideoPrepared
    }

    fun start(data: ThemeData) {
        // The data is stored before the empty-URL check, so isPlaying(themeData) compares against
        // it even when nothing was started.
        this.data = data
        val videoUrl = data.videoUrl
        if (TextUtils.isEmpty(videoUrl)) {
            return
        }
        requestAudioFocus()
        // The work runs in a GlobalScope coroutine on the main thread, so it is not cancelled when
        // this view detaches.
        GlobalScope.launch(Dispatchers.Main) {
            val url = VideoPreloader.processUrl(videoUrl)
            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute())
            try {
                player.setVideoSource(url)
                player.playVideo()
                binding.playButton.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }

    }

    fun start(data: ThemeData, position: Int) {
        this.data = data
        // Same flow as start(data), but also stores the position reported with listener callbacks.
        this.position = position
        val videoUrl = data.videoUrl
        if (videoUrl.isEmpty()) {
            return
        }
        requestAudioFocus()
        GlobalScope.launch(Dispatchers.Main) {
            val url = VideoPreloader.processUrl(videoUrl)
            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute())
            try {
                player.setVideoSource(url)
                player.playVideo()
                binding.playButton.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }

    }

    fun isPlaying(themeData: ThemeData): Boolean {
        return if (this.data == null) {
            // True only when the given data equals the current data and the player is playing.
            false
        } else themeData == data && player.isPlaying
    }

    val isPlaying: Boolean
        get() = if (this.data == null) {
            false
        } else player.isPlaying

    fun pause(isUserPause: Boolean) {
        // The user flag is recorded even if nothing is playing; the play button appears with its
        // animation only when playback was actually paused here.
        this.isUserPause = isUserPause
        isPause = true
        if (player.isPlaying) {
            player.pause()
            binding.playButton.visibility = View.VISIBLE
            mPlayBtnAnimator.start()
        }
    }

    fun pause() {
        // Automatic pause: a no-op under a user pause, and it notifies listeners only when the
        // player was playing, without showing the play button.
        if (isUserPause) return
        isPause = true
        if (player.isPlaying) {
            notifyPause()
            player.pause()
        }
    }

    /**
     * Ignores both flags: it always marks the pause, notifies listeners and pauses the player.
     */
    fun onPause() {
        isPause = true
        notifyPause()
        player.pause()
    }

    fun onResume(isCancelUserPause: Boolean) {
        // onResume(true) clears the user pause and resumes; onResume(false) sets it, so the
        // following onResume() returns without resuming.
        this.isUserPause = !isCancelUserPause
        onResume()
    }

    fun onResume() {
        if (isUserPause) return
        isPause = false;
        // Resumes only when not already playing; the mute state and audio focus are re-applied
        // because they may have changed while paused.
        if (!player.isPlaying) {
            notifyResume()
            player.resume()
            setIsMute(VideoItemView.isMute())
            requestAudioFocus()
            binding.playButton.visibility = View.GONE
        }
    }

    fun reset() {
        // The stored surface is reattached after reset so the next source renders without waiting
        // for a new texture.
        player.reset()
        player.setSurface(mSurface)
    }


    fun release() {
        player.release()
        // Abandons the focus that requestAudioFocus took with the same listener.
        val mAudioManager = Utils.getApp().getSystemService(StringDecoder.decode("")) as AudioManager
        mAudioManager.abandonAudioFocus(AudioFocusListener)
    }

    fun setIsMute(isMute: Boolean) {
        // Muting sets both channels to 0; unmuting sets both to full volume 1.
        if (isMute) {
            player.setVolume(0f, 0f)
        } else {
            player.setVolume(1f, 1f)
        }
    }

    fun getDuration(): Long {
        return player.duration
    }

    fun setLoadCompleteListener(preparedListener: Runnable) {
        loadCompleteListener = preparedListener
    }

    fun setLoadCompleteListener(preparedListener: Runnable, coverImg: ImageView) {
        loadCompleteListener = preparedListener
    }

    /**
     * 不管用户暂停状态，直接暂停播放
     */
    fun forcePause() {
        // Leaves isPause, isUserPause and the play button unchanged and notifies no listener.
        player.pause()
    }

    private fun updateTextureViewSize(mVideoWidth: Double, mVideoHeight: Double) {
        val viewWidth: Int = binding.textureView.width
        val viewHeight: Int = binding.textureView.height
        // Scales the texture about its centre so the video fills the view and the longer axis is
        // cropped. For a 1080x1920 view and a 1920x1080 video, sx is 0.5625 and sy is about 1.778,
        // so scaleX is about 3.16 and scaleY is 1.
        val px: Int = viewWidth / 2 // 定中心点
        val py: Int = viewHeight / 2

        val matrix = Matrix()
        val sx = (1.0f * viewWidth) / mVideoWidth
        val sy = (1.0f * viewHeight) / mVideoHeight

        val max = max(sx, sy).toDouble()
        val scaleX = (max / sx).toFloat()
        val scaleY = (max / sy).toFloat()

        matrix.setScale(scaleX, scaleY, px.toFloat(), py.toFloat())
        binding.textureView.setTransform(matrix)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

}
