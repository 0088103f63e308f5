/*
 * Shows a bottom-anchored after-call activity with the number, a matching contact name, the call
 * status and the ringing time of day, plus buttons to call through a shortcut or to close. The
 * companion's newInstance decides whether to launch: it asks the aeService for a route flag and,
 * only when that flag is false and the SettingsStore checks pass, puts the number, completion flag
 * and ringing time into the intent, sets shouldShowDialog and starts the activity. initView
 * finishes at once unless that flag is set, then clears it. initData fills the views from the
 * intent extras, and both buttons log the call status before finishing.
 */
package com.quavafen.callmodule.dialog

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.function.shortcut.ShortcutLauncher
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.util.PhoneFormatter
import callshow.common.util.ext.DimenUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAfterCallBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.router.RouterServiceManager
import java.util.Calendar
import callshow.common.util.ActivityLauncher
import unnamed.EventTracker2
import unnamed.SettingsStore

class AfterCallDialog : AbstractActivity<ActivityAfterCallBinding>() {

    /**
     * Lazy without locking, so it should be read only from the main thread; a missing extra
     * becomes an empty number.
     */
    private val phoneNumber: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(StringDecoder.decode("")) ?: ""
    }

    /**
     * Defaults to false, which selects the missed-call icon and texts in initData.
     */
    private val callCompleted: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra(StringDecoder.decode(""), false)
    }

    /**
     * Defaults to 0, which initData would format as the epoch instant in the local time zone.
     */
    private val ringingTime: Long by lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra(StringDecoder.decode(""), 0L)
    }

    companion object {
        /**
         * Process-wide rather than per instance: set just before launch and consumed by the first
         * initView, so a later initView without a new newInstance call finishes immediately.
         */
        private var shouldShowDialog = false

        @JvmStatic
        fun newInstance(context: Context, phoneNumber: String?, isAfterOffHook: Boolean, ringingTime: Long) {
            val aeService = RouterServiceManager.getInstance().getAeService()
            // If aeService is null the safe call skips everything and no dialog is launched.
            aeService?.fetchRouteFlag { isOnlyLocal: Boolean ->
                if (!isOnlyLocal) {
                    // Needs the setting enabled and a non-empty cached string before the numeric
                    // check below.
                    var show = !SettingsStore.isDisabled() && !TextUtils.isEmpty(SettingsStore.getCachedString())
                    if (show) {
                        show = try {
                            val cached: String = SettingsStore.getCachedString()
                            val value = Integer.parseInt(cached)
                            // Shows only for values outside 1..100: "0" or "150" show, "50" does
                            // not, and a non-numeric string throws and yields false.
                            value < 1 || value > 100
                        } catch (e: Exception) {
                            false
                        }
                    }
                    if (show) {
                        val intent = Intent(context, AfterCallDialog::class.java)
                        LoadingViewHelper.putArgs(
                            intent,
                            StringDecoder.decode("") to (phoneNumber ?: ""),
                            StringDecoder.decode("") to isAfterOffHook,
                            StringDecoder.decode("") to ringingTime
                        )
                        // Set before starting so that initView of the new activity sees it.
                        shouldShowDialog = true
                        ActivityLauncher.start(intent)
                    }
                }
            }
        }

        /**
         * Maps the completion flag to one of two labels that every tracking call passes as its
         * status argument.
         */
        private fun getCallStatus(isCallCompleted: Boolean): String {
            return StringDecoder.decode(if (isCallCompleted) "" else "")
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAfterCallBinding {
        return ActivityAfterCallBinding.inflate(inflater)
    }

    override fun initView() {
        if (!shouldShowDialog) {
            finish()
            return
        }

        // Logged once per shown dialog, before the flag is cleared.
        EventTracker2.trackWithDefaults(StringDecoder.decode(""), getCallStatus(callCompleted))
        shouldShowDialog = false

        // 设置dialog样式
        window.decorView.setPadding(LoadingViewHelper.fromDp(16), 0, LoadingViewHelper.fromDp(16), LoadingViewHelper.fromDp(21))
        val windowManager = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        // Assigning the attributes back to the window is what applies the changed width, height
        // and gravity.
        window.attributes = windowManager

        // Not touch-modal, so touches outside this window pass to windows behind it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        binding.btnClose.setOnClickListener { onCloseButtonClick() }
        binding.btnCall.setOnClickListener { onCallButtonClick() }
    }

    override fun initData() {
        try {
            // If formatting throws, the view keeps its layout text.
            binding.tvPhoneFormatted.text = PhoneFormatter.format(phoneNumber)
        } catch (e: Exception) {
        }

        if (callCompleted) {
            binding.ivStatus.setImageResource(R.mipmap.ic_dialog_call_complete)
            binding.tvTitle.text = StringDecoder.decode("")
            binding.btnCall.text = StringDecoder.decode("")
        } else {
            binding.ivStatus.setImageResource(R.mipmap.ic_dialog_miss_call)
            binding.tvTitle.text = StringDecoder.decode("")
            binding.btnCall.text = StringDecoder.decode("")
        }

        // Falls back to the raw number when no contact matches.
        var realPhoneName = phoneNumber
        try {
            val projection = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            val cursor = contentResolver.query(
                android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null
            )
            while (cursor?.moveToNext() == true) {
                val phone: String = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                // The first matching row wins; only spaces are stripped from the stored number, so
                // "555 0100" matches "5550100" but other separators do not.
                if (!TextUtils.isEmpty(phone) && TextUtils.equals(phoneNumber, phone.replace(" ", ""))) {
                    val name: String = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    realPhoneName = name
                    break
                }
            }
            cursor?.close()
        } catch (e: Exception) {
        }

        // Shows a fixed label when the number is empty and no contact name replaced it.
        binding.tvContactName.text = if (TextUtils.isEmpty(realPhoneName)) {
            StringDecoder.decode("")
        } else {
            realPhoneName
        }

        val calendar = Calendar.getInstance().apply {
            timeInMillis = ringingTime
        }
        val hour = DimenUtils.hourOf(calendar)
        val minute = calendar[Calendar.MINUTE]
        // Picks one of four period labels by hour: below 12, exactly 12, 13 to 17, and 18 or
        // later.
        val title = when {
            hour < 12 -> StringDecoder.decode("")
            hour == 12 -> StringDecoder.decode("")
            hour < 18 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // The hour is not padded; minutes under 10 get an extra prefix before their digits.
        val time = title +
                hour + ":" +
                (if (minute < 10) StringDecoder.decode("") else "") +
                minute
        binding.tvTime.text = time
    }

    private fun onCallButtonClick() {
        EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), getCallStatus(callCompleted))

        // Opens the screen behind the DIALOG_CALL shortcut, then closes this dialog.
        val shortcut = ShortcutParcel(ShortcutType.DIALOG_CALL, StringDecoder.decode(""), StringDecoder.decode(""), "")
        startActivity(ShortcutLauncher.createIntent(this, shortcut))
        finish()
    }

    private fun onCloseButtonClick() {
        // Logs the call status, then closes without launching anything.
        EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""), getCallStatus(callCompleted))
        finish()
    }

}
