/*
 * Shows a dialog that fills its text from HTML, makes its animation view visible, and can load a
 * banner ad into the layout's ad container. showAd builds the request and stores the worker in
 * adWork. The listener reveals the container and shows the worker only once loading succeeds. The
 * adWork field is shared by showAd, the listener and dismiss, which destroys the worker when the
 * dialog closes.
 */
package com.eltaria.callmodule.ui.dialog

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.databinding.DialogSetWallpaperBinding
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.oOooooOo
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class SetWallpaperDialog(
    val context: FragmentActivity
) : BindingDialog<DialogSetWallpaperBinding>(context) {

    private fun showAd() {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.adContainer

        // The worker is assigned to adWork before load is called, so onAdLoaded can reach it
        // through the field.
        adWork = AdWorker(context, SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : oOooooOo() {
                // The container is made visible before show so the banner has a visible place to
                // render into.
                override fun onAdLoaded() {
                    binding.adContainer.visibility = View.VISIBLE
                    adWork?.show(context)
                }

                // Failures only call super or do nothing, so the container keeps whatever
                // visibility the layout gives it.
                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                }

                override fun onAdShowFailed() {

                }
            })
        adWork?.load()
    }

    /**
     * Null until showAd runs; every use goes through a safe call, so dismiss works even when no ad
     * was requested.
     */
    private var adWork: AdWorker? = null


    /**
     * super.dismiss runs first, then the worker is destroyed so the ad does not outlive the
     * dialog.
     */
    override fun dismiss() {
        super.dismiss()
        adWork?.destroy()
    }

    override fun initBinding() {
        setBinding(DialogSetWallpaperBinding.inflate(layoutInflater))
    }

    override fun initView() {
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks rather than
        // blank lines.
        binding.tvContent.text = HtmlCompat.fromHtml(StringDecoder.decode(""), HtmlCompat.FROM_HTML_MODE_COMPACT)
        startAnim()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 显示动画
     */
    private fun startAnim() {
        binding.animView.imageAssetsFolder = StringDecoder.decode("")
        binding.animView.setAnimation(StringDecoder.decode(""))
        binding.animView.visibility = View.VISIBLE
        binding.animView.oo0o0OOO()
    }

}
