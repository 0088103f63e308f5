/*
 * Maps ad source keys to AdVersion entries and reads each SDK's version code and name by
 * reflection from the BuildConfig class that the entry names. The static initializer fills
 * adVersionMap once. loadVersionInfo then looks up the entry, checks versionInfoCache, does the
 * reflective read and stores the result. Results are kept per source in static HashMaps, so a
 * source's BuildConfig is read at most once while its entry stays cached.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：
 * @see AdVersion 注册表，按广告源读取对应 SDK 的版本信息
 */
public class AdVersionRegistry {

    // 广告源：AdVersion
    public static final Map<String, AdVersion> adVersionMap;
    // 广告源：versionInfo信息（是通过反射进行获取到的对应sdk的版本信息）
    public static final Map<String, VersionInfo> versionInfoCache;

    /**
     * These are the names of the static fields read from each SDK's BuildConfig class. Both fields
     * must be declared there, or the read fails and falls into the catch path.
     */
    public static final String versionCodeFieldName = StringDecoder.decode("");
    public static final String versionNameFieldName = StringDecoder.decode("");

    static {
        adVersionMap = new HashMap<>();
        versionInfoCache = new HashMap<>();

        // Insertion order does not affect lookups. A later put with an equal key replaces the
        // earlier mapping.
        adVersionMap.put(StringDecoder.decode(""), AdVersion.CSJ);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.GDT);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.AdTalk);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.BAIDU);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.HongYi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.OneWay);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Plb);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Sigmob);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TongWan);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Tuia);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.WangMai);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.YiXuan);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TopOn);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Inmobi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MobTech);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Qiooh);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.OPPO);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.VIVO);
    }

    /**
     * 加载当前adVersion中的版本信息
     */
    public static VersionInfo loadVersionInfo(String adSource) {
        // An unknown source returns null and leaves the cache untouched.
        AdVersion version = adVersionMap.get(adSource);
        if (version == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        // A hit returns whatever was stored, including a failed read. Example: the first call for
        // a source whose BuildConfig is absent returns null. Every later call returns the cached
        // object with code Integer.MAX_VALUE and a null name.
        if (versionInfoCache.containsKey(adSource)) {
            VersionInfo cached = versionInfoCache.get(adSource);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return cached;
        }

        // An entry with no BuildConfig class name yields null and is not cached, so this check
        // repeats on every call.
        String buildConfigName = version.getBuildConfigName();
        if (TextUtils.isEmpty(buildConfigName)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        VersionInfo versionInfo = new VersionInfo();
        try {
            try {
                // Class.forName throws ClassNotFoundException when that SDK is not on the
                // classpath, and getDeclaredField throws NoSuchFieldException. Both land in the
                // catch below.
                Class<?> buildConfigClass = Class.forName(buildConfigName);
                Field versionCodeField = buildConfigClass.getDeclaredField(versionCodeFieldName);
                Field versionNameField = buildConfigClass.getDeclaredField(versionNameFieldName);

                // setAccessible lets non-public fields be read. get(null) works only because the
                // fields are static; a non-static field would throw and be caught.
                versionCodeField.setAccessible(true);
                versionNameField.setAccessible(true);

                Object versionCodeValue = versionCodeField.get(null);
                Object versionNameValue = versionNameField.get(null);

                // The version code must be boxed as an Integer and the name must be a String. Any
                // other type throws ClassCastException, which goes to the catch.
                versionInfo.sdkVersionCode = (int) versionCodeValue;
                versionInfo.sdkVersionName = (String) versionNameValue;
            } catch (Exception e) {
                // 读取失败：缓存带哨兵版本号的信息，本次返回 null
                versionInfo.sdkVersionCode = Integer.MAX_VALUE;

                String str1 = StringDecoder.decode("");
                String str2 = StringDecoder.decode("");
                String str3 = StringDecoder.decode("");
                e.getMessage();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return null;
            }
        } finally {
            // The finally block runs after both the catch's return null and a normal exit. Every
            // attempt that reaches reflection therefore caches an entry, successful or sentinel.
            versionInfoCache.put(adSource, versionInfo);
        }
        for (int i = 0; i < 10; i++) {
        }
        return versionInfo;
    }


    /**
     * Mutable holder for one SDK's version. An sdkVersionCode of Integer.MAX_VALUE marks a failed
     * reflective read.
     */
    public static final class VersionInfo {
        public int sdkVersionCode;
        public String sdkVersionName;

        public int getSdkVersionCode() {
            int code = this.sdkVersionCode;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return code;
        }
    }
}
