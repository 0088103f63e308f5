/*
 * Runs a video detail screen for a theme passed in the fragment arguments. It shows the theme's
 * cover in the preview image, creates a video player that is attached and started on the first
 * resume, and pauses, resumes and releases the player with the fragment. A settings helper follows
 * the fragment lifecycle; its result callback hides loading, then either calls onPermissionGranted
 * or shows a toast. showPermissionDialog shows a tips dialog while asking for a permission. On
 * grant, it stores the theme in the shared view model, opens the detail page and starts the album
 * download, whose results reach DownloadObserver.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.util.CallShowImageUtil
import callshow.common.util.PermissionUtils
import callshow.common.util.ext.putArguments
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.helper.CallShowSettingHelper
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.ui.permission.PermissionTipsDialog
import com.eltaria.callmodule.vm.ThemeShowViewModel
import com.eltaria.callshow.StringDecoder
import kotlin.LazyThreadSafetyMode

abstract class BaseFakeVideoDetailFragment<VB : ViewBinding> : AbstractFragment<VB>() {
    companion object {
        const val initialIndex: Int = 0
    }

    /**
     * Read lazily from the arguments on first access, so the arguments must be set before then.
     * The NONE mode takes no lock, so it must only be read from one thread.
     */
    protected val themeData: ThemeData? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as ThemeData
    }

    protected val viewModel by viewModels<ThemeShowViewModel>()
    private var videoPlayer: VideoPlayerView? = null
    private var permissionDialog: PermissionTipsDialog? = null

    private var settingHelper: CallShowSettingHelper? = null

    /**
     * Separates the first onResume, which attaches and starts the player, from later resumes,
     * which only continue playback.
     */
    private var firstResume = true

    abstract fun refreshState()

    abstract fun reportEvent(name: String)

    abstract fun onVideoReady()

    abstract fun getVideoContainer(): ViewGroup?
    abstract fun getPreviewImage(): ImageView?

    abstract fun prepareVideoView(videoUrl: String)

    abstract fun openDetailPage(name: String)

    abstract fun onPermissionGranted()

    abstract fun hideLoading()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 注册 Helper 生命周期
        settingHelper = CallShowSettingHelper()
        // Registered on the fragment's own lifecycle, not the view's, so the helper gets events
        // for the fragment's whole lifetime.
        lifecycle.addObserver(settingHelper!!)

        super.onViewCreated(view, savedInstanceState)

        // 注册结果回调
        settingHelper?.setResultCallback { isSuccess ->
            requireActivity().runOnUiThread {
                if (isSuccess) {
                    hideLoading()
                    onPermissionGranted()
                } else {
                    hideLoading()
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
        }

        videoPlayer = VideoPlayerView(requireContext())
        videoPlayer?.setLoadCompleteListener(LoadCompleteListener(this))
        videoPlayer?.addOnVideoStateListener(VideoStateListener(this))

        // 预览图
        val previewImg = getPreviewImage()
        previewImg?.let {
            // Loads the theme's detail cover as a bitmap sized to the ImageView's current width
            // and height. It cross-fades from the placeholder and encodes cached output at quality
            // 80.
            Glide.with(this).asBitmap().placeholder(CallShowImageUtil.getPlaceholder())
                .override(it.width, it.height).transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.oOooO00).apply(RequestOptions().encodeQuality(80))
                .load(themeData?.detailCoverUrl)
                .into(it)
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed even
        // if the fragment lives on.
        viewModel.downloadLiveData.observe(
            viewLifecycleOwner, DownloadObserver(this)
        )
    }

    protected fun showPermissionDialog() {
        val dialog = PermissionTipsDialog().apply {
            putArguments(StringDecoder.decode("") to StringDecoder.decode(""))
        }
        // commitNowAllowingStateLoss adds the dialog synchronously and does not throw if the
        // fragment state was already saved.
        childFragmentManager.beginTransaction().apply {
            add(dialog, PermissionTipsDialog::class.java.simpleName)
            commitNowAllowingStateLoss()
        }
        permissionDialog = dialog
        PermissionUtils.requestPermission(
            requireContext(),
            StringDecoder.decode(""),
            object : PermissionUtils.PermissionCallback() {
                override fun onGranted() {
                    permissionDialog?.dismissAllowingStateLoss()
                    // The theme becomes the view model's selected theme before the detail page
                    // opens and the download starts. If themeData is null, a grant only closes the
                    // dialog.
                    themeData?.let {
                        viewModel.selectedTheme = it
                        openDetailPage(StringDecoder.decode(""))
                        viewModel.downloadVideoInAlbum(requireActivity())
                    }
                }

                override fun onDenied() {
                    super.onDenied()
                    permissionDialog?.dismissAllowingStateLoss()
                }
            })
    }

    /**
     * 调用通话视频应用接口
     */
    protected fun applyTheme() {
        // Does nothing when themeData is null. Otherwise it reports the event and hands the theme
        // to the helper, whose outcome arrives in the callback set in onViewCreated.
        themeData?.let { theme ->
            reportEvent(StringDecoder.decode(""))
            // 触发设置流程
            settingHelper?.downloadAndSetCallShow(requireActivity(), "", theme)
        }
    }

    /**
     * 停止播放器
     */
    override fun onDestroy() {
        // The player is released only here, at fragment destruction; onPause merely pauses it.
        videoPlayer?.release()
        super.onDestroy()
    }

    /**
     * 暂停
     */
    override fun onPause() {
        super.onPause()
        videoPlayer?.onPause()
    }

    /**
     * 首次恢复时挂载并播放视频，之后恢复播放
     */
    override fun onResume() {
        super.onResume()
        // Without themeData the player is neither started nor resumed.
        themeData?.let {
            if (firstResume) {
                firstResume = false
                prepareVideoView(StringDecoder.decode(""))

                // The player view is added to the subclass's container after prepareVideoView
                // runs, then started with the theme.
                getVideoContainer()?.addView(videoPlayer)
                videoPlayer?.start(it)
            } else {
                videoPlayer?.onResume()
            }
        }
    }

}
