/*
 * Shows a new-user guide preview page that, after a delay, pops a tip dialog and closes itself
 * with RESULT_OK once either dialog button is clicked. A boolean intent extra, read once through a
 * lazy property, chooses the dialog's text set and is also reported in the page-view event.
 * initData marks the page as shown, and the dialog callback marks it finished just before
 * setResult and finish.
 */
package com.eltaria.callmodule.guide.flash

import android.app.Activity
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppInfoUtils
import com.eltaria.callmodule.databinding.ActivityNewUserFlashPreviewBinding
import com.eltaria.callshow.StringDecoder
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import unnamed.EventTracker
import unnamed.NewUserOneStartFlashPage
import unnamed.delay

/**
 * 新用户引导：闪光引导预览页
 *
 * 进入页面 2 秒后弹出提示弹窗。
 */
class NewUserFlashPreviewActivity : AbstractActivity() {

    companion object {
        const val NO_RESULT_CODE = 0
    }

    /**
     * 页面启动参数，决定提示弹窗使用哪套文案
     */
    private val flashEnabledLazy by lazy(LazyThreadSafetyMode.NONE) {
        // A missing extra reads as false, which selects the default texts. NONE locking is enough
        // because initView and the lifecycleScope coroutine both read it on the main thread.
        intent.getBooleanExtra(StringDecoder.decode(""), false)
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityNewUserFlashPreviewBinding.inflate(inflater)
    }

    override fun initView() {
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(if (flashEnabledLazy) "" else ""),
            StringDecoder.decode("") to StringDecoder.decode("")
        )
    }

    override fun initData() {
        AppInfoUtils.resetStatusBar(this, true)
        // The page is marked shown before the dialog is scheduled.
        NewUserOneStartFlashPage.setPageShowed(StringDecoder.decode(""))
        // The coroutine runs in lifecycleScope, so it is tied to this activity's lifecycle.
        lifecycleScope.launch {
            delay(2000L)
            NewUserFlashTipDialog().apply {
                setUseAltText(flashEnabledLazy)
                // Both dialog buttons invoke this callback, so either choice ends the page with
                // RESULT_OK.
                setOnDismissCallback {
                    NewUserOneStartFlashPage.setPageFinished()
                    setResult(Activity.RESULT_OK, null)
                    finish()
                }
            }.show(supportFragmentManager, StringDecoder.decode(""))
        }
    }

    /**
     * super is never called, so the back key does nothing. The only way out is a dialog button.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }
}
