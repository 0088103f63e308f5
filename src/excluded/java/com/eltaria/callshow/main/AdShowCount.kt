/*
 * Holds a daily count and a Long value and carries both across a Parcel. writeToParcel and
 * createFromParcel must keep the same field order, Int then Long, or the values come back swapped
 * or corrupted.
 */
package com.eltaria.callshow.main

import android.os.Parcel
import android.os.Parcelable
import com.eltaria.callshow.StringDecoder
import unnamed.AdWorkerUtils

class AdShowCount(
    val todayCount: Int,
    private val lastTimed: Long
) : Parcelable {
    /**
     * Writes todayCount before lastTimed, and createFromParcel reads them back in this order, so
     * any change here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(todayCount)
        parcel.writeLong(lastTimed)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(""))
        AdWorkerUtils.appendInt(builder, todayCount, "")
        return AdWorkerUtils.appendLong(builder, lastTimed, ')')
    }

    /**
     * Android looks up a static field named CREATOR to rebuild parcelled objects, and naming the
     * companion CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<AdShowCount> {
        override fun createFromParcel(parcel: Parcel): AdShowCount {
            return AdShowCount(
                parcel.readInt(),
                parcel.readLong()
            )
        }

        /**
         * Returns an array of nulls that the framework fills in later.
         */
        override fun newArray(size: Int): Array<AdShowCount?> {
            return arrayOfNulls(size)
        }
    }
}
