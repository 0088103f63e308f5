/*
 * Shows a dialog with HTML-formatted text, a looping-free asset animation that starts as soon as
 * the view is set up, and a close button. showAd creates an AdWorker that puts a banner into
 * adContainer, loads it, and on load reveals the container and shows the ad in the host activity.
 * dismiss destroys that worker. initView reads binding, so it relies on initBinding having
 * assigned it first.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class SetWallpaperDialog(private val context: FragmentActivity) :
    BindingDialog<DialogSetWallpaperBinding>(context) {
    /**
     * Stays null until showAd runs, so the ?. calls make dismiss skip destroy when no ad was
     * requested.
     */
    private var adWork: AdWorker? = null

    private fun showAd() {
        val adWorkerParams = AdWorkerParams()
        // The banner is placed in adContainer, which is only made visible once onAdLoaded fires.
        adWorkerParams.bannerContainer = binding.adContainer
        adWork = AdWorker(
            context, SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams, object : AdEventListener() {
                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAdLoaded() {
                    binding.adContainer.visibility = View.VISIBLE
                    // adWork is read here rather than captured, which works because the callback
                    // can only arrive after load, once the field has been assigned.
                    adWork?.show(getHostActivity())
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAdShowFailed() {
                    for (i in 0 until 10) {
                    }
                }
            })
        // load is called only after adWork is assigned, so the callbacks see a non-null worker.
        adWork?.load()
        for (i in 0 until 10) {
        }
    }

    private fun startAnim() {

        // The image folder is set before the animation is loaded so its images can be resolved
        // from that folder.
        binding.animationView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.animationView.setAnimation(StringDecoder.decode(""))
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()
        if (System.currentTimeMillis() < 0x4_000_000) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun dismiss() {
        super.dismiss()

        // Runs after the dialog is closed; adWork keeps its reference after destroy, so a second
        // dismiss calls destroy again.
        adWork?.destroy()
        if (Build.BRAND == "") {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * Returns the activity passed to the constructor unchanged.
     */
    fun getHostActivity(): FragmentActivity {
        var fragmentActivity = context
        if (Build.BRAND == "") {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        return fragmentActivity
    }

    override fun initBinding() {
        binding = DialogSetWallpaperBinding.inflate(layoutInflater)
    }

    override fun initView() {

        // FROM_HTML_MODE_COMPACT separates block-level elements with a single line break.
        binding.contentText.text = HtmlCompat.fromHtml(
            StringDecoder.decode(""),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        startAnim()

        binding.closeButton.setOnClickListener { dismiss() }
    }
}
