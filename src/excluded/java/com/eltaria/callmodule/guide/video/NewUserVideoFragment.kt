/*
 * Shows one theme as a pager page: a Glide-loaded cover image over a VideoPlayerView. The player
 * is built in initView, attached and started on the first onResume, paused in onPause, resumed on
 * later resumes and released in onDestroy. When the player reports that loading is complete, the
 * cover and loading indicator are hidden.
 */
package com.eltaria.callmodule.guide.video

import android.view.LayoutInflater
import android.view.ViewGroup

import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import callshow.common.util.CallShowImageUtil
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.FragmentNewUserVideoBinding
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callshow.StringDecoder
import unnamed.gone
import unnamed.visible

class NewUserVideoFragment : AbstractFragment<FragmentNewUserVideoBinding>() {

    private val key = StringDecoder.decode("")
    /**
     * Read on first access: throws NullPointerException if the arguments or the entry are absent,
     * and ClassCastException if the entry is not a ThemeData. NONE mode takes no lock.
     */
    private val themeData by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(key) ?: throw NullPointerException(StringDecoder.decode(""))) as ThemeData
    }
    private var videoPlayer: VideoPlayerView? = null
    /**
     * Separates the first resume, which attaches and starts the player, from later ones, which
     * only resume it.
     */
    private var isFirstResume = true

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewUserVideoBinding {
        return FragmentNewUserVideoBinding.inflate(inflater)
    }

    override fun initData() {

    }

    override fun initView() {
        videoPlayer = VideoPlayerView(requireContext())
        videoPlayer?.setLoadCompleteListener {
            onVideoLoadComplete(this)
        }
        videoPlayer?.addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
            override fun onRenderingStart(position: Int) {
            }

            override fun onBufferingStart(position: Int) {
            }

            override fun onBufferingEnd(position: Int) {
            }

            // The cover is shown while the user has paused, and hidden again when they resume.
            override fun onUserPause() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                binding.ivCover.visible()
            }

            override fun onUserResume() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                binding.ivCover.gone()
            }
        })
        // 加载封面图
        Glide.with(this)
            .asBitmap()
            .placeholder(CallShowImageUtil.defaultPlaceholder())
            .override(binding.ivCover.width, binding.ivCover.height)
            .transition(BitmapTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.oOooO00)
            .apply(RequestOptions().encodeQuality(80))
            .load(themeData?.detailCoverUrl)
            .into(binding.ivCover)
    }

    override fun onResume() {
        super.onResume()
        themeData?.let { safeThemeData ->
            if (isFirstResume) {
                isFirstResume = false
                binding.loadingView.show(StringDecoder.decode(""))
                // Done only once, because adding a view that already has a parent throws
                // IllegalStateException.
                binding.videoContainer.addView(videoPlayer)
                // 播放视频
                videoPlayer?.start(safeThemeData)
            } else {
                // Later resumes post an event and continue playback without showing the loading
                // indicator again.
                EventBus.post(StringDecoder.decode(""), "")
                videoPlayer?.onResume()
            }
        }
        // A selected page gets the select background with 4dp padding; onPause restores the
        // unselect background with 2dp.
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_select)
        binding.root.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_4),
            resources.getDimensionPixelOffset(R.dimen.base_dp_4),
            resources.getDimensionPixelOffset(R.dimen.base_dp_4),
            resources.getDimensionPixelOffset(R.dimen.base_dp_4)
        )
    }

    override fun onPause() {
        super.onPause()
        // Runs when the user swipes away, so only the visible page keeps playing.
        videoPlayer?.pause()
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_unselect)
        binding.root.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_2),
            resources.getDimensionPixelOffset(R.dimen.base_dp_2),
            resources.getDimensionPixelOffset(R.dimen.base_dp_2),
            resources.getDimensionPixelOffset(R.dimen.base_dp_2)
        )
    }

    override fun onDestroy() {
        videoPlayer?.release()
        super.onDestroy()
    }

    companion object {
        /**
         * Reads the binding, so it relies on the fragment's view still existing when the player's
         * callback fires.
         */
        private fun onVideoLoadComplete(fragment: NewUserVideoFragment) {
            EventBus.post(StringDecoder.decode(""), "")
            fragment.binding.ivCover.gone()
            fragment.binding.loadingView.hide()
        }

    }
}
