/*
 * Non-cancelable dialog that asks for a permission chosen by type. The title follows the type.
 * Close notifies optionListener, dismisses and posts a MessageEvent with code 36 on EventBus.
 * Confirm either opens FixToolActivity from the dialog's host activity or, for the ring, video
 * ring and modify-system types, launches a permission request. That request comes from the page
 * fragment or activity given to a secondary constructor, or from this dialog when neither was
 * given.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.eltaria.callmodule.databinding.DialogPermissionStrongBinding
import com.eltaria.callmodule.ui.activity.FixToolActivity
import com.eltaria.callshow.StringDecoder
import com.test.rommatch.util.PermissionJumpHelper
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityNavigator
import unnamed.RomChecker

class PermissionStrongDialog(val type: Int) :
    CallShowBaseDialog<DialogPermissionStrongBinding>() {
    /**
     * Each is set by its own secondary constructor, so at most one is non-null. Together they
     * decide where the permission request is launched from.
     */
    private var fragment: Fragment? = null
    private var activity: Activity? = null
    var optionListener: OptionCLickListener? = null

    /**
     * The no-argument form defaults to CALLSHOW, which takes the FixToolActivity path on confirm.
     */
    constructor() : this(CALLSHOW)

    constructor(type: Int, fragment: Fragment) : this(type) {
        this.fragment = fragment
    }

    constructor(type: Int, activity: Activity) : this(type) {
        this.activity = activity
    }

    fun addOptionListener(optionListener: OptionCLickListener) {
        this.optionListener = optionListener
    }

    public override fun init(view: View) {
        // Back presses and outside taps can't close it, so the user has to pick a button.
        isCancelable = false
        // Any type other than these four, such as CALLSHOW or NEW_USER, gets the last title.
        val title =
            if (type == WALLPAPER) StringDecoder.decode("") else if (type == RING) StringDecoder.decode("") else if (type == RING_PERMISSION) StringDecoder.decode("") else if (type == VIDEO_RING_PERMISSION) StringDecoder.decode("") else StringDecoder.decode("")

        binding.title.text = title

        binding.closeButton.setOnClickListener {
            optionListener?.close()
            dismiss()
            EventBus.getDefault()
                .post(MessageEvent(36, StringDecoder.decode("")))
        }

        binding.confirmButton.setOnClickListener {

            // For example, CALLSHOW (3) opens FixToolActivity, while RING_PERMISSION (6) goes to
            // the permission branch below.
            if (type != RING_PERMISSION && type != MODIFY_SYSTEM_PERMISSION && type != VIDEO_RING_PERMISSION) {
                // the host activity of this dialog, not the page activity field
                if (getActivity() != null) {
                    // getActivity was checked, so requireActivity can't throw here. If the host is
                    // finishing, nothing starts and the dialog stays open.
                    if (!requireActivity().isDestroyed && !requireActivity().isFinishing) {
                        ActivityNavigator.startActivity(
                            requireActivity(),
                            FixToolActivity::class.java,
                            arrayOf(StringDecoder.decode("") to false)
                        )
                        dismiss()
                    }
                }
            } else {
                // RING_PERMISSION gets 1001, while MODIFY_SYSTEM_PERMISSION and
                // VIDEO_RING_PERMISSION share 1003.
                val requestCode = if (type == RING_PERMISSION) {
                    1001
                } else {
                    1003
                }
                // On EMUI at API 23 or higher, a settings intent for this package is opened for a
                // result, and PermissionFloatDialog is then shown above it as a guide.
                if (RomChecker.isRom("EMUI") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val intent = Intent(StringDecoder.decode(""))
                    intent.data =
                        Uri.parse(StringDecoder.decode("") + Utils.getApp().packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // startActivityForResult returns Unit, so the let block runs only when both
                    // activity and fragment are null. In that case the dialog closes without
                    // showing the guide.
                    activity?.startActivityForResult(intent, requestCode)
                        ?: fragment?.requireActivity()
                            ?.startActivityForResult(intent, requestCode) ?: let {
                        dismiss()
                        return@setOnClickListener
                    }
                    // If starting the guide throws, the exception is dropped and the dismiss after
                    // the branch still closes the dialog.
                    try {
                        PermissionFloatDialog.startActivity(view.context)
                        dismiss()
                    } catch (ignored: Exception) {
                    }
                } else {
                    // The page fragment is preferred over the page activity. When neither is set,
                    // this dialog itself is the fragment the request comes from.
                    if (fragment != null) {
                        val permissionSendHelper = PermissionJumpHelper
                            .getInstance()
                        permissionSendHelper.requestFromFragment(
                            fragment, requestCode,
                            31
                        )
                    } else if (activity != null) {
                        val permissionSendHelper = PermissionJumpHelper
                            .getInstance()
                        permissionSendHelper.requestFromActivity(
                            activity, requestCode,
                            31
                        )
                    } else {
                        val permissionSendHelper = PermissionJumpHelper
                            .getInstance()
                        permissionSendHelper.requestFromFragment(this, requestCode, 31)
                    }
                }
                dismiss()
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToRoot is false, so inflation doesn't add the view to container.
        setBinding(DialogPermissionStrongBinding.inflate(layoutInflater, container, false))
    }

    /**
     * Called only from the close button, before the dialog is dismissed.
     */
    interface OptionCLickListener {
        fun close()
    }

    companion object {
        /**
         * Type codes for the constructor, which init matches by value.
         */
        var NEW_USER = 0
        var USER_RETURN = 1
        var SING = 2
        var CALLSHOW = 3
        var WALLPAPER = 4
        var RING = 5
        var RING_PERMISSION = 6

        //动态权限
        var ALL_PERMISSION = 7

        //开启通知栏权限
        var OPEN_NOTIFICATION = 8
        var WATCH_ADVIDEO = 9
        var VIDEO_RING_PERMISSION = 10

        //修改系统配置权限
        var MODIFY_SYSTEM_PERMISSION = 11
    }
}
