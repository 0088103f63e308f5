/*
 * Shows one wallpaper and lets the user apply it. The route-injected fields describe the
 * wallpaper. For a static one, initView loads sourceUrl with Glide into the image view behind a
 * loading indicator; a dynamic one gets no preview here. Pressing the set button packs the current
 * field values into a ThemeData and passes it to WallpaperSettingHelper. The helper's callback
 * hides the indicator on the UI thread and shows a toast only on success.
 */
package com.eltaria.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.UiTaskUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityWallpaperDetailBinding
import com.eltaria.callmodule.helper.WallpaperSettingHelper
import com.eltaria.callshow.StringDecoder
import kotlin.jvm.JvmField
import unnamed.Oo00oO
import unnamed.gone
import unnamed.oO00o0O0

@Route(path = "/fakepage/WallpaperDetailActivity")
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {

    @JvmField
    @Autowired
    var isDynamicWallpaper = false

    @JvmField
    @Autowired
    var id = 0L

    @JvmField
    @Autowired
    var title: String = StringDecoder.decode("")

    @JvmField
    @Autowired
    var sourceUrl: String = StringDecoder.decode("")

    @JvmField
    @Autowired
    var sourceUrlSmall: String = StringDecoder.decode("")

    /**
     * Builds a fresh ThemeData from the injected fields, always with type 2 and isTheme true. For
     * example, id 42 becomes "42". A dynamic wallpaper takes its video from sourceUrl and its
     * cover from sourceUrlSmall. A static one uses sourceUrl as the cover and leaves videoUrl at
     * the ThemeData default.
     */
    private fun createNewThemeData(): ThemeData {
        val data = ThemeData()
        data.id = id.toString()
        data.isTheme = true
        data.title = title
        data.type = 2

        if (isDynamicWallpaper) {
            data.videoUrl = sourceUrl
            data.detailCoverUrl = sourceUrlSmall
        } else
            data.detailCoverUrl = sourceUrl

        return data
    }

    /**
     * Lazy, so the helper and its callback are created on the first set press. The callback is
     * posted to the UI thread before it touches views, and it hides the loading view whether or
     * not the setting succeeded.
     */
    private val wallpaperSettingHelper by lazy {
        WallpaperSettingHelper().apply {
            this.setResultCallback { success ->
                UiTaskUtils.runInUiThread {
                    if (success)
                        ToastUtils.showLong(StringDecoder.decode(""))
                    binding.loadingView.gone()
                }
            }
        }
    }

    private fun startSetWallpaper() {
        // The indicator is shown before start so it covers the whole operation until the callback
        // hides it.
        binding.loadingView.showLoading(StringDecoder.decode(""))
        wallpaperSettingHelper.start(
            this,
            lifecycleScope,
            "",
            createNewThemeData(),
            isDynamicWallpaper
        )
    }

    override fun initData() {}

    override fun initView() {
        binding.backButton.setOnClickListener { finish() }
        binding.setWallpaperButton.setOnClickListener { startSetWallpaper() }
        // Only static wallpapers get a preview; in dynamic mode the loading view is never shown
        // here.
        if (!isDynamicWallpaper) {
            binding.loadingView.showLoading(StringDecoder.decode(""))
            Glide.with(this).asBitmap()
                .load(sourceUrl)
                .diskCacheStrategy(DiskCacheStrategy.OooOooo)
                .into(object : Oo00oO<View, Bitmap>(binding.wallpaperImage) {
                    // On failure only the indicator is hidden, and the image view stays empty.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.loadingView.hideLoading()
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: oO00o0O0<in Bitmap>?
                    ) {
                        // The bitmap is set explicitly, then the indicator is hidden once the
                        // image is visible.
                        binding.wallpaperImage.setImageBitmap(resource)
                        binding.loadingView.hideLoading()
                    }

                    // Does nothing, so clearing the request leaves the current bitmap on the image
                    // view.
                    override fun onResourceCleared(placeholder: Drawable?) {

                    }
                })
        }

    }

    override fun getBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(
            inflater
        )
    }
}
