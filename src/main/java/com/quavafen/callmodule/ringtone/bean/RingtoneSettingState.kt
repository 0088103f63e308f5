package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 铃声设置状态实体类
 */
@Keep // 防止混淆
data class RingtoneSettingState(
    val isSuccess: Boolean,
    val message: String,
    val position: Int
)
