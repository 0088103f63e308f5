/*
 * Reports a ringtone-setting outcome with its message and item position.
 */
package com.eltaria.callmodule.ringtone.bean

import androidx.annotation.Keep

@Keep
data class RingtoneSettingState(
    val isSuccess: Boolean,
    val message: String,
    val position: Int
)
