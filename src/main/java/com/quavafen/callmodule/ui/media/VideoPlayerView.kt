/*
 * Plays a theme's video into this layout's texture view and passes player events on to registered
 * listeners. init creates the player and registers its size, prepared and state callbacks. The
 * texture listener gives the player a Surface once the view's texture exists, and start reuses
 * that stored Surface after resetting the player. Two flags control pausing: isPause makes a video
 * that finishes preparing later pause itself, and isUserPause makes pause() and onResume() do
 * nothing until onResume(true) or pause(false) clears it. Audio focus is requested on start and
 * resume and given up in release.
 */
package com.quavafen.callmodule.ui.media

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
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import callshow.common.util.AudioFocusHelper

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ViewVideoPlayerBinding
import com.quavafen.callmodule.ui.view.BaseConstraintLayout
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {
    private lateinit var player: BaseVideoPlayer
    private val mOnVideoStateListeners = ArrayList<OnVideoStateListener>()
    /**
     * Set by every pause path and cleared only by onResume(). The prepared callback reads it, so a
     * video that finishes loading while paused is paused at once.
     */
    private var isPause = false
    /**
     * While true, pause() and onResume() return at once. Only onResume(Boolean) and pause(Boolean)
     * change it.
     */
    private var isUserPause = false
    /**
     * Set by start(data, position) and passed to each state listener. The one-argument start
     * leaves the previous value in place.
     */
    private var position = 0
    private lateinit var mPlayBtnAnimator: ObjectAnimator

    /**
     * Null until the texture view's SurfaceTexture is available. It is kept so start and reset can
     * attach it again after player.reset().
     */
    private var mSurface: Surface? = null
    private var loadCompleteListener: Runnable? = null
    private var onVideoPrepared: OnVideoPrepared? = null
    private var data: ThemeData? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun init(context: Context, attrs: AttributeSet?) {
        // Every other method uses player, so it must be assigned here before any of them is
        // called.
        player = IjkVideoPlayer(context)
        initPlayBtnAnimator()

        player.setOnVideoSizeChangedListener(object : BaseVideoPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
                binding.videoTextureView.onVideoSizeChanged(videoWidth, videoHeight)
            }
        })
        binding.videoTextureView.surfaceTextureListener = surfaceTextureListener
        // Runs the load-complete Runnable first, then the OnVideoPrepared callback, then pauses if
        // a pause came in while loading. That pause() still returns early when isUserPause is set.
        player.setOnVideoPreparedListener(object : BaseVideoPlayer.OnVideoPreparedListener {
            override fun onPrepared() {
                onLoadCompleteListener()
                onVideoPrepared?.onPrepared()
                if (isPause) {
                    pause()
                }
            }
        })
        // Each player state event goes to every registered listener, tagged with the position last
        // given to start.
        player.setOnVideoStateListener(object : BaseVideoPlayer.OnVideoStateListener {
            override fun onRenderingStart() {
                mOnVideoStateListeners.forEach { listener ->
                    listener.onRenderingStart(position)
                }
            }

            override fun onBufferingStart() {
                mOnVideoStateListeners.forEach { listener ->
                    listener.onBufferingStart(position)
                }
            }

            override fun onBufferingEnd() {
                mOnVideoStateListeners.forEach { listener ->
                    listener.onBufferingEnd(position)
                }
            }
        })
    }

    override fun initBinding() {
        super.initBinding()
        binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun getLayoutId(): Int = R.layout.view_video_player

    /**
     * This getter builds a new listener object on each read; init reads it once.
     */
    private val surfaceTextureListener: TextureView.SurfaceTextureListener
        get() = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                try {
                    // Failures here are only printed. If the Surface constructor throws, mSurface
                    // keeps its previous value.
                    mSurface = Surface(surface)
                    player.setSurface(mSurface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Detaches the player from the Surface. Returning true tells TextureView to
                // release the SurfaceTexture itself.
                player.setSurface(null)
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }

    // Scales the texture around its center so the video fills the view
    private fun updateTextureViewSize(videoWidth: Double, videoHeight: Double) {
        val viewWidth = binding.videoTextureView.width
        val viewHeight = binding.videoTextureView.height
        val cx = viewWidth / 2
        val cy = viewHeight / 2
        val matrix = Matrix()
        val sx = viewWidth * 1f / videoWidth
        val sy = viewHeight * 1f / videoHeight
        // Example: a 1080x1920 view and a 1920x1080 video give sx = 0.5625 and sy ≈ 1.778, so max
        // ≈ 1.778. That scales x by about 3.16 and y by 1, which keeps the aspect ratio and crops
        // the sides.
        val max = maxOf(sx, sy)
        matrix.setScale((max / sx).toFloat(), (max / sy).toFloat(), cx.toFloat(), cy.toFloat())
        binding.videoTextureView.setTransform(matrix)
    }

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean {
        // Returns false until start has been called at least once, whatever the player's state.
        data ?: return false
        return player.isPlaying()
    }

    /**
     * True only when themeData equals the item given to the last start call and the player is
     * playing.
     */
    fun isPlaying(themeData: ThemeData): Boolean {
        return if (data == null) {
            false
        } else themeData == data && player.isPlaying()
    }

    private fun initPlayBtnAnimator() {
        // Over 150 ms, the first two holders go from 4 to 0.8 to 1 and the third goes from 0 to 1.
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.playButton,
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0f, 1f)
        )
        mPlayBtnAnimator.duration = 150
        mPlayBtnAnimator.interpolator = AccelerateInterpolator()
    }

    /**
     * Listeners are stored in an ArrayList, so adding one twice makes it receive each event twice,
     * and remove takes out only one copy.
     */
    fun addOnVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.add(listener)
    }

    fun removeVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.remove(listener)
    }

    fun removeAllVideoStateListener() {
        mOnVideoStateListeners.clear()
    }

    /**
     * Unlike pause(), this ignores isUserPause and notifies listeners even when nothing is
     * playing.
     */
    fun onPause() {
        isPause = true
        notifyPause()
        player.pause()
    }

    fun onResume(isCancelUserPause: Boolean) {
        // onResume(true) clears the user pause and resumes. onResume(false) marks a user pause, so
        // the onResume() call that follows returns without resuming.
        isUserPause = !isCancelUserPause
        onResume()
    }

    fun onResume() {
        if (isUserPause) {
            return
        }
        isPause = false
        // Listeners, volume, audio focus and the play button are changed only when the player is
        // not already playing.
        if (!player.isPlaying()) {
            notifyResume()
            player.resume()
            // The shared VideoItemView.isMute value is applied again on every resume and start.
            setIsMute(VideoItemView.isMute)
            requestAudioFocus()
            binding.playButton.visibility = GONE
        }
    }

    fun pause() {
        if (isUserPause) {
            return
        }
        // isPause is set even when nothing is playing, so a video still preparing pauses itself.
        // Listeners are notified only if the player was playing.
        isPause = true

        if (player.isPlaying()) {
            notifyPause()
            player.pause()
        }
    }

    fun setLoadCompleteListener(preparedListener: Runnable) {
        loadCompleteListener = preparedListener
    }

    fun setLoadCompleteListener(preparedListener: Runnable, coverImg: ImageView) {
        loadCompleteListener = preparedListener
    }

    private fun notifyPause() {
        mOnVideoStateListeners.forEach { listener ->
            listener.onUserPause()
        }
    }

    private fun notifyResume() {
        mOnVideoStateListeners.forEach { listener ->
            listener.onUserResume()
        }
    }

    /**
     * data is stored before the empty-URL check, so isPlaying(themeData) can match an item that
     * has no URL. Inside the main-thread coroutine, the player is reset and given mSurface, the
     * mute state and the resolved URL. If the texture isn't ready yet, mSurface is null and the
     * texture listener attaches the Surface later. If setting the source or playing throws, the
     * load-complete Runnable still runs.
     */
    fun start(data: ThemeData) {
        this.data = data
        val videoUrl = data.videoUrl
        if (TextUtils.isEmpty(videoUrl)) {
            return
        }
        requestAudioFocus()
        GlobalScope.launch(Dispatchers.Main) {
            val url = VideoCacheHelper.resolveUrl(videoUrl)
            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(url)
                player.playVideo()
                binding.playButton.visibility = GONE
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }
    }

    /**
     * Same steps as start(data), but also stores position, which the state listeners receive.
     */
    fun start(data: ThemeData, position: Int) {
        this.data = data
        this.position = position
        val videoUrl = data.videoUrl
        if (videoUrl.isEmpty()) {
            return
        }
        requestAudioFocus()
        GlobalScope.launch(Dispatchers.Main) {
            val url = VideoCacheHelper.resolveUrl(videoUrl)
            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(url)
                player.playVideo()
                binding.playButton.visibility = GONE
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }
    }

    /**
     * Asks for lasting focus on the music stream through the shared AudioFocusHelper listener. The
     * result is not checked.
     */
    private fun requestAudioFocus() {
        val audioManager =
            Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(
            AudioFocusHelper.focusChangeListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * Read from the player each time it is accessed.
     */
    val duration: Long
        get() = player.getDuration()

    /**
     * Sets isUserPause first, so pause(false) makes pause() and onResume() work again. The play
     * button and its animation are shown only if something was playing, and listeners are not
     * notified.
     */
    fun pause(isUserPause: Boolean) {
        this.isUserPause = isUserPause
        isPause = true
        if (!player.isPlaying()) {
            return
        }
        player.pause()
        binding.playButton.visibility = VISIBLE
        mPlayBtnAnimator.start()
    }

    fun setIsMute(isMute: Boolean) {
        if (isMute) {
            player.setVolume(0f, 0f)
        } else {
            player.setVolume(1f, 1f)
        }
    }

    fun setOnVideoPrepared(onVideoPrepared: OnVideoPrepared) {
        this.onVideoPrepared = onVideoPrepared
    }

    /**
     * Gives up focus with the same listener object used to request it, which AudioManager uses to
     * match the request.
     */
    fun release() {
        player.release()
        val audioManager =
            Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(AudioFocusHelper.focusChangeListener)
    }

    /**
     * Repeats the first steps of start, a reset and then attaching mSurface again, but loads no
     * source.
     */
    fun reset() {
        player.reset()
        player.setSurface(mSurface)
    }

    private fun onLoadCompleteListener() {
        loadCompleteListener?.run()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Called once the player is prepared, right after the load-complete Runnable.
     */
    interface OnVideoPrepared {

        fun onPrepared()
    }

    /**
     * Pause and resume events come from this view's own calls. Rendering and buffering events come
     * from the player and carry the position given to start.
     */
    interface OnVideoStateListener {
        fun onUserPause()
        fun onUserResume()
        fun onRenderingStart(position: Int)
        fun onBufferingStart(position: Int)
        fun onBufferingEnd(position: Int)
    }
}
