/*
 * Shows a wallpaper preview and, when the set button is pressed, hands a ThemeData built from the
 * route parameters to WallpaperSettingHelper to apply it. For a static wallpaper, initView loads
 * sourceUrl as a bitmap with Glide into ivWallpaper and keeps the loading view up until the load
 * succeeds or fails; a dynamic wallpaper gets no preview load here. startSetWallpaper shows the
 * loading view, and the helper's callback is the only place that hides it again and reports
 * success.
 */
package com.quavafen.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityWallpaperDetailBinding
import com.quavafen.callmodule.helper.WallpaperSettingHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.ThreadUtils2
import callshow.common.function.permission.notification.LoadingViewHelper
import kotlin.jvm.JvmField
import com.bumptech.glide.request.transition.Transition
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget

@Route(path = "/fakepage/WallpaperDetailActivity")
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {

    /**
     * Chooses the dynamic path (sourceUrl becomes the video, sourceUrlSmall the cover) or the
     * static path (sourceUrl is both the preview image and the cover).
     */
    @Autowired
    @JvmField
    var isDynamicWallpaper = false

    /**
     * Turned into a string for ThemeData.id, so the default 0 becomes "0".
     */
    @Autowired
    @JvmField
    var id: Long = 0

    @Autowired
    @JvmField
    var title: String = StringDecoder.decode("")

    @Autowired
    @JvmField
    var sourceUrl: String = StringDecoder.decode("")


    /**
     * Read only when isDynamicWallpaper is true, where it becomes the cover image.
     */
    @Autowired
    @JvmField
    var sourceUrlSmall: String = StringDecoder.decode("")

    /**
     * Lazy, so the helper and its callback are first built when startSetWallpaper runs; by then
     * binding exists, which the callback needs for loadingView.
     */
    private val wallpaperSettingHelper: WallpaperSettingHelper by lazy {
        WallpaperSettingHelper().apply {
            if (67108864.toLong() > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }
            if (Build.BRAND == "noah") {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            // The loading view is hidden whether success is true or false; the toast appears only
            // on success.
            callback = { success ->
                // The result arrives off the main thread; toast and hide the loading view on it
                ThreadUtils2.runOnMain {
                    if (success) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                    LoadingViewHelper.gone(binding.loadingView)
                    if (67108864.toLong() > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }
                }
                for (i in 0 until 10) {
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        }
    }

    /**
     * Example: dynamic with sourceUrl A and sourceUrlSmall B gives videoUrl A and detailCoverUrl
     * B; static with sourceUrl A gives detailCoverUrl A and leaves videoUrl unset. type and
     * isTheme are fixed for both cases.
     */
    private fun createNewThemeData(): ThemeData {
        val t = ThemeData().apply {
            // The this@ qualifier is needed because ThemeData's own id and title would otherwise
            // shadow the activity fields inside apply.
            this.id = this@WallpaperDetailActivity.id.toString()
            isTheme = true
            title = this@WallpaperDetailActivity.title
            type = 2
            if (isDynamicWallpaper) {
                videoUrl = this@WallpaperDetailActivity.sourceUrl
                detailCoverUrl = this@WallpaperDetailActivity.sourceUrlSmall
            } else {
                detailCoverUrl = this@WallpaperDetailActivity.sourceUrl
            }
        }
        if (67108864.toLong() > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }
        return t
    }

    override fun getBinding(inflater: LayoutInflater) = ActivityWallpaperDetailBinding.inflate(inflater).apply {
        if (67108864.toLong() > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }
        if (Math.floorDiv(12, 10) < 0) { println("no, I am going to eat launch") }
    }

    override fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnSetWallpaper.setOnClickListener {
            startSetWallpaper()
        }

        // Dynamic wallpapers skip this block, so their loading view is not shown until the set
        // button is pressed.
        if (!isDynamicWallpaper) {
            binding.loadingView.showLoading(StringDecoder.decode(""))
            // DiskCacheStrategy.ALL keeps both the downloaded source and the decoded bitmap on
            // disk, so later loads of the same URL can skip the network.
            Glide.with(this)
                    .asBitmap()
                    .load(sourceUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomViewTarget<ImageView, Bitmap>(binding.ivWallpaper) {
                        // The bitmap is put into the view by hand because a CustomViewTarget does
                        // not display the resource on its own.
                        override fun onResourceReady(t: Bitmap, transition: Transition<in Bitmap>?) {
                            binding.ivWallpaper.setImageBitmap(t)
                            binding.loadingView.hideLoading()
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                println("i am a java")
                            }
                            if (67108864.toLong() > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }
                        }

                        // Hiding the loading view on failure keeps it from staying on screen;
                        // ivWallpaper keeps whatever it showed before.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            binding.loadingView.hideLoading()
                            for (i in 0 until 10) {
                            }
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                println("i am a java")
                            }
                        }

                    })
        }

    }

    override fun initData() {
    }

    /**
     * The helper is handed lifecycleScope, which ties its work to this activity's lifecycle. The
     * loading view shown here is hidden only through the helper's callback.
     */
    private fun startSetWallpaper() {
        binding.loadingView.showLoading(StringDecoder.decode(""))

        wallpaperSettingHelper.requestPermissionsAndApply(this, lifecycleScope, "", createNewThemeData(), isDynamicWallpaper)
        if (67108864.toLong() > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }
    }

}
