/*
 * Shows an IdleView for CallEndedData read from the intent. It closes at once when an instance has
 * already shown in this process or a matching activity is in the stack, and otherwise it records a
 * show event. The view's actions dial the number, launch an intent built from decoded strings plus
 * the number, or finish.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.IdleView
import com.quavafen.callmodule.data.model.CallEndedData
import com.quavafen.callmodule.databinding.ActivityCallEndedBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.test.rommatch.entity.ExtraKeys
import unnamed.AdDisplayGate

class CallEndedActivity : SimpleActivity<ActivityCallEndedBinding>(R.layout.activity_call_ended) {

    companion object {
        /**
         * Lives in the companion, so all instances share it. initView sets it to true, and nothing
         * in this class sets it back to false.
         */
        private var isShow = false

        fun canShow(): Boolean {
            // On Huawei, Oppo or Xiaomi ROMs, canShow returns true only when the accessibility
            // permission state equals 3. Every other ROM returns true at once.
            val isXiaomi = RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isXiaomi()
            if(!isXiaomi) return true
            val permissionState = AccessibilityPermissionChecker.getPermissionState(Utils.getApp(), 100, 1)
            return permissionState == 3
        }
    }

    private var data: CallEndedData? = null
    /**
     * Because this is a getter, each read builds a new listener, and initView reads it once. The
     * actions that use the number do nothing while data is null.
     */
    private val onUserActionListener: IdleView.UserActionListener get() = object : IdleView.UserActionListener {
        override fun actionCall() {
            data?.let { SystemUtil.dialNumber(this@CallEndedActivity, it.phoneNumber) }
        }

        override fun actionSms() {
            data?.let { try {
                this@CallEndedActivity.startActivity(
                    Intent(StringDecoder.decode(""),
                    Uri.parse(StringDecoder.decode("") + it.phoneNumber)))
            } catch (e: Exception) {
                e.printStackTrace()
            } }
        }

        override fun actionClose() { finish() }
        override fun onAdClick() { finish() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 已显示过或存在锁屏界面时直接关闭
        if(isShow || isShowLockScreen()) {
            // finish() does not leave initView, so a closing instance still runs the setup steps
            // below.
            finish()
        } else {
            isShow = true
            AdDisplayGate.trackShowEvent(StringDecoder.decode(""),"")
        }
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        data = intent.getParcelableExtra(ExtraKeys.CALL_ENDED_DATA)
        binding.idleView.setOnUserActionListener(onUserActionListener)
    }

    // 是否已显示锁屏界面
    private fun isShowLockScreen(): Boolean {
        // Checks every activity in the ActivityUtils list against two substrings of its local
        // class name.
        for (activity in ActivityUtils.getActivityList()) {
            val name = activity.localClassName
            if (name.contains(StringDecoder.decode(""))
                || name.contains(StringDecoder.decode(""))) {
                return true
            }
        }
        return false
    }
}
