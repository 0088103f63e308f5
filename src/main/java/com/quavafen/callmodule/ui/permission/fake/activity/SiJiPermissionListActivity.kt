/*
 * Shows a centered screen for the video ringtone feature that lists two special permissions: the
 * accessibility service and drawing over other apps. A fragment opens it with newInstance, and the
 * result comes back to that fragment's onActivityResult. This class fills in the hooks of
 * BaseFakePermissionListActivity: the binding, gravity, padding, initData, initView and
 * changeUiState. The two setting buttons call the base class's settings jumps, and changeUiState
 * disables the row of each permission that is already granted.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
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
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogSijiSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 * 特殊权限列表页
 */
class SiJiPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object{
        /**
         * If fragment is null, nothing is started. Otherwise the activity is launched for a result
         * under requestCode.
         */
        fun newInstance(fragment: Fragment?,requestCode:Int){
            fragment?.startActivityForResult(Intent(fragment.requireContext(), SiJiPermissionListActivity::class.java),requestCode)
            if (64L * 1024L * 1024L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The concrete DialogSijiSpecialPermissionBinding is returned as ViewBinding, so every later
     * use of binding in this class casts it back to that type.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = DialogSijiSpecialPermissionBinding.inflate(inflater)
        if (64L * 1024L * 1024L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc")
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return viewBinding
    }

    override fun getGravity(): Int {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return Gravity.CENTER
    }

    /**
     * Only horizontal insets are used here. If base_dp_34 resolves to 34dp, a density of 3.0 gives
     * Rect(102, 0, 102, 0).
     */
    override fun getPadding(): Rect {
        var pamddingDimen = resources.getDimensionPixelOffset(R.dimen.base_dp_34)
        val rect = Rect(pamddingDimen, 0, pamddingDimen, 0)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
            return rect
        }
        return rect
    }

    /**
     * The llVideoRingtone row is hidden when video ringtone is already enabled. Otherwise it stays
     * as inflated.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)){
            LoadingViewHelper.hide((binding as DialogSijiSpecialPermissionBinding).llVideoRingtone)
        }
    }

    override fun initView() {
        (binding as DialogSijiSpecialPermissionBinding).btnFinish.setOnClickListener {
            // RESULT_OK is reported whether or not either permission was actually granted.
            setResult(RESULT_OK)
            finish()
        }

        (binding as DialogSijiSpecialPermissionBinding).tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        (binding as DialogSijiSpecialPermissionBinding).tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // This runs once after the listeners are attached, so both rows match the current
        // permission state on first display.
        changeUiState()
    }

    /**
     * Marks a permission as granted. The row is disabled so taps no longer open settings, its
     * background is dropped, and its text color is parsed from a decoded string.
     */
    private fun onState(tv:TextView){
        tv.isEnabled = false
        tv.background = null
        tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * Undoes onState by restoring the enabled state, the shape_corn25_008cff background and white
     * text. A permission that is no longer granted therefore becomes tappable again.
     */
    private fun offState(tv:TextView){
        tv.isEnabled = true
        tv.setBackgroundResource(R.drawable.shape_corn25_008cff)
        tv.setTextColor(Color.WHITE)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * The two checks are independent: accessibility drives tvSystemSetting and overlay drives
     * tvFloatWindow. Both rows, one row or neither can end up disabled.
     */
    override fun changeUiState() {
        //辅助功能状态
        if (AccessibilityPermissionChecker.isAccessibilityEnabled(this)){
            onState((binding as DialogSijiSpecialPermissionBinding).tvSystemSetting)
        }else{
            offState((binding as DialogSijiSpecialPermissionBinding).tvSystemSetting)
        }

        //悬浮窗
        if (AccessibilityUtils.canDrawOverlays(this)){
            onState((binding as DialogSijiSpecialPermissionBinding).tvFloatWindow)
        }else{
            offState((binding as DialogSijiSpecialPermissionBinding).tvFloatWindow)
        }

        if (64L * 1024L * 1024L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc")
    }
}
