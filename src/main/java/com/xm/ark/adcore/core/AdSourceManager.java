/*
 * Builds and holds one registry of ad source objects keyed by platform type, filled from the scene
 * parameters at construction and later from a config holder. The constructor calls registerSource
 * for each platform whose credentials are all non-empty. registerSource asks the component loader
 * factory for an implementation, falls back to a DefaultAdSource, stores either in adSources, and
 * records the upper-cased type in registeredPlatforms only for non-default sources. Depending on
 * scene params and attribution state, the constructor may then call initSources, which initialises
 * the sources named in sourceKeys once. loadConfiguredSources later adds config platforms not yet
 * registered, through sourceClasses or registerSource.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdVersion;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.BundledAdSource;
import com.xm.ark.adcore.ad.source.DefaultAdSource;
import com.xm.ark.deviceActivate.DeviceActivationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdSourceConfigHolder;
import unnamed.ErrorFormatter;

/**
 * 描述：广告源管理者，负责初始化广告源
 */
public class AdSourceManager {

    /**
     * Looked up by platform in loadConfiguredSources to choose reflective instantiation of a
     * specific class instead of going through registerSource.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    /**
     * Assigned by getInstance under the class lock; requireInstance reads it without locking and
     * never assigns it.
     */
    private static AdSourceManager instance;

    /**
     * 场景广告参数
     **/
    private SceneAdParams params;

    /**
     * Only the keys listed here are initialised by initSources; a source stored under any other
     * type is not initialised by this class.
     */
    private final String[] sourceKeys = {
            StringDecoder.decode("")
    };

    /**
     * Platform type to source. registerSource also stores DefaultAdSource fallbacks here, so a
     * non-null lookup does not by itself mean the platform counts as registered.
     */
    private Map<String, AdSource> adSources;
    /**
     * 已注册的广告源平台（平台名称大写）
     */
    private Set<String> registeredPlatforms;

    /**
     * Set once initSources finishes; later calls return at once, so a source added afterwards
     * under a listed key is not initialised by a repeat call.
     */
    private boolean initialized = false; // 初始化状态标记

    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        this.registeredPlatforms = new HashSet<>();
        if (adSources == null) {
            adSources = new HashMap<>();
        } else {
            adSources.clear();
        }

        // Each call passes that platform's credentials; if any one is null or empty the platform
        // gets no entry at all, e.g. a two-credential platform with an empty key is skipped.
        registerSource(StringDecoder.decode(""), params.getGdtAppId());
        registerSource(StringDecoder.decode(""), params.getCsjAppId());
        registerSource(StringDecoder.decode(""), params.getCsjMediationAppId());
        registerSource(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        registerSource(StringDecoder.decode(""), params.getTongWanAppKey());
        registerSource(StringDecoder.decode(""), params.getAdTalkAppKey());
        registerSource(StringDecoder.decode(""), params.getKuaiShouAppId());
        registerSource(StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        registerSource(StringDecoder.decode(""), params.getPlbAppKey());
        registerSource(StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        registerSource(StringDecoder.decode(""), params.getHongYiAppId());
        registerSource(StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        registerSource(StringDecoder.decode(""), params.getOneWayAppId());
        registerSource(StringDecoder.decode(""), params.getTuiaAppKey());
        registerSource(StringDecoder.decode(""), params.getBaiduAppId());
        registerSource(StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        registerSource(StringDecoder.decode(""), params.getKleinAppId());
        registerSource(StringDecoder.decode(""), params.getMustangAppId());
        registerSource(StringDecoder.decode(""), params.getInmobiAppId());
        registerSource(StringDecoder.decode(""), params.getBingomobiAppId());
        registerSource(StringDecoder.decode(""), params.getIqiyiAppId());
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());
        String bundledPlatform = StringDecoder.decode("");
        AdSource source = null;
        try {
            // The bundled source bypasses registerSource, so it needs no credentials and skips the
            // debug version check; its map key comes from getSourceType() while the name recorded
            // in registeredPlatforms comes from bundledPlatform. If creation fails the trace is
            // printed and nothing is stored.
            source = (AdSource) BundledAdSource.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source != null) {
            adSources.put(source.getSourceType(), source);
            registeredPlatforms.add(bundledPlatform.toUpperCase());
        }
        registerSource(StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());
        registerSource(StringDecoder.decode(""), params.getOppoAppId());
        registerSource(StringDecoder.decode(""), params.getVivoAppId());
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), params.getTuiaAppId());

        // No scene params skips initSources. With inner attribution off, it is skipped when the
        // user is forced natural; with it on, it is skipped when DeviceActivationManager reports a
        // natural user.
        boolean shouldInit = true;
        if (SdkEntry.getSceneParams() == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            shouldInit = false;
        } else if (!SdkEntry.getSceneParams().isEnableInnerAttribution()) {
            shouldInit = !SdkEntry.getSceneParams().isForceNatureUser();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (!DeviceActivationManager.getInstance().isNature()) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // 自然量逻辑
                shouldInit = false;
            }
        }
        if (shouldInit) {
            initSources();
        }
        
    }

    /**
     * 获取广告源管理者单实例
     **/
    public static AdSourceManager getInstance(SceneAdParams params) {
        // Double-checked creation: only the first successful call uses its params, later calls
        // ignore the argument. If the constructor throws, instance stays null and the next call
        // tries again.
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * 检查广告源参数是否有空值
     *
     * @param args 广告源参数
     * @return 如果有空值返回true，否则返回false
     */
    private boolean hasEmptyValue(String... args) {
        // Null or zero arguments count as not empty, so a registerSource call with no credentials
        // still goes on to create the source.
        if (args == null || args.length == 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        boolean hasEmpty = false;
        // Stops at the first null or empty string, e.g. ("id", "") returns true and ("id", "key")
        // returns false.
        for (String arg : args) {
            if (TextUtils.isEmpty(arg)) {
                hasEmpty = true;
                break;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasEmpty;
    }

    /**
     * 注册广告源
     *
     * @param sourceType 广告源平台
     * @param args       广告源参数列表
     * @return 是否注册成功
     */
    private boolean registerSource(String sourceType, String... args) {
        // 检查参数是否有空值
        if (hasEmptyValue(args)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        // 使用组件化方式创建广告源
        AdSource source = AdComponentLoaderFactory.tryCreateAdSource(sourceType);

        if (source != null) {
            // 使用组件化创建的广告源
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            // 使用默认实现
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            source = new DefaultAdSource(sourceType);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Stored before the debug version check, so the source stays in adSources even if that
        // check throws below.
        adSources.put(sourceType, source);

        // Only non-default sources count as registered; this is also the return value the
        // constructor ignores.
        boolean registered = !(source instanceof DefaultAdSource);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (registered) {
             // In debug builds the bundled version code is compared with the target code from
             // adVersionMap; e.g. bundled 300 and target 310 throws with the type and target name.
             // With no target entry the target stays 0, and with no versionInfo nothing is
             // compared. A throw here escapes the constructor.
             if (SdkEntry.isDebug()) {
                // 调试模式下检查内置SDK版本是否低于目标版本
                AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(sourceType);
                int ypVersionCode = 0;
                String ypVersionName = null;
                AdVersion adVersion = AdVersionRegistry.adVersionMap.get(sourceType);
                if (adVersion == null) {
                    for (int i = 0; i < 10; i++) {
                    }
                } else {
                    ypVersionCode = adVersion.getTargetCode();
                    ypVersionName = adVersion.getTargetName();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                if (versionInfo != null) {
                    int buildInVersionCode = versionInfo.getSdkVersionCode();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    if (buildInVersionCode < ypVersionCode) {
                        RuntimeException e = new RuntimeException(StringDecoder.decode("") + sourceType + StringDecoder.decode("") + ypVersionName);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        throw e;
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
            // Stored upper-cased, while loadConfiguredSources tests config keys against this set
            // as they are, so only a key already in upper case matches.
            registeredPlatforms.add(sourceType.toUpperCase());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return registered;
    }

     /**
     * 获取广告源管理者单实例，如果不存在则抛出运行时异常
     *
     * @return 广告源管理者单实例
     * @throws RuntimeException 如果广告源管理者实例为空
     */
    public static AdSourceManager requireInstance() {
        // Unlike getInstance this never creates the manager; it throws until getInstance has
        // completed once.
        AdSourceManager sourceManager = instance;
        if (sourceManager == null) {
            RuntimeException e = new RuntimeException(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw e;
        }
       for (int i = 0; i < 10; i++) {
           
        }
        return sourceManager;
    }

    /**
     * 获取指定平台的广告源
     *
     * @param sourceType 广告源平台
     * @return 广告源
     */
    public AdSource getSource(String sourceType) {
        // Returns null for a type never stored and a DefaultAdSource for a type the factory could
        // not supply.
        AdSource source = adSources.get(sourceType);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return source;
    }

    /**
     * 初始化所有广告源
     */
    public void initSources() {
        // 快速路径：已初始化直接返回
        if (initialized) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // 遍历所有广告源并初始化实例
        for (String key : sourceKeys) {
            AdSource source = getSource(key);

            // 检查每个广告源是否已初始化
            if (source != null && !source.isReady()) {
                // 确保同步块不影响其他广告源的初始化
                synchronized (key) {
                    // Re-checked under the lock so two threads that both passed the outer check do
                    // not both call init for the same key.
                    if (!source.isReady()) {
                        // Uses SdkEntry's application and scene params, not the params this
                        // manager was built with.
                        source.init(SdkEntry.getApplication(), SdkEntry.getSceneParams());
                    }
                }
            }
        }
        // Set even when a key had no source or its source was already ready.
        initialized = true;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 加载遍历加载广告配置的所有媒体，通过该平台的广告配置生成广告源adSource，提供该平台广告源的初始化
     */
    public void loadConfiguredSources() {
        AdSourceConfigHolder configHolder = AdSourceConfigHolder.getInstance();
        Map<String, AdSourceIDConfig> configs = configHolder.getConfigs();

        // Each config key is handled once; a key already in registeredPlatforms or mapped to null
        // is skipped.
        for (String platform : configs.keySet()) {
            AdSourceIDConfig config = configs.get(platform);

            if (registeredPlatforms.contains(platform) || config == null) {
                // 已注册或配置为空时跳过
                ErrorFormatter.format("", "", "");
                continue;
            }

            // 准备广告SDK初始化参数
            List<String> argsList = new ArrayList<>();
            // Only non-empty credentials are collected, in appId, appKey, appSecret order, so the
            // array never holds an empty value; a config with none yields an empty array, which
            // hasEmptyValue and registerSource both accept.
            if (!TextUtils.isEmpty(config.appId)) {
                argsList.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                argsList.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                argsList.add(config.appSecret);
            }

            String[] args = argsList.toArray(new String[0]);

            if (SdkEntry.isDebug()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                config.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                Arrays.toString(args);
            }
            // Membership is tested with the config key, then platform is replaced by
            // config.platform for the class lookup and the recorded name; a null lookup result
            // throws IllegalArgumentException.
            if (sourceClasses.containsKey(platform)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                platform = config.platform;
                Class<? extends AdSource> adSourceClass = sourceClasses.get(platform);
                if (adSourceClass != null && !hasEmptyValue(args)) {
                    AdSource source = null;
                    try {
                        source = adSourceClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringDecoder.decode("");
                    }
                    if (source != null) {
                        // Keyed by getSourceType() like the bundled source, while
                        // registeredPlatforms gets the upper-cased config.platform.
                        adSources.put(source.getSourceType(), source);
                        registeredPlatforms.add(platform.toUpperCase());
                        StringDecoder.decode("");
                        source.getClass().getSimpleName();
                    }
                } else {
                    if (adSourceClass == null) {
                        IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        throw e;
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
                for (int i = 0; i < 10; i++) {
                   
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Registers under config.platform rather than the map key, so the factory and
                // DefaultAdSource fallback apply as in the constructor.
                registerSource(config.platform, args);
               
            }
        }
        for (int i = 0; i < 10; i++) {

        }
    }
}
