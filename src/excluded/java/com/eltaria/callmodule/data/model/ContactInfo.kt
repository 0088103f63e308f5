/*
 * Parcelable contact record whose parcel code is generated by Parcelize; only state has a default,
 * so every other property must be supplied.
 */
package com.eltaria.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactInfo (
    var contactId: String, // 联系人id
    var name: String, // 名字
    var phoneNum: String, // 号码
    var theme: String,
    val state: Int = 0,
    var select: Boolean,
    val tag: String,
    val ringtone: String
) : Parcelable
