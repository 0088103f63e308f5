/*
 * Shows a bottom-docked popup activity after a call ends, with the phone number, whether the call
 * was connected or missed, the matching contact name and the call time. newInstance decides
 * whether to launch it, puts the number, connected flag and time into the intent and raises the
 * companion flag shouldShow. initView finishes at once unless that flag is set, then clears it.
 * initData reads the extras lazily, looks the number up in the contacts provider and formats the
 * time.
 */
package com.eltaria.callmodule.dialog

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import callshow.common.function.shortcut.ShortcutHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.util.PhoneNumberFormatter
import callshow.common.util.ext.getHour
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.router.RouterManager
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityAfterCallBinding
import com.eltaria.callshow.StringDecoder
import java.util.Calendar
import kotlin.jvm.JvmStatic
import unnamed.ActivityStarter
import unnamed.AdGate
import unnamed.EventTracker
import unnamed.UiHelper

class AfterCallDialog : AbstractActivity() {

    companion object {

        /**
         * One-shot, process-wide gate: raised just before the activity is started and cleared in
         * initView after the show event, so any later initView without a fresh newInstance call
         * finishes instead of showing.
         */
        private var shouldShow = false

        fun setShouldShow(shouldShow: Boolean) {
            this.shouldShow = shouldShow
        }

        /**
         * 来、去电挂断后弹窗
         *
         * @param phoneNumber 电话号码
         * @param isAfterOffHook 是否为接通后挂断
         * @param ringingTime 来、去电时间
         */
        @JvmStatic
        fun newInstance(
            context: Context,
            phoneNumber: String?,
            isAfterOffHook: Boolean,
            ringingTime: Long
        ) {
            // The launch happens only inside the VIP callback, so nothing is shown if
            // getVipService() returns null or the callback never runs. VIP users, a blocked gate
            // or an empty percent end here.
            RouterManager.getInstance().getVipService()?.queryVip { isVip ->

                if (isVip || AdGate.isBlocked() || TextUtils.isEmpty(AdGate.getPercent())) {
                    return@queryVip
                } else {
                    val percent = AdGate.getPercent()
                    // match is true only for an integer outside 1..100. For example, 0 or 150 goes
                    // on to launch, while 50 or a non-numeric value returns without showing.
                    val match = try {
                        val i = percent.toInt()
                        i < 1 || i > 100
                    } catch (ignore: Exception) {
                        false
                    }
                    if (!match) {
                        return@queryVip
                    }
                }
                // The three keys written here must equal the keys read back by the lazy properties
                // below; a null number is stored as an empty string.
                val intent = Intent(context, AfterCallDialog::class.java)
                UiHelper.putExtras(
                    intent,
                    StringDecoder.decode("") to (phoneNumber ?: ""),
                    StringDecoder.decode("") to isAfterOffHook,
                    StringDecoder.decode("") to ringingTime
                )
                setShouldShow(true)
                ActivityStarter.start(intent)
            }
        }
    }

    /**
     * Read from the launch intent on first access, with defaults of empty string, false and 0 when
     * an extra is missing; NONE adds no locking, so these must be touched from one thread only.
     */
    private val phoneNumber by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(StringDecoder.decode("")) ?: ""
    }

    private val afterOffHook by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra(StringDecoder.decode(""), false)
    }

    private val ringingTime by lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra(StringDecoder.decode(""), 0)
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityAfterCallBinding.inflate(inflater)
    }

    /**
     * If formatting throws, the number text is left unset. The connected flag picks the icon and
     * both labels before the contact lookup and the time string are filled in.
     */
    override fun initData() {
        // 设置手机号码
        try {
            (binding as ActivityAfterCallBinding).tvPhoneNumber.text = PhoneNumberFormatter.format(phoneNumber)
        } catch (ignore: Exception) {
        }

        (binding as ActivityAfterCallBinding).run {
            if (afterOffHook) {
                ivStatus.setImageResource(R.mipmap.ic_dialog_call_complete)
                tvStatus.text = StringDecoder.decode("")
                tvAction.text = StringDecoder.decode("")
            } else {
                ivStatus.setImageResource(R.mipmap.ic_dialog_miss_call)
                tvStatus.text = StringDecoder.decode("")
                tvAction.text = StringDecoder.decode("")
            }
        }

        // 查找联系人
        var contactName = phoneNumber
        // Scans every phone row and stops at the first whose number, with only spaces removed,
        // equals the extra exactly, so dashes or a different prefix miss and the raw number stays
        // as the name. An exception also leaves the number as the name.
        try {
            val cursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                ),
                null,
                null,
                null
            )
            while (cursor?.moveToNext() == true) {
                val number = cursor.getString(
                    cursor.getColumnIndex(StringDecoder.decode(""))
                )
                if (TextUtils.isEmpty(number)) {
                    continue
                }
                if (TextUtils.equals(phoneNumber, number.replace(" ", ""))) {
                    contactName = cursor.getString(
                        cursor.getColumnIndex(StringDecoder.decode(""))
                    )
                    break
                }
            }
            cursor?.close()
        } catch (ignore: Exception) {
        }
        // Covers an empty extra and a matched contact with an empty name, showing a fixed
        // placeholder label instead.
        if (TextUtils.isEmpty(contactName)) {
            contactName = StringDecoder.decode("")
        }
        (binding as ActivityAfterCallBinding).tvContactName.text = contactName
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this.ringingTime
        val hour = calendar.getHour()
        val minute = calendar.get(Calendar.MINUTE)
        // Builds period label, hour, ':' and minute, padding minutes under 10. For example, hour 9
        // and minute 5 gives the 0..11 label, then "9:", the pad and "5"; 12 and 13..17 have their
        // own labels, and any other hour, such as 20, gets the last one.
        val ringingTime = StringBuilder()
            .append(
                when (hour) {
                    in 0..11 -> StringDecoder.decode("")
                    12 -> StringDecoder.decode("")
                    in 13..17 -> StringDecoder.decode("")
                    else -> StringDecoder.decode("")
                }
            )
            .append(hour)
            .append(':')
            .append(if (minute < 10) StringDecoder.decode("") else "")
            .append(minute)
            .toString()
        (binding as ActivityAfterCallBinding).tvTime.text = ringingTime
    }

    override fun initView() {
        if (!shouldShow) {
            finish()
            return
        }

        // 事件上报
        EventTracker.trackShow(
            eventId = StringDecoder.decode(""),
            describe = describe(afterOffHook)
        )

        shouldShow = false

        // Insets the content 16dp at the sides and 21dp at the bottom and docks the window
        // full-width at the screen bottom; FLAG_NOT_TOUCH_MODAL passes touches outside the window
        // to whatever is behind it.
        window.decorView.setPadding(UiHelper.dp2px(16), 0, UiHelper.dp2px(16), UiHelper.dp2px(21))
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        (binding as ActivityAfterCallBinding).ivClose.setOnClickListener {
            // 事件上报
            EventTracker.trackClick(
                eventId = StringDecoder.decode(""),
                elementName = StringDecoder.decode(""),
                describe = describe(afterOffHook),
            )
            finish()
        }

        (binding as ActivityAfterCallBinding).tvAction.setOnClickListener {
            // 事件上报
            EventTracker.trackClick(
                eventId = StringDecoder.decode(""),
                elementName = StringDecoder.decode(""),
                describe = describe(afterOffHook)
            )
            // Opens the intent built from a DIALOG_CALL shortcut parcel, then closes this popup.
            startActivity(
                ShortcutHelper.createIntent(
                    this,
                    ShortcutParcel(
                        ShortcutType.DIALOG_CALL,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        ""
                    )
                )
            )
            finish()
        }
    }

    /**
     * Shared description for the show event and both click events, chosen by whether the call was
     * connected.
     */
    private fun describe(afterOffHook: Boolean): String {
        return if (afterOffHook) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }
}
