/*
 * Holds the parameters for one paged theme list request. The data class supplies equals over all
 * six fields, and the hand-written hashCode folds in those same six fields, so requests that are
 * equal also hash alike.
 */
package com.quavafen.callmodule.repository

import androidx.annotation.Keep
import com.quavafen.callshow.StringDecoder
import unnamed.ErrorFormatter

@Keep
data class ThemeRequestData(
    val categoryId: Int,
    val newUser: Boolean,
    val pageNum: Int,
    val pageSize: Int,
    val type: Int,
    val pageType: Int,
) {
    // The boolean field contributes 1 or 0 to the hash
    override fun hashCode(): Int {
        // An Int's hashCode is its own value, so with categoryId 5 and newUser true the first two
        // steps give 5 * 31 + 1 = 156; any overflow just wraps around.
        var result = categoryId.hashCode()
        result = result * 31 + (if (newUser) 1 else 0)
        result = result * 31 + pageNum.hashCode()
        result = result * 31 + pageSize.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + pageType.hashCode()
        return result
    }

    /**
     * Appends every field after a label that is passed encoded or empty, then ends with pageType
     * and a closing parenthesis.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(""))
        ErrorFormatter.appendInt(builder, categoryId, "")
        ErrorFormatter.appendBoolean(builder, newUser, "ARFFU1RdekVdBA==")
        ErrorFormatter.appendInt(builder, pageNum, "")
        ErrorFormatter.appendInt(builder, pageSize, "ARFBS0NdCQ==")
        ErrorFormatter.appendInt(builder, type, "")
        return ErrorFormatter.appendIntAndChar(builder, pageType, ')')
    }
}
