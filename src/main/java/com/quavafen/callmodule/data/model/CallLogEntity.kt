/*
 * ObjectBox entity for one call log row; an id of 0 lets ObjectBox assign a new id on put.
 */
package com.quavafen.callmodule.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class CallLogEntity(
    @Id
    var id: Long = 0,
    var callId: Long = 0,
    var name: String? = null,
    var number: String? = null,
    var date: Long = 0,
    var time: Long = 0,
    var type: Int = 0
)
