/*
 * Guide chain step that, on a new day, saves the current time in GuideManager before letting the
 * parent chain continue.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.quavafen.callmodule.guide.GuideManager

/**
 * 新的一天第一次进入时记下日期, 然后继续引导
 */
class ChainHost(lifecycleOwner: LifecycleOwner, private val isNewDay: Boolean) : GuideChain(lifecycleOwner) {

    override fun process() {
        if (isNewDay) {
            GuideManager.setSaveTimestamp(System.currentTimeMillis())
        }
        super.process()
    }
}
