/*
 * Shows a non-cancelable permission prompt whose text depends on the type given at construction.
 * Closing notifies the optional listener, dismisses the dialog and posts message event 36 on the
 * default EventBus. Confirming a permission type requests that permission through the stored page
 * activity or fragment. Any other type opens FixToolActivity. Which of the activity or fragment
 * was given to the constructor decides which host starts the request.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.databinding.DialogPermissionStrongBinding
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityLauncher
import unnamed.WallpaperPrefs

class PermissionStrongDialog : CallShowBaseDialog<DialogPermissionStrongBinding> {

    /**
     * At most one of these is set, depending on the constructor used; the click handler checks
     * isInitialized before touching either.
     */
    private lateinit var activity: Activity
    private lateinit var fragment: Fragment

    var optionListener: OptionCLickListener? = null

    /**
     * Fixed at construction; it selects both the content text and the confirm-button branch.
     */
    val type: Int

    companion object {

        var NEW_USER = 0
        var USER_RETURN = 1
        var SING = 2
        var CALLSHOW = 3
        var WALLPAPER = 4
        var RING = 5
        var RING_PERMISSION = 6
        var ALL_PERMISSION = 7
        var OPEN_NOTIFICATION = 8
        var WATCH_ADVIDEO = 9
        var VIDEO_RING_PERMISSION = 10
        var MODIFY_SYSTEM_PERMISSION = 11
    }


    /**
     * A dialog built without arguments gets the CALLSHOW type and no page host.
     */
    constructor() : this(CALLSHOW)


    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, pageActivity: Activity) : this(type) {
        activity = pageActivity
    }

    constructor(type: Int, pageFragment: Fragment) : this(type) {
        fragment = pageFragment
    }

    fun addOptionListener(optionListener: OptionCLickListener) {
        this.optionListener = optionListener
    }

    /**
     * Called by the base dialog once the view exists; the listeners set here read type and the
     * stored hosts at click time.
     */
    override fun init(view: View) {
        setCancelable(false)

        // MODIFY_SYSTEM_PERMISSION has no branch here, so it shows the same text as the else case.
        val content = when (type) {
            WALLPAPER -> StringDecoder.decode("")
            RING -> StringDecoder.decode("")
            RING_PERMISSION -> StringDecoder.decode("")
            VIDEO_RING_PERMISSION -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        binding.tvContent.text = content

        binding.btnClose.setOnClickListener {
            optionListener?.close()
            dismiss()
            EventBus.getDefault().post(MessageEvent(36, StringDecoder.decode("")))
        }

        binding.btnConfirm.setOnClickListener {
            // Only these three types go through the permission-request path; all others fall to
            // the FixToolActivity launch.
            if (type == RING_PERMISSION || type == VIDEO_RING_PERMISSION || type == MODIFY_SYSTEM_PERMISSION) {
                // For example, type 11 is not RING_PERMISSION, so it gets 1003, the same code as
                // VIDEO_RING_PERMISSION.
                val requestCode = if (type == RING_PERMISSION) 1001 else 1003
                if (WallpaperPrefs.isRomType("EMUI")) {
                    val intent =
                        Intent(StringDecoder.decode(""))
                    intent.data =
                        Uri.parse(StringDecoder.decode("") + Utils.getApp().packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The activity is preferred over the fragment on this path. With neither set,
                    // the dialog just dismisses and nothing is started.
                    if (::activity.isInitialized) {
                        activity.startActivityForResult(intent, requestCode)
                    } else if (::fragment.isInitialized) {
                        fragment.requireActivity().startActivityForResult(intent, requestCode)
                    } else {
                        dismiss()
                        return@setOnClickListener
                    }
                    // The floating dialog is shown only after the intent has started; an exception
                    // here is swallowed and the dialog is then left open.
                    try {
                        // 显示浮层
                        PermissionFloatDialog.startActivity(view.context)
                        dismiss()
                    } catch (e: Exception) {
                    }

                } else {
                    // Here the fragment is checked before the activity, the reverse of the EMUI
                    // branch. With neither set, the dialog itself is passed as the requesting
                    // fragment.
                    if (::fragment.isInitialized) {
                        PermissionManager.getInstance().requestPermissionFromFragmentCode(fragment, requestCode, 31)
                    } else if (::activity.isInitialized) {
                        PermissionManager.getInstance().requestPermission(activity, requestCode, 31)
                    } else {
                        PermissionManager.getInstance().requestPermissionFromFragmentCode(this, requestCode, 31)
                    }
                    dismiss()
                }
            } else {
                // the dialog's own host activity, not the page activity passed in
                if (getActivity() != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                    ActivityLauncher.startActivity(requireActivity(), FixToolActivity::class.java, StringDecoder.decode("") to false)
                    dismiss()
                }

            }
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        val binding = DialogPermissionStrongBinding.inflate(layoutInflater, container, false)
        this.binding = binding
    }

    /**
     * Implemented by callers that need to react when the user closes the dialog; confirming does
     * not call it.
     */
    interface OptionCLickListener {
        fun close()
    }
}
