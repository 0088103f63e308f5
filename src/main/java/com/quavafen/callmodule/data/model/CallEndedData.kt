package com.quavafen.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 通话结束卡片的数据
 */
@Parcelize
data class CallEndedData(
    val phoneNumber: String = ""
) : Parcelable
