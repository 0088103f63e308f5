/*
 * Parcelable ad-redirect record; every property has a default, so it can be built with no
 * arguments.
 */
package com.eltaria.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Advertisement (
    var pageType: Int = 0,
    var redirectType: Int = 0,
    val redirectUrl: Array<String> = emptyArray(),
    val redirectId: String = ""
) : Parcelable
