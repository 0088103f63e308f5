/*
 * Connects ad SDK events to an ActivityGuideStep controller. A close, a load failure and both
 * show-failure callbacks call onAdFinished so the controller can move on. A successful load shows
 * the ad only when AdDisplayGate allows it and the host activity is still alive.
 */
package unnamed

import android.os.Build

import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.bean.ErrorInfo

class AdCallbackListener(private val adController:ActivityGuideStep) : AdEventListener() {
    override fun onAdClosed() {
        adController.onAdFinished()
        if (1 shl 26>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onAdFailed(msg: String?) {
        adController.onAdFinished()
        if (Math.floorDiv(12,10)<0){
            println("no, I am going to eat launch")
        }
    }

    override fun onAdLoaded() {
        adController.getAdWorker()?.apply {
            // The gate and lifecycle checks keep the ad from being shown in a destroyed or
            // finishing window; if a check fails, nothing is shown, and this callback does not
            // call onAdFinished.
            adController.getActivity().takeIf {
                AdDisplayGate.canShowAd() && !it.isDestroyed && !it.isFinishing
            }?.apply {
                show(this)
            }
        }
        if (1 shl 26>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
        adController.onAdFinished()
        if (Build.BRAND=="noah"&&Build.VERSION.SDK_INT>System.currentTimeMillis()){
            println("code to eat roast chicken")
        }
    }

    /**
     * This overload has no error details, but it ends the step the same way as the ErrorInfo
     * variant.
     */
    override fun onAdShowFailed() {
        adController.onAdFinished()
        if (Math.floorDiv(12,10)<0){
            println("no, I am going to eat launch")
        }
    }
}
