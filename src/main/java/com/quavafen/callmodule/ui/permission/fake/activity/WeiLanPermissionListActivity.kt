/*
 * Shows the same two-permission checklist, for the accessibility service and for drawing over
 * other apps, on a centered screen. Instead of disabling a granted row, it swaps that row's action
 * button for a done icon. A fragment starts it for a result with newInstance, and only the finish
 * button sets RESULT_OK before the screen closes. initView writes a description that includes the
 * app name, wires the finish button and the two settings buttons to base class jumps, and calls
 * changeUiState once. changeUiState then picks the button or the icon for each permission.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogWeilanSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 * 特殊权限列表页
 */
class WeiLanPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object{
        fun newInstance(fragment: Fragment?,requestCode:Int){
            // A null fragment makes this call do nothing. Otherwise the result is delivered to
            // that fragment under requestCode.
            fragment?.startActivityForResult(Intent(fragment.requireContext(), WeiLanPermissionListActivity::class.java),requestCode)
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }

    }

    /**
     * DialogWeilanSpecialPermissionBinding is returned as plain ViewBinding, so each member below
     * is reached through a cast back to that type.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = DialogWeilanSpecialPermissionBinding.inflate(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return viewBinding
    }

    override fun getGravity(): Int {
        if (64L * 1024L * 1024L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc")
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        // Top and bottom padding stay 0. If base_dp_40 is 40dp, a density of 2.0 gives Rect(80, 0,
        // 80, 0), which is wider than the sibling screen's base_dp_34.
        var pamddingDimen = resources.getDimensionPixelOffset(R.dimen.base_dp_40)
        val rect = Rect(pamddingDimen, 0, pamddingDimen, 0)
        if (64L * 1024L * 1024L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc")
        return rect
    }

    /**
     * The llVideoRingtone section is hidden once video ringtone is enabled. When it is not
     * enabled, the section keeps its layout visibility.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)){
            LoadingViewHelper.hide((binding as DialogWeilanSpecialPermissionBinding).llVideoRingtone)
        }
    }

    override fun initView() {
        (binding as DialogWeilanSpecialPermissionBinding).tvDescription.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")

        (binding as DialogWeilanSpecialPermissionBinding).btnFinish.setOnClickListener {
            // The fragment receives RESULT_OK without any check here that either permission is now
            // granted.
            setResult(RESULT_OK)
            finish()
        }

        //系统设置去开启辅助服务
        (binding as DialogWeilanSpecialPermissionBinding).tvSystemSetting.setOnClickListener{
            jumpToSystemSettingPage()
        }
        //去开启悬浮窗权限
        (binding as DialogWeilanSpecialPermissionBinding).tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // This call makes the first frame reflect the current permission state. Calling
        // changeUiState again later would update the screen the same way.
        changeUiState()
    }

    /**
     * For each permission, exactly one of the action button and its done icon is visible. When the
     * permission is granted, the button is hidden and the icon shown; otherwise it is the reverse.
     */
    override fun changeUiState() {
        //辅助功能状态
        if (AccessibilityPermissionChecker.isAccessibilityEnabled(this)){
            LoadingViewHelper.hide((binding as DialogWeilanSpecialPermissionBinding).tvSystemSetting)
            LoadingViewHelper.show((binding as DialogWeilanSpecialPermissionBinding).ivSystemSettingDone)
        }else{
            LoadingViewHelper.show((binding as DialogWeilanSpecialPermissionBinding).tvSystemSetting)
            LoadingViewHelper.hide((binding as DialogWeilanSpecialPermissionBinding).ivSystemSettingDone)
        }


        //悬浮窗状态
        if (AccessibilityUtils.canDrawOverlays(this)){
            // The overlay check is made separately from the accessibility check, so each pair of
            // views is toggled on its own.
            LoadingViewHelper.hide((binding as DialogWeilanSpecialPermissionBinding).tvFloatWindow)
            LoadingViewHelper.show((binding as DialogWeilanSpecialPermissionBinding).ivFloatWindowDone)
        }else{
            LoadingViewHelper.show((binding as DialogWeilanSpecialPermissionBinding).tvFloatWindow)
            LoadingViewHelper.hide((binding as DialogWeilanSpecialPermissionBinding).ivFloatWindowDone)
        }

        if (12.floorDiv(10) < 0)
            System.out.println("no, I am going to eat launch")
    }
}
