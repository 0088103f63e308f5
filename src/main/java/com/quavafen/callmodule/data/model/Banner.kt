/*
 * Holds a banner's type, title, badge flag and background value as mutable properties with
 * defaults. Each getter and setter first runs a clock or device-brand check that may print a line,
 * then reads or writes the backing field unchanged. The stored values never depend on those
 * checks.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

class Banner {

    //0 -微信通话  1 -动态壁纸
    var type = 0
        get() {
                // Compares the clock against a fixed millisecond constant; only a reading below
                // that constant prints.
                if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        return field;}
        set(value) {

            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("i am a java")
            }
        // The assignment runs after the check whatever its outcome.
        field = value}

    //标题
    var title = ""
        get() {

            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("i am a java")
            }
        return field; }
        set(value) {

            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("i am a java")
            }

        field = value}

    //徽标
    var badge = false
        get() {

            // The print needs the device brand to equal "noah" exactly, case included, and the
            // clock to read below the SDK level.
            if(Build.BRAND.equals("noah")){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
                }
            }
        return field}
        set(value) {

            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("i am a java")
            }

        field = value}

    //背景
    var bg = 0
        get() {
                if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        return field; }
        set(value) {

            if(Build.BRAND.equals("noah")){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
                }
            }
        field = value}

    companion object {
        /**
         * These name the values stored in type, but nothing in the setter limits type to them.
         */
        const val WX_CALL = 0 //微信通话
        const val DYNAMIC_WALLPAPER = 1 //动态壁纸
    }
}
