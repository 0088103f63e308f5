/*
 * Plays a video behind a custom call screen. onCreate registers a setting helper as a lifecycle
 * observer and sends its result to the UI thread. initView gives the subclass's texture view a
 * surface listener and creates the player with videoSource. Playback starts when a surface becomes
 * available. onPause and onResume pause and resume the player, and onDestroy releases it.
 * Subclasses supply the texture view and three view states.
 */
package com.eltaria.callmodule.fakepage.activity

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppInfoUtils
import com.eltaria.callmodule.helper.CallShowSettingHelper
import com.eltaria.callmodule.ui.media.BaseVideoPlayer
import com.eltaria.callmodule.ui.media.CallTextureView
import com.eltaria.callmodule.ui.media.NativeVideoPlayer

import kotlin.jvm.JvmField

abstract class BaseFakeCustomThemeDetailActivity<VB : ViewBinding> : AbstractActivity<VB>() {
    private var videoPlayer: BaseVideoPlayer? = null
    private var settingHelper: CallShowSettingHelper? = null

    @Autowired
    @JvmField
    var videoSource: String = ""

    abstract val textureView: CallTextureView

    abstract fun prepareCallView()
    abstract fun showAnsweredState()
    abstract fun showRejectedState()

    override fun onCreate(savedInstanceState: Bundle?) {
        AppInfoUtils.setStatusBarStyle(this, true)

        // 创建设置辅助类
        settingHelper = CallShowSettingHelper()
        // The helper and its callback are in place before super.onCreate runs the base class
        // setup.
        lifecycle.addObserver(settingHelper!!)
        // 结果回调切回主线程后更新界面
        settingHelper?.setResultCallback { isAllowed ->
            runOnUiThread {
                // prepareCallView runs on every result before the answered or rejected state, so
                // subclasses can reset the call view there.
                prepareCallView()
                if (isAllowed) {
                    showAnsweredState()
                } else {
                    showRejectedState()
                }
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // 设置TextureViewListener
        textureView.setSurfaceTextureListener(surfaceListener)
        
        // 创建视频播放器并设置视频源
        videoPlayer = NativeVideoPlayer().apply {
            // The player takes videoSource as it stands when initView runs, so the injected value
            // must already be set.
            setVideoSource(this@BaseFakeCustomThemeDetailActivity.videoSource)
        }
        videoPlayer?.setOnVideoSizeChangedListener(VideoSizeChangedListener(this))
    }

    private val surfaceListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            // Each new surface resets the player before attaching it, so playback starts over
            // whenever the texture view gets a surface again.
            videoPlayer?.reset()
            videoPlayer?.setSurface(Surface(surface))
            videoPlayer?.playVideo()
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // Returning true lets the TextureView release the SurfaceTexture itself after this
            // callback.
            return true
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }

    /**
     * Ignores the reported video size and always stretches the texture view to fill its parent.
     * Reassigning layoutParams requests a new layout.
     */
    class VideoSizeChangedListener(val activity: BaseFakeCustomThemeDetailActivity<*>) : 
        NativeVideoPlayer.OnVideoSizeChangedListener {
        override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
            // 获取textureView的布局参数
            val layoutParams = activity.textureView.layoutParams
            
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            activity.textureView.layoutParams = layoutParams
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null-safe call makes this a no-op if initView never created a player.
        videoPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // 如果视频正在播放，则暂停
        if (videoPlayer?.isPlaying() == true) {
            videoPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // 如果视频未在播放，则继续播放
        if (videoPlayer?.isPlaying() == false) {
            videoPlayer?.resume()
        }
    }
}
