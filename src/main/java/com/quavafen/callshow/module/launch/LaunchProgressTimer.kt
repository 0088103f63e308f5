/*
 * Drives the launch progress bar from a countdown: each tick while the activity is alive adds one
 * to the activity's progress value, caps it at maxCount and shows it on the bar, and finishing
 * hands control to LaunchActivity.finishLaunch.
 */
package com.quavafen.callshow.module.launch

import android.os.CountDownTimer
import com.quavafen.callshow.StringDecoder

/**
 * 进度条倒计时
 */
class LaunchProgressTimer(millisInFuture: Long, countDownInterval: Long, private val activity: LaunchActivity, private val maxCount: Int) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        LaunchActivity.finishLaunch(activity)
        StringDecoder.decode("")
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!activity.isDestroyed) {
            LaunchActivity.setProgressValue(activity, LaunchActivity.getProgressValue(activity) + 1)
            // The cap stops extra ticks from overshooting: with maxCount 100, a value of 101 is
            // set back to 100.
            if (LaunchActivity.getProgressValue(activity) > maxCount) {
                LaunchActivity.setProgressValue(activity, maxCount)
            }
            LaunchActivity.getProgressBar(activity)?.progress = LaunchActivity.getProgressValue(activity)
        }
    }

}
