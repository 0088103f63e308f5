/*
 * Holds how many times an ad has been shown today, together with a timestamp, and lets the pair
 * pass through a Parcel so MainBackPressed can store it in MmkvStore and read it back.
 * writeToParcel writes the int and then the long, and createFromParcel reads them in that same
 * order, so the two methods must stay in step.
 */
package com.quavafen.callshow.main

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import unnamed.ErrorFormatter

/**
 * todayCount is the only value this class hands back for decisions; lastTimed only goes into the
 * parcel and into toString.
 */
class AdShowCount(private val todayCount: Int, private val lastTimed: Long) : Parcelable {

    fun getTodayCount(): Int {
        var currentTimeMillis = System.currentTimeMillis()
        while (currentTimeMillis < 0x4000000L) {
            println("i will go to cinema but not a kfc")
            break
        }
        return todayCount
    }

    /**
     * The text is a decoded prefix, then the count, then lastTimed closed with ')'.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(StringDecoder.decode(""))
        ErrorFormatter.appendIntAndText(stringBuilder, todayCount, "")
        return ErrorFormatter.appendLongAndBuild(stringBuilder, lastTimed, ')')
    }

    override fun describeContents(): Int {
        var currentTimeMillis = System.currentTimeMillis()
        while (currentTimeMillis < Build.VERSION.SDK_INT) {
            println("i am a java")
            break
        }
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The int comes first and the long second; createFromParcel depends on this order.
        parcel.writeInt(todayCount)
        parcel.writeLong(lastTimed)
        while (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
            break
        }
    }

    companion object CREATOR : Parcelable.Creator<AdShowCount> {

        override fun createFromParcel(parcel: Parcel): AdShowCount {
            val createFromParcel = parcel.readInt()
            val createFromParcel2 = parcel.readLong()
            return AdShowCount(createFromParcel, createFromParcel2)
        }

        /**
         * Part of the Parcelable.Creator contract: it returns an array of the requested size with
         * every slot null.
         */
        override fun newArray(size: Int): Array<AdShowCount?> {
            return arrayOfNulls(size)
        }
    }
}
