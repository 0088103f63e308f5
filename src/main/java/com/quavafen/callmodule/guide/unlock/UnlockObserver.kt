/*
 * Singleton LiveData observer that receives each Boolean update and ignores it.
 */
package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer

/**
 * 解锁页观察激励视频的加载状态 (eltaria 的同一页面观察它而不做事)
 */
object UnlockObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
    }
}
