/*
 * Shows a dialog-style screen listing two permissions, the accessibility permission (sourceKey)
 * and the floating-window permission (priority), and returns a result to the fragment that opened
 * it. Each button plays a voice guide and then asks PermissionManager for the permission under
 * request code 31 or 1. When the system screen returns, onActivityResult matches that code,
 * refreshes the buttons and runs checkPermission. checkPermission closes the screen with RESULT_OK
 * once the needed permissions are granted. Closing, pressing back and finishing after the check
 * all report RESULT_OK, so the caller must check the permissions itself rather than rely on the
 * result code.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAixinPermissionListBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.AppHolder

/**
 *
 *@授权列表页
 *
 */
class AixinPermissionListActivity :
    AbstractActivity<ActivityAixinPermissionListBinding>() {

    companion object {
        /**
         *
         * @param fragment 页面需要返回结果anyway
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.let {
                it.startActivityForResult(
                    Intent(it.requireContext(), AixinPermissionListActivity::class.java),
                    requestCode
                )
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }


    /**
     * The window is sized before the listeners are attached. changeUiState runs last so that
     * buttons for permissions already granted start out disabled.
     */
    override fun initView() {
        configWindow()
        binding.closeView.setOnClickListener {
            // Reports OK even when no permission was granted.
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.sourceKey.setOnClickListener {
            //跳转到系统设置页面并悬浮播放声优
            jumpToSystemSettingPage()

        }

        binding.priority.setOnClickListener {
            //悬浮窗权限设置页面
            jumpToFlowWindowPage()
        }

        changeUiState()
    }

    /**
     * Only disables buttons and never re-enables them. A permission revoked while the screen is
     * open keeps its button disabled. The decoded text replaces the button label.
     */
    private fun changeUiState() {
        if (AccessibilityPermissionChecker.hasPermission(this)) {
            binding.sourceKey.text = StringDecoder.decode("")
            binding.sourceKey.isEnabled = false
        }

        if (AccessibilityUtils.hasFloatWindowPermission(this)) {
            binding.priority.text = StringDecoder.decode("")
            binding.priority.isEnabled = false
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The loading view is attached only while VideoRingtoneHelper reports that it is not enabled.
     */
    override fun initData() {
        if (!VideoRingtoneHelper.isEnabled(this)) {
            LoadingViewHelper.attachTo(binding.container)
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAixinPermissionListBinding {
        val viewBinding = ActivityAixinPermissionListBinding.inflate(inflater)
        for (i in 0 until 10) {
        }
        return viewBinding
    }

    /**
     * Adds 24dp of padding on the left and right of the decor view and makes the window full
     * width, wrap-content height and centred. With FLAG_NOT_TOUCH_MODAL, touches outside the
     * window go to the windows behind it instead of being consumed here.
     */
    private fun configWindow() {
        val window = window
        val decorView = window.decorView
        decorView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            0
        )

        val wlp = window.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.gravity = Gravity.CENTER
        window.attributes = wlp
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        )
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if AppHolder has no application, before any
     * audio plays or any request is made. Request code 31 must match the 31 branch in
     * onActivityResult.
     */
    private fun jumpToSystemSettingPage() {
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
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Finishes with OK in two cases: accessibility is granted and video ringtone is enabled, or
     * accessibility is granted, video ringtone is not enabled and the floating window is granted.
     * For example, accessibility granted, ringtone not enabled and no floating window leaves the
     * screen open. Without accessibility, nothing happens.
     */
    private fun checkPermission() {
        //检查所有权限是否开启完成
        if (AccessibilityPermissionChecker.hasPermission(this)) {
            if (!VideoRingtoneHelper.isEnabled(this)) {
                if (AccessibilityUtils.hasFloatWindowPermission(this)) {
                    //如果全部开启，设置结果为ok
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    return
                }
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }

        }
        for (i in 0 until 10) {
        }
    }

    override fun onBackPressed() {
        // The result is set before super finishes the activity, so the caller receives OK.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * On OPPO ROMs a separate guide clip plays. Either way, the request uses code 1.
     */
    private fun jumpToFlowWindowPage() {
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
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other result codes are ignored. For code 31 the buttons are refreshed before the
        // completion check; for code 1 only the check runs.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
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
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }


}
