package unnamed

import android.app.Activity

/**
 * 引导的最后一步: 页面还在时才继续
 */
class ActivityCheckStep(private val activity: Activity) : GuideChain() {

    override fun process() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            super.process()
        }
    }
}
