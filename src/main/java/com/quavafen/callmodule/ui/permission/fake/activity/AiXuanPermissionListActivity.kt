/*
 * Shows a permission page anchored to the bottom, with one button for accessibility and one for
 * the flow window. Each button is restyled as inactive once its permission is on. getBinding
 * inflates a DialogAixuanSpecialPermissionBinding but returns it as a ViewBinding, so each method
 * casts binding back to that type. initView wires a close button that sets RESULT_OK, makes
 * sourceKey open the system settings page and priority open the flow window page, then calls
 * changeUiState. Unlike the Aixiu page, which swaps a separate icon, this page changes the
 * button's own enabled state, background and text color.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 *	爱选专用权限列表页
 */
class AiXuanPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {
        /**
         * A null fragment makes the safe call skip the launch, and the caller gets the close
         * button's RESULT_OK under requestCode.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    AiXuanPermissionListActivity::class.java
                ), requestCode
            )
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * The casts in this class depend on this object being a DialogAixuanSpecialPermissionBinding.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = inflateBinding(inflater)
        for (i in 0 until 10) {
        }
        return viewBinding
    }

    override fun initView() {
        (binding as DialogAixuanSpecialPermissionBinding).closeButton.setOnClickListener {
            // The result is set before finish so the calling fragment sees it, and the click is
            // tracked afterwards because finish only schedules the close.
            setResult(Activity.RESULT_OK)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixuanSpecialPermissionBinding).sourceKey.setOnClickListener {
            // The same views that open the settings pages are the ones changeUiState restyles, so
            // a disabled button no longer fires its listener.
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixuanSpecialPermissionBinding).priority.setOnClickListener {
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        changeUiState()
    }

    override fun initData() {
        // containerLayout is passed to show only on devices that support video ringtones;
        // otherwise it is left as the layout sets it.
        if (VideoRingtoneHelper.isVideoRingtoneSupported(this)) {
            LoadingViewHelper.show((binding as DialogAixuanSpecialPermissionBinding).containerLayout)
        }
    }

    /**
     * Accessibility maps to sourceKey and the flow window maps to priority. For example, with
     * accessibility on and the flow window off, sourceKey is disabled and plain, while priority
     * stays tappable with the button background.
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isAccessibilityEnabled(this)) {
            onState((binding as DialogAixuanSpecialPermissionBinding).sourceKey)
        } else {
            offState((binding as DialogAixuanSpecialPermissionBinding).sourceKey)
        }
        if (AccessibilityUtils.isFlowWindowEnabled(this)) {
            onState((binding as DialogAixuanSpecialPermissionBinding).priority)
        } else {
            offState((binding as DialogAixuanSpecialPermissionBinding).priority)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Disabling the view stops its click listener, and clearing the background removes the button
     * look. The text color comes from a decoded string, and parseColor throws
     * IllegalArgumentException if that string is not a color format it accepts.
     */
    private fun onState(state: TextView) {
        state.isEnabled = false
        state.background = null
        state.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Restores every property that onState changes, so a permission that is turned off again shows
     * an enabled button with bg_aixuan_permission_btn and white text.
     */
    private fun offState(state: TextView) {
        state.isEnabled = true
        state.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        state.setTextColor(Color.WHITE)
        for (i in 0 until 10) {
        }
    }

    protected fun inflateBinding(inflater: LayoutInflater): DialogAixuanSpecialPermissionBinding {
        // Inflates without a parent view, leaving placement to the base class through getGravity.
        val viewBinding = DialogAixuanSpecialPermissionBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }

    /**
     * Anchors the content to the bottom of the window, unlike the centered Aixiu page.
     */
    override fun getGravity(): Int {
        for (i in 0 until 10) {
        }
        return Gravity.BOTTOM
    }
}
