/*
 * ObjectBox entity for a custom call setup. It holds accept, reject and center resources or paths,
 * plus way, button and type numbers; an id of 0 means new.
 */
package com.quavafen.callmodule.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class CustomCallEntity(
    @Id
    var id: Long = 0,
    var acceptWay: Int = 0,
    var acceptRes: Int = 0,
    var rejectRes: Int = 0,
    var acceptPath: String? = null,
    var rejectPath: String? = null,
    var wayId: Int = 0,
    var btnId: Int = 0,
    var centerRes: Int = 0,
    var centerPath: String? = null,
    var type: Int = 0
)
