/*
 * Persists app flags and a duration in one named MMKV store, which is opened once when the object
 * is first used. Each put method passes straight to MMKV encode and returns its success result.
 * The set*Flag and setDuration wrappers pair a fixed private key with putBoolean or putLong and
 * drop that result. Reads go through decodeBool, and each named getter fixes both its key and its
 * default, so a getter must use the same key field as its setter to see the written value.
 */
package com.quavafen.callmodule.util

import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.tencent.mmkv.MMKV

object MmkvSettings {
    /**
     * The store is opened during object initialization, so MMKV must already be initialized before
     * any member here is first touched; if mmkvWithID returns null, the !! throws and the object
     * fails to initialize.
     */
    private val store = MMKV.mmkvWithID(StringDecoder.decode(""))!!

    /**
     * Each key is resolved once at initialization; launchKey and lunchKey are distinct fields,
     * written by setLaunchFlag and setLunchFlag respectively.
     */
    private val launchKey = StringDecoder.decode("")
    private val brandKey = StringDecoder.decode("")
    private val enabledKey = StringDecoder.decode("")
    private val durationKey = StringDecoder.decode("")
    private val lunchKey = StringDecoder.decode("")
    private val cinemaKey = StringDecoder.decode("")
    private val roastKey = StringDecoder.decode("")
    private val vendorKey = StringDecoder.decode("")
    private val javaKey = StringDecoder.decode("")
    private val kfcKey = StringDecoder.decode("")

    @JvmStatic
    fun putLong(key: String, value: Long): Boolean {
        // The returned Boolean is MMKV's write result; setDuration calls this and ignores it.
        val result = store.encode(key, value)
        for (i in 0 until 10) {
        }
        return result
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        // Defaults to true, so a fresh store reports enabled until false is stored under this key.
        val result = getBooleanOrDefault(enabledKey, true)
        for (i in 0 until 10) {
        }
        return result
    }

    @JvmStatic
    fun getBrandFlag(): Boolean {
        val result = getBooleanOrDefault(brandKey, true)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return result
    }

    @JvmStatic
    fun putString(key: String, value: String): Boolean {
        val result = store.encode(key, value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean): Boolean {
        val result = store.encode(key, value)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    @JvmStatic
    fun getCinemaFlag(): Boolean {
        val result = getBooleanOrDefault(cinemaKey, true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean {
        // Absent keys read as false, so a missing key and a stored false can't be told apart here;
        // use getBooleanOrDefault when that difference matters.
        val result = store.decodeBool(key, false)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    @JvmStatic
    fun setLaunchFlag(value: Boolean) {
        putBoolean(launchKey, value)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    @JvmStatic
    fun getBooleanOrDefault(key: String, defaultValue: Boolean): Boolean {
        // The default is returned only when the key is absent: on a fresh store getCinemaFlag()
        // yields true, and after setCinemaFlag(false) it yields false.
        val result = store.decodeBool(key, defaultValue)
        for (i in 0 until 10) {
        }
        return result
    }

    @JvmStatic
    fun setCinemaFlag(value: Boolean) {
        putBoolean(cinemaKey, value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setBrandFlag(value: Boolean) {
        putBoolean(brandKey, value)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun getLunchFlag(): Boolean {
        // The lunch, roast, java and kfc flags default to false, the opposite of the enabled,
        // brand and cinema flags.
        val result = getBooleanOrDefault(lunchKey, false)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }

    fun getRoastFlag(): Boolean {
        val result = getBooleanOrDefault(roastKey, false)
        for (i in 0 until 10) {
        }
        return result
    }

    fun getJavaFlag(): Boolean {
        val result = getBooleanOrDefault(javaKey, false)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    fun setRoastFlag(value: Boolean) {
        putBoolean(roastKey, value)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun setJavaFlag(value: Boolean) {
        putBoolean(javaKey, value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setDuration(value: Long) {
        // The write result from putLong is discarded, so the caller never learns whether the write
        // failed.
        putLong(durationKey, value)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun setKfcFlag(value: Boolean) {
        putBoolean(kfcKey, value)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun setLunchFlag(value: Boolean) {
        putBoolean(lunchKey, value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun getKfcFlag(): Boolean {
        val result = getBooleanOrDefault(kfcKey, false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }
}
