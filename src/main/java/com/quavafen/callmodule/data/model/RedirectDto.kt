/*
 * Holds one redirect record stored by ObjectBox under entityId; data-class equality compares
 * redirectUrl by array reference.
 */
package com.quavafen.callmodule.data.model

import androidx.annotation.Keep
import io.objectbox.annotation.Id

@Keep
data class RedirectDto(
    @Id var entityId: Long = 0,
    var redirectType: Int = 0,
    var redirectUrl: Array<String>,
    val redirectId: String = "",
    val refClassifyid: String = "",
    val title: String = ""
)
