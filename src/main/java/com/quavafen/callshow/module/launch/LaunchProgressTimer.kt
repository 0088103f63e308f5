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
            LaunchActivity.setTickCount(activity, LaunchActivity.getTickCount(activity) + 1)
            if (LaunchActivity.getTickCount(activity) > maxCount) {
                LaunchActivity.setTickCount(activity, maxCount)
            }
            LaunchActivity.getProgressBar(activity)?.progress = LaunchActivity.getTickCount(activity)
        }
    }

}
