/*
 * Base fragment for a video detail screen that plays a theme's video and applies it as the call
 * show. In onViewCreated it creates the setting helper and registers it on the lifecycle, builds
 * the player with its load and state listeners, loads the cover image and observes download state.
 * The player is attached and started on the first resume, paused and resumed after that, and
 * released in onDestroy. applyTheme hands the theme to the helper, whose result callback hides the
 * loading indicator and then either reports success or shows a toast. Subclasses supply the views
 * and the UI hooks.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import callshow.common.util.CommonImagePlaceholder

/**
 * 模拟视频详情页面基类
 */
abstract class BaseFakeVideoDetailFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    val viewModel: ThemeShowViewModel by viewModels()

    /**
     * This is read from the arguments on first access. It throws NullPointerException if the
     * argument is missing and ClassCastException if the value is not a ThemeData, so it never
     * yields null. With NONE, the first access must happen on a single thread.
     */
    val themeData: ThemeData? by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(STR_DATA) ?: throw NullPointerException(StringDecoder.decode(""))) as ThemeData
    }

    private var videoPlayer: VideoPlayerView? = null
    private var settingHelper: CallShowSettingHelper? = null

    /**
     * Ensures the player is added to the container and started only once; later resumes only
     * resume playback.
     */
    private var firstResume = true

    override fun onDestroy() {
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        themeData?.let { data ->
            if (firstResume) {
                firstResume = false
                showLoading(STR_LOADING_VIDEO)
                // The player already exists here because onViewCreated runs before onResume.
                this.videoContainer?.addView(videoPlayer)
                videoPlayer?.start(data)
            } else {
                videoPlayer?.onResume()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        settingHelper = CallShowSettingHelper().also {
            lifecycle.addObserver(it)
        }
        super.onViewCreated(view, savedInstanceState)
        settingHelper?.setResultCallback {
            // The result may arrive off the main thread, so the callback switches to the UI thread
            // before touching views.
            requireActivity().runOnUiThread {
                if (it) {
                    hideLoading()
                    onApplySuccess()
                } else {
                    hideLoading()
                    ToastUtils.showLong(STR_VIDEO_FAIL)
                }
            }
        }
        videoPlayer = VideoPlayerView(requireContext()).apply {
            setLoadCompleteListener(VideoDetailResetRunnable(this@BaseFakeVideoDetailFragment))
            addOnVideoStateListener(FakeVideoStateListener(this@BaseFakeVideoDetailFragment))
        }
        // 封面加载
        coverImage?.let {
            // The request is sized to the image view's current width and height, caches the
            // resource on disk and re-encodes it at quality 80.
            Glide.with(this).asBitmap()
                .placeholder(CommonImagePlaceholder.placeholder())
                .override(it.width, it.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions().encodeQuality(80))
                .load(themeData?.detailCoverUrl).into(it)
        }
        // Download updates are delivered only while the view lifecycle is active.
        viewModel.downloadLiveData.observe(viewLifecycleOwner, VideoDetailObserver(this))
    }

    /**
     * 应用视频
     */
    fun applyTheme() {
        themeData?.let {
            // The result arrives through the callback set in onViewCreated, so this must be called
            // after the view is created.
            setTitle(STR_BUILDING)
            settingHelper?.downloadAndSetCallShow(requireActivity(), "", it)
        }
    }

    abstract val coverImage: ImageView?

    abstract fun onPlaybackReady()

    abstract fun setTitle(title: String)

    abstract fun showLoading(text: String)

    abstract fun onVideoComplete()

    abstract fun hideLoading()

    abstract fun onApplySuccess()

    abstract fun setStatusText(text: String)

    abstract val videoContainer: ViewGroup?

    companion object {
        const val DEFAULT_CATEGORY = 0
        private val STR_DATA = StringDecoder.decode("")
        private val STR_VIDEO_FAIL = StringDecoder.decode("")
        private val STR_LOADING_VIDEO = StringDecoder.decode("")
        private val STR_BUILDING = StringDecoder.decode("")
    }
}
