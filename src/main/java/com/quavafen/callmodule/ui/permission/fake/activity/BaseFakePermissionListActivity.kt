/*
 * Base class for permission-list dialog screens. It sizes the window before onCreate and gives
 * subclasses the same voice-guided permission requests and completion check. Subclasses change the
 * window's padding, gravity, width and height by overriding the open hooks. They must implement
 * changeUiState, which onActivityResult calls when request 31 returns, before checkPermission
 * decides whether to finish with RESULT_OK.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.AppHolder

abstract class BaseFakePermissionListActivity<VB: ViewBinding> :
    AbstractActivity<VB>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the subclass hooks are read before the base activity's
        // own creation.
        configWindow()
        super.onCreate(savedInstanceState)
    }

    /**
     * Uses getPadding, widthParams, heightParams and getGravity. By default there is zero padding
     * and the window is full width, wrap-content height and centred. FLAG_NOT_TOUCH_MODAL lets
     * touches outside the window reach the windows behind it.
     */
    private fun configWindow() {
        val window = window
        val padding = getPadding()
        window.decorView.setPadding(padding.left, padding.top, padding.right, padding.bottom)

        val wlp = window.attributes
        wlp.width = widthParams
        wlp.height = heightParams
        wlp.gravity = getGravity()
        window.attributes = wlp
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        )
    }

    protected open fun getGravity(): Int = Gravity.CENTER
    protected open val heightParams: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT
    protected open val widthParams: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT
    /**
     * An empty Rect means zero padding on all sides.
     */
    protected open fun getPadding(): Rect = Rect()


    /**
     * Should disable or relabel the entries whose permissions are already granted; it is invoked
     * after request 31 returns.
     */
    abstract fun changeUiState()
    /**
     * 跳转到系统设置权限页面
     */
    protected fun jumpToSystemSettingPage() {
        //声优提示
        val application = AppHolder.getApplication()
            ?: throw UninitializedPropertyAccessException(StringDecoder.decode(""))
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        XPlayer.play(
            application,
            R.raw.guide_permission_system_setting
        )
        //请求系统设置权限
        PermissionManager.getInstance()
            .requestPermission(this, 31, 31)
    }

    /**
     * 检查授权
     */
    protected fun checkPermission() {
        //检查所有权限是否开启完成
        if (AccessibilityPermissionChecker.hasPermission(this)) {
            if (!VideoRingtoneHelper.isEnabled(this)) {
                if (AccessibilityUtils.hasFloatWindowPermission(this)) {
                    //如果全部开启，设置结果为ok
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }

        }
    }

    /**
     * 悬浮窗权限
     */
    protected fun jumpToFlowWindowPage() {
        if (RomUtils.isOppo()) {
            //声优提示
            val application = AppHolder.getApplication()
                ?: throw UninitializedPropertyAccessException(StringDecoder.decode(""))
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            XPlayer.play(
                application,
                R.raw.guide_permission_flow_oppo
            )
        } else {
            //声优提示
            val application = AppHolder.getApplication()
                ?: throw UninitializedPropertyAccessException(StringDecoder.decode(""))
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            XPlayer.play(
                application,
                R.raw.guide_permission_flow
            )
        }
        //请求悬浮窗权限
        PermissionManager.getInstance()
            .requestPermission(this, 1, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK and CANCELED are handled, and any other request code is ignored. For code 1,
        // changeUiState is not called before the check.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                31 -> {
                    ToastUtil.cancelAll()
                    changeUiState()
                    checkPermission()
                }

                1 -> {
                    ToastUtil.cancelAll()
                    checkPermission()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Set before super so the caller receives OK even when leaving with back.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

}
