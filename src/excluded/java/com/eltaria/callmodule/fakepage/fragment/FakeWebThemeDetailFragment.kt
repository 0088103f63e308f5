/*
 * Detail screen that loads a theme image from fragment arguments and drives a cover animation and
 * a shared setting animation through the base class's hooks. Three flags record which animation is
 * running. reportEvent and openDetailPage start the setting animation and set the preview or
 * loading flag. onVideoReady and hideLoading stop that animation only when their own flag is set.
 * prepareVideoView starts the cover animation only while neither setting flag is set, and
 * refreshState stops it. Every view access casts binding to the layout binding that getBinding
 * inflates.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.eltaria.callmodule.databinding.FragmentFakeWebThemeDetailBinding
import com.eltaria.callshow.StringDecoder
import callshow.common.util.ext.DayUtils
import kotlin.LazyThreadSafetyMode

class FakeWebThemeDetailFragment : BaseFakeVideoDetailFragment() {

    /**
     * Set by reportEvent and cleared by onVideoReady; while true, prepareVideoView does nothing.
     */
    private var isPreviewAnimPlaying = false
    /**
     * Set by openDetailPage and cleared by hideLoading; while true, it also blocks
     * prepareVideoView.
     */
    private var isLoadingAnimPlaying = false
    /**
     * Lets refreshState call stopAnim only after prepareVideoView has called startAnim.
     */
    private var isCoverPlaying = false

    /**
     * Each argument is read once, on first access; if arguments is null, the URL is empty and both
     * dimensions fall back to DEFAULT_VALUE.
     */
    private val urlLazy = lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(StringDecoder.decode("")) ?: "" }
    private val widthLazy = lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt(StringDecoder.decode("")) ?: DEFAULT_VALUE }
    private val heightLazy = lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt(StringDecoder.decode("")) ?: DEFAULT_VALUE }

    override fun onPermissionGranted() {
        ToastUtils.showLong(StringDecoder.decode(""))
    }

    override fun getBinding(inflater: LayoutInflater, root: ViewGroup?): ViewBinding {
        return FragmentFakeWebThemeDetailBinding.inflate(inflater)
    }

    override fun initData() {
        // The request is sized from the argument dimensions after DayUtils.toPx converts them,
        // then loaded into ivTheme.
        Glide.with(this)
            .load(urlLazy.value)
            .override(DayUtils.toPx(widthLazy.value), DayUtils.toPx(heightLazy.value))
            .into((binding as FragmentFakeWebThemeDetailBinding).ivTheme)
    }

    override fun getPreviewImage(): ImageView {
        return (binding as FragmentFakeWebThemeDetailBinding).ivPreview
    }

    override fun getVideoContainer(): ViewGroup {
        return (binding as FragmentFakeWebThemeDetailBinding).flVideoContainer
    }

    override fun prepareVideoView(url: String) {
        if (isPreviewAnimPlaying || isLoadingAnimPlaying) return
        isCoverPlaying = true
        (binding as FragmentFakeWebThemeDetailBinding).coverView.startAnim(url)
    }

    override fun refreshState() {
        if (isCoverPlaying) {
            isCoverPlaying = false
            (binding as FragmentFakeWebThemeDetailBinding).coverView.stopAnim()
        }
    }

    override fun hideLoading() {
        if (isLoadingAnimPlaying) {
            isLoadingAnimPlaying = false
            (binding as FragmentFakeWebThemeDetailBinding).settingAnimView.stopSettingAnim()
        }
    }

    override fun onVideoReady() {
        if (isPreviewAnimPlaying) {
            isPreviewAnimPlaying = false
            (binding as FragmentFakeWebThemeDetailBinding).settingAnimView.stopSettingAnim()
        }
    }

    /**
     * PreviewClickListener and RetryClickListener are passed as single objects, while the share
     * and back listeners are built with this fragment.
     */
    override fun initView() {
        (binding as FragmentFakeWebThemeDetailBinding).coverView.setOnClickListener(PreviewClickListener)
        (binding as FragmentFakeWebThemeDetailBinding).settingAnimView.setOnClickListener(RetryClickListener)
        (binding as FragmentFakeWebThemeDetailBinding).ivTheme.setOnClickListener(ShareClickListener(this))
        (binding as FragmentFakeWebThemeDetailBinding).ivBack.setOnClickListener(BackClickListener(this))
    }

    override fun reportEvent(url: String) {
        isPreviewAnimPlaying = true
        (binding as FragmentFakeWebThemeDetailBinding).settingAnimView.startSettingAnim(StringDecoder.decode(""))
    }

    override fun openDetailPage(url: String) {
        isLoadingAnimPlaying = true
        (binding as FragmentFakeWebThemeDetailBinding).settingAnimView.startSettingAnim(StringDecoder.decode(""))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
