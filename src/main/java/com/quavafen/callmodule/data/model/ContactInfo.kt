/*
 * Carries one contact's id, name, phone number, theme, state, selection flag, tag and ringtone as
 * a parcelable record, with Parcelize generating the parcel code. Equality and hashing are
 * overridden by hand over all eight properties in the same order.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactInfo(
    //系统通讯录id
    var contactId: String,
    //联系人姓名
    var name: String,
    //手机号
    var phoneNum: String,
    //主题id
    var theme: String,
    //状态
    val state: Int = 0,
    //是否是选中联系人
    var select: Boolean,
    val tag: String,
    val ringtone: String
): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInfo) return false
        if (contactId != other.contactId) return false
        if (name != other.name) return false
        if (phoneNum != other.phoneNum) return false
        if (theme != other.theme) return false
        if (state != other.state) return false
        // Because select is a var and takes part in equality, toggling it changes equals and
        // hashCode, so a contact used as a set element or map key may no longer be found.
        if (select != other.select) return false
        if (tag != other.tag) return false
        if (ringtone != other.ringtone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contactId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + phoneNum.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + state.hashCode()
        // Example: with every other field equal, selected and unselected contacts differ by 1
        // here. Two more multiplications by 31 follow, so their final hashes differ by 961, with
        // Int wraparound.
        result = 31 * result + (if (select) 1 else 0)
        result = 31 * result + tag.hashCode()
        result = 31 * result + ringtone.hashCode()
        return result
    }

    override fun describeContents(): Int {
        // Prints only when the clock reads below the constant; it returns 0 either way.
        if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        return 0;
    }
}
