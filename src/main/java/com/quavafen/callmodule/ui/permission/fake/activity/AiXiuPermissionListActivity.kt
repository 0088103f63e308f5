/*
 * Shows a centered permission page with two rows: one follows whether accessibility is enabled
 * according to AccessibilityPermissionChecker, the other whether the flow window is enabled
 * according to AccessibilityUtils. getBinding inflates a DialogAixiuSpecialPermissionBinding
 * through inflateBinding but returns it as a plain ViewBinding, so every other method casts the
 * inherited binding back to that concrete type. initView wires a close button that sets RESULT_OK
 * and two rows that open the system settings page and the flow window page, then calls
 * changeUiState to paint both rows. newInstance starts the page from a fragment with a request
 * code, so that fragment receives the result.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixiuSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 *	爱秀专用权限列表页
 */
class AiXiuPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    /**
     * The base class receives the generic type, but each cast in this class relies on this object
     * being a DialogAixiuSpecialPermissionBinding.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = inflateBinding(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewBinding
    }

    /**
     * Centers the content, whereas the Aixuan page in this package anchors it to the bottom.
     */
    override fun getGravity(): Int {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return Gravity.CENTER
    }

    /**
     * Adds a base_dp_32 inset on the left and right and none on the top or bottom;
     * getDimensionPixelOffset converts it to whole pixels for the current screen density.
     */
    override fun getPadding(): Rect {
        val rect = Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_32),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_32),
            0
        )
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return rect
    }

    /**
     * The context text is the app name from AppUtils placed between two StringDecoder.decode
     * results.
     */
    override fun initView() {
        (binding as DialogAixiuSpecialPermissionBinding).context.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        (binding as DialogAixiuSpecialPermissionBinding).closeButton.setOnClickListener {
            // The result is set before finish, so the fragment that called newInstance gets
            // RESULT_OK under its request code.
            setResult(Activity.RESULT_OK)
            finish()
            // The click is still tracked after finish, because finish only schedules the close and
            // does not stop this block.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixiuSpecialPermissionBinding).PermissionHost.setOnClickListener {
            // Nothing here refreshes the rows, so they keep their old look until changeUiState
            // runs again.
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixiuSpecialPermissionBinding).adUnitId.setOnClickListener {
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Runs after the listeners are attached so both rows show the current permission state
        // when the page first appears.
        changeUiState()
    }

    override fun initData() {
        // The sourceKey view is passed to show only when video ringtones are supported; otherwise
        // this method leaves it as the layout sets it.
        if (VideoRingtoneHelper.isVideoRingtoneSupported(this)) {
            LoadingViewHelper.show((binding as DialogAixiuSpecialPermissionBinding).sourceKey)
        }
    }

    /**
     * Each permission drives a fixed pair of views: accessibility drives PermissionHost and
     * priority, and the flow window drives adUnitId and accessibilityIcon. For example, with
     * accessibility on and the flow window off, the calls are show(PermissionHost),
     * hide(priority), hide(adUnitId), show(accessibilityIcon).
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isAccessibilityEnabled(this)) {
            onState((binding as DialogAixiuSpecialPermissionBinding).PermissionHost, (binding as DialogAixiuSpecialPermissionBinding).priority)
        } else {
            offState((binding as DialogAixiuSpecialPermissionBinding).PermissionHost, (binding as DialogAixiuSpecialPermissionBinding).priority)
        }
        if (AccessibilityUtils.isFlowWindowEnabled(this)) {
            onState((binding as DialogAixiuSpecialPermissionBinding).adUnitId, (binding as DialogAixiuSpecialPermissionBinding).accessibilityIcon)
        } else {
            offState((binding as DialogAixiuSpecialPermissionBinding).adUnitId, (binding as DialogAixiuSpecialPermissionBinding).accessibilityIcon)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * The state view and its icon always get opposite calls, so one of the two is shown while the
     * other is hidden.
     */
    private fun onState(state: TextView, icon: ImageView) {
        LoadingViewHelper.show(state)
        LoadingViewHelper.hide(icon)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * The exact reverse of onState: the state view is hidden and the icon shown.
     */
    private fun offState(state: TextView, icon: ImageView) {
        LoadingViewHelper.hide(state)
        LoadingViewHelper.show(icon)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    companion object {
        /**
         * The safe call skips the launch when fragment is null, and requestCode comes back with
         * the result that the close button sets.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    AiXiuPermissionListActivity::class.java
                ), requestCode
            )
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    protected fun inflateBinding(inflater: LayoutInflater): DialogAixiuSpecialPermissionBinding {
        // Inflates without a parent view, so the layout's root layout parameters are not applied
        // against a container here.
        val viewBinding = DialogAixiuSpecialPermissionBinding.inflate(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return viewBinding
    }
}
