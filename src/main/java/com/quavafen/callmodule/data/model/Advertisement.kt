/*
 * Holds an ad's redirect type, redirect URL list and redirect id as a parcelable value. Parcelize
 * generates the parcel reading and writing, while equality and hashing are overridden by hand.
 */
package com.quavafen.callmodule.data.model

import android.os.Build
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Advertisement(
    var redirectType: Int = 0,
    val redirectUrl: Array<String> = arrayOf(),
    val redirectId: String = "") : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Advertisement) return false
        if (redirectType != other.redirectType) return false
        // Arrays are compared by reference here
        if (redirectUrl != other.redirectUrl) return false
        if (redirectId != other.redirectId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = redirectType.hashCode()
        // Hashes the array by content, so URL arrays holding the same strings in the same order
        // add the same amount to the hash.
        result = 31 * result + redirectUrl.contentHashCode()
        result = 31 * result + redirectId.hashCode()
        return result
    }

    override fun describeContents(): Int {
        // Prints only when the clock's millisecond reading is below the SDK level; either way it
        // returns 0.
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java")
        }
        return 0;
    }
}
