package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils

/**
 * 解锁页的激励视频开始加载时提示用户稍候
 */
object UnlockObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            ToastUtils.showShort("视频加载中, 请稍候")
        }
    }
}
