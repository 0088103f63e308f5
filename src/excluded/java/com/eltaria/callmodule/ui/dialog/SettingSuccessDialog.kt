/*
 * Shows a non-cancelable result dialog with caller-supplied text, a confirm button and a banner
 * ad. onCreate sets the text, starts loading the ad and logs an event chosen by type and
 * isFromNewUser. The confirm button logs another event for type 7, reports true through block and
 * dismisses. mAdWorker holds the ad worker from loadAd until the dialog detaches from its window,
 * where it is destroyed.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.eltaria.callmodule.databinding.DialogWallpaperSuccessBinding
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.oOooooOo
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdDisplayPolicy
import unnamed.AdWorkerFactory
import unnamed.AdWorkerUtils
import unnamed.EventTracker
import unnamed.UiHelper

class SettingSuccessDialog(
    val activity: Activity,
    val content: String =StringDecoder.decode(""),
    val block: (Boolean) -> Unit,
    val type: Int = 3,
    val isFromNewUser: Boolean =false
) : BindingDialog<DialogWallpaperSuccessBinding>(activity) {

    /**
     * Null until loadAd runs, and stays null if the factory returns no worker, which loadAd checks
     * before loading.
     */
    private var mAdWorker: AdWorker? = null

    private fun loadAd() {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.adContainer
        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        // The listener reads mAdWorker, which is assigned here before load, so onAdLoaded sees the
        // worker that was just created.
        mAdWorker =
            AdWorkerFactory.createWorker(activity, sceneAdRequest, adWorkerParams, object : oOooooOo() {
                override fun onAdClosed() {
                    UiHelper.hide(binding.adContainer)
                }

                override fun onAdLoaded() {
                    // The activity is checked before touching the view and again just before show,
                    // together with AdDisplayPolicy, so no ad is shown into a finishing or
                    // destroyed activity.
                    if (!activity.isDestroyed) {
                        binding.adContainer.visibility = View.VISIBLE
                        mAdWorker?.let {
                            if (AdDisplayPolicy.isShowAllowed() && !activity.isDestroyed && !activity.isFinishing) {
                                it.show(activity)
                            }
                        }
                    }
                }
            })

        // Loading starts only when the factory produced a worker and AdWorkerUtils.checkWorker
        // accepts it.
        if (mAdWorker != null) {
            //开始加载广告
            if (AdWorkerUtils.checkWorker("", mAdWorker!!)) {
                mAdWorker!!.load()
            }
        }
    }

    override fun initBinding() {
        setBinding(DialogWallpaperSuccessBinding.inflate(layoutInflater))
    }

    override fun initView() {
        // setSettingSuccessResource runs after setWallpaperOk, so any property both of them set
        // ends with its value.
        binding.btnConfirm.setWallpaperOk()
        binding.btnConfirm.setOnClickListener {
            // Only type 7 logs a click event. block always receives true from this dialog, and it
            // runs before dismiss.
            if (type == 7) {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            block(true)
            dismiss()
        }
        binding.btnConfirm.setSettingSuccessResource()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so the confirm button is the only
        // shown path that calls block.
        setCancelable(false)
        setWrapContent()
        binding.tvContent.text = content
        loadAd()
        // The default type 3 logs one of two events depending on isFromNewUser, type 7 logs its
        // own event, and any other type logs nothing here.
        when (type) {
            3 -> {
                if(isFromNewUser){
                    EventTracker.trackEventOnly(StringDecoder.decode(""))
                }else{
                    EventTracker.trackEventOnly(StringDecoder.decode(""))
                }
            }
            7 -> {
                EventTracker.trackEventOnly(StringDecoder.decode(""))
            }
        }
    }

    /**
     * The worker is destroyed on window detach rather than in dismiss, so it is released however
     * the dialog leaves the screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdWorker?.destroy()
    }
}
