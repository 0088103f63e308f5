/*
 * Closes the unlock page after posting one bus event, chosen by the first GuideConfig check that
 * holds. Reward pending is checked first, then ad ready, and otherwise a default event is posted.
 * The activity runs this when rewardUnlocked turns true.
 */
package com.eltaria.callmodule.guide.unlock

import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.guide.GuideConfig
import com.eltaria.callshow.StringDecoder

/**
 * 根据引导状态发送对应事件后关闭解锁页。
 */
internal class UnlockFinishAction(
    private val activity: NewUserUnlockActivity,
) : () -> Unit {
    override fun invoke() {
        when {
            GuideConfig.isRewardPending() ->
                EventBus.post(StringDecoder.decode(""), "")

            GuideConfig.isAdReady() -> EventBus.post(
                StringDecoder.decode(""),
                ""
            )

            else -> EventBus.post(StringDecoder.decode(""), "")
        }
        activity.finish()
    }
}
