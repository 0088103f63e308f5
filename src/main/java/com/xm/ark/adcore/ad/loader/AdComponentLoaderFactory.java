/*
 * Builds ad loaders and ad sources by reflection. A source type string is turned into a fully
 * qualified class name, loaded with Class.forName, instantiated through its no-argument
 * constructor and cast to the wanted interface. createLoader resolves a generator class and hands
 * loader construction to it, while tryCreateAdSource resolves an AdSource class directly. A failed
 * lookup, instantiation or cast yields null instead of an exception, so callers must handle null
 * results.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

import unnamed.ErrorFormatter;

/**
 * 组件创建工厂类
 * @see IAdComponentLoaderGenerator
 */
public class AdComponentLoaderFactory {

    static AdLoader createLoader(Context context
            , AdSource source
            , PositionConfigBean.PositionConfigItem positionConfig
            , IAdListener adListener
            , AdWorkerParams adWorkerParams
            , String positionType) {
        // A null source falls back to an empty type instead of throwing here, and the generator
        // lookup still runs with the resulting name.
        String sourceType = source != null ? source.getSourceType() : "";
        String targetTypeName = getTargetTypeNameBySourceType(sourceType);
        ErrorFormatter.format("", "", "");

        IAdComponentLoaderGenerator generator = reflectGenerateInterface(targetTypeName);
        AdLoader adLoader = null;
        // Without a generator, null is returned and the caller gets no loader for this source.
        if (generator != null) {
            if (LogUtils.isLogEnable()) {
                Class<? extends IAdComponentLoaderGenerator> generatorClass = generator.getClass();
                StringDecoder.decode("");
                StringDecoder.decode("");
                generatorClass.getSimpleName();
                StringDecoder.decode("");
                positionConfig.getAdId();
            }
            adLoader = generator.createLoader(context, source, positionConfig, adListener, adWorkerParams, positionType);
        }
        return adLoader;
    }

    /**
     * The package part uses the lower-cased type, while the class-name parts use the type as
     * given. A null sourceType throws NullPointerException here, so tryCreateAdSource needs a
     * non-null type.
     */
    private static String getCommonComponentPackage(String sourceType) {
        return StringDecoder.decode("")
                + sourceType.toLowerCase() + StringDecoder.decode("");
    }

    private static String getTargetAdSourceFullName(String sourceType) {
        return getCommonComponentPackage(sourceType) + StringDecoder.decode("")
                + (sourceType) + StringDecoder.decode("");
    }

    private static String getTargetTypeNameBySourceType(String sourceType) {
        return getCommonComponentPackage(sourceType) + StringDecoder.decode("")
                + (sourceType) + StringDecoder.decode("");
    }

    private static AdSource reflectAdSource(String className) {
        Class<?> clazz;
        AdSource force = null;
        StringDecoder.decode("");
        StringDecoder.decode("");
        try {
            clazz = Class.forName(className);
            // newInstance needs an accessible no-argument constructor. A missing class, a failed
            // instantiation, and a class that is not an AdSource, which fails the cast with
            // ClassCastException, all land in the catch and give null.
            force = (AdSource) clazz.newInstance();
        } catch (Exception e) {
            // 类不存在或无法实例化时返回 null
        }
        return force;
    }

    private static IAdComponentLoaderGenerator reflectGenerateInterface(String className) {
        Class<?> clazz;
        IAdComponentLoaderGenerator generator = null;

        try {
            clazz = Class.forName(className);
            // The cast is inside the try, so a class found under the generator name that does not
            // implement the interface also yields null.
            generator = (IAdComponentLoaderGenerator) clazz
                    .newInstance();
        } catch (Exception e) {
            // 类不存在或无法实例化时返回 null
        }
        return generator;
    }

    public static AdSource tryCreateAdSource(String sourceType) {
        return reflectAdSource(getTargetAdSourceFullName(sourceType));
    }
}
