/*
 * Gives static typed access to a single MMKV store. The store is opened in multi-process mode
 * under a decoded ID when the class first loads, so every app process using this class reads and
 * writes the same data. Getters forward to the matching MMKV decode call with a default, and the
 * one-argument overloads supply an empty string, false or 0. Setters forward to encode and return
 * void, so callers never see encode's boolean result. MMKV must already be initialized before this
 * class is first touched.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Parcelable;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;

public class MmkvStore
{


    /**
     * The store opens in the static initializer; if MMKV is not yet initialized, that failure
     * shows up as a class initialization error on first use, and the class stays unusable
     * afterwards.
     */
    private static MMKV kv = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);


    public static String getString(String key, String defaultValue){
        // defaultValue is returned when the key is absent from the store.
        String result = kv.decodeString(key, defaultValue);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return result;
    }

    public static String getString(String key){
        String result = getString(key, "");
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return result;
    }

    public static void putString(String key, String value){
        boolean result = kv.encode(key, value);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean getBoolean(String key){
        boolean result =  getBoolean(key, false);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public static boolean getBoolean(String key, boolean defaultValue){
        boolean result = kv.decodeBool(key, defaultValue);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    public static void putBoolean(String key, boolean value){
        boolean result = kv.encode(key,value);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * value is a boxed Integer unboxed to int for encode, so passing null throws
     * NullPointerException instead of storing or removing anything.
     */
    public static void putInt(String key, Integer value){
        boolean result = kv.encode(key,value);
        for (int i = 0; i < 10; i++) {}
    }

    public static int getInt(String key, int defaultValue){
        int result = kv.decodeInt(key, defaultValue);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static long getLong(String key){
        // The int literal 0 is widened to long and used as the default for a missing key.
        long result = getLong(key, 0);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static long getLong(String key, long defaultValue){
        // For a missing key the caller's default comes back unchanged.
        long result = kv.decodeLong(key, defaultValue);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return result;
    }

    public static void putLong(String key, long value){
        boolean result = kv.encode(key, value);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static float getFloat(String key, float defaultValue){
        float result = kv.decodeFloat(key, defaultValue);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static void putFloat(String key, float value){
        boolean result = kv.encode(key, value);
        for (int i = 0; i < 10; i++) {}
    }

    public static double getDouble(String key, double defaultValue){
        double result = kv.decodeDouble(key, defaultValue);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return result;
    }

    public static void putDouble(String key, double value){
        boolean result = kv.encode(key, value);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * No default is passed, so a missing key yields null; cls tells MMKV which Parcelable type to
     * rebuild from the stored bytes.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> cls) {
        T result = kv.decodeParcelable(key, cls);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static void putParcelable(String key, Parcelable value) {
        // The value is stored as parcel bytes; reading it back needs the same class passed to
        // getParcelable.
        boolean result = kv.encode(key, value);
        for (int i = 0; i < 10; i++) {}
    }

    public static void remove(String key){
        // Once removed, every getter returns its default for this key.
        kv.remove(key);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
