package unnamed

import android.app.Activity
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * 引导中的插屏广告: 广告结束 (关闭或失败) 后继续下一步
 */
class ActivityGuideStep(private val activity: Activity) : GuideChain() {

    private var adWorker: AdWorker? = null

    fun getActivity(): Activity = activity

    fun getAdWorker(): AdWorker? = adWorker

    fun onAdFinished() {
        adWorker?.destroy()
        adWorker = null
        super.process()
    }

    override fun process() {
        if (!AdDisplayGate.isAdEnabled() || activity.isFinishing) {
            super.process()
            return
        }
        adWorker = AdLoader2.createAdWorker(activity, SceneAdRequest(StringDecoder.decode("")), null, AdCallbackListener(this))
        adWorker?.load()
    }
}
