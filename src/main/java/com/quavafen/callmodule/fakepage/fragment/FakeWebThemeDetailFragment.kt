/*
 * Shows a network theme's image, loaded with Glide at a size taken from fragment arguments, on top
 * of the video detail screen the base fragment provides. Three flags coordinate the button states
 * the base fragment drives. setTitle and setStatusText start the settings animation, and
 * hideLoading and onVideoComplete stop it. showLoading and onPlaybackReady show and hide the
 * loading button only while no animation runs.
 */
package com.quavafen.callmodule.fakepage.fragment

import callshow.common.util.ext.params
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import callshow.common.util.ext.toPx

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quavafen.callmodule.databinding.FragmentFakeWebThemeDetailBinding
import com.quavafen.callshow.StringDecoder

/**
 * 模拟网络主题详情页 Fragment
 */
class FakeWebThemeDetailFragment : BaseFakeVideoDetailFragment<FragmentFakeWebThemeDetailBinding>() {

    private val imageUrl: String by params(
        StringDecoder.decode(""),
        ""
    )

    private val imageWidth: Int by params(
        StringDecoder.decode(""),
        97
    )

    /**
     * Unlike the width, this is read straight from arguments; a missing or non-Int value falls
     * back to 52.
     */
    private val imageHeight: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as? Int ?: 52 }

    private var  isSettingsAnimating = false
    private var  isPreviewAnimating = false
    private var isPlaybackStarted = false

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentFakeWebThemeDetailBinding {
        return FragmentFakeWebThemeDetailBinding.inflate(inflater)
    }

    override val coverImage: ImageView
        get() = binding.ivCover

    override val videoContainer: ViewGroup
        get() = binding.flVideoContainer

    /**
     * Both dimensions pass through toPx before they override the request size, so the image is
     * decoded at that size instead of its full size.
     */
    override fun initData() {
        // 加载图片
        Glide.with(this)
            .load(imageUrl)
            .override(
                imageWidth.toPx(),
                imageHeight.toPx()
            )
            .into(
                binding.ivTheme
            )
    }

    override fun initView() {
        binding.btnLoading.setOnClickListener(
            PreviewClickListener
        )

        binding.btnSetting.setOnClickListener(
            FavoriteClickListener
        )

        binding.ivTheme.setOnClickListener(FakeWebThemeDetailClickListener(this))
        binding.btnBack.setOnClickListener(
            WebThemeDetailClickListener(this)
        )
    }

    override fun onApplySuccess() {
        ToastUtils.showLong(StringDecoder.decode(""))
    }

    override fun setTitle(title: String) {
        isSettingsAnimating = true
        binding.btnSetting.startSettingAnim(StringDecoder.decode(""))
    }

    override fun onVideoComplete() {
        if (isPreviewAnimating) {
            isPreviewAnimating = false
            binding.btnSetting.stopSettingAnim()
        }
    }

    override fun setStatusText(text: String) {
        isPreviewAnimating = true
        binding.btnSetting.startSettingAnim(StringDecoder.decode(""))
    }

    /**
     * A loading request that arrives during either animation is dropped, not deferred.
     * isPlaybackStarted records only the cases where loading was actually shown.
     */
    override fun showLoading(message: String) {
        if (isSettingsAnimating || isPreviewAnimating) {
            // 当前动画时不操作加载状态，避免冲突
            return
        }
        isPlaybackStarted = true
        binding.btnLoading.showLoading(message)
    }

    override fun hideLoading() {
        // This stops only the animation started by setTitle; the one started by setStatusText is
        // stopped in onVideoComplete.
        if (isSettingsAnimating) {
            isSettingsAnimating = false
            binding.btnSetting.stopSettingAnim()
        }
    }

    /**
     * Hides loading only if showLoading really showed it, so a ready event after a skipped
     * showLoading leaves the button unchanged.
     */
    override fun onPlaybackReady() {
        if (isPlaybackStarted) {
            isPlaybackStarted = false
            binding.btnLoading.hideLoading()
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
