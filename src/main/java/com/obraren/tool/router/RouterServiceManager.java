/*
 * Singleton that finds ARouter service providers either by route path (getProvider) or by
 * interface class (findProvider) and keeps each result in one HashMap, keyed by the path or the
 * class name. The typed getters wrap these two lookups, and some getters return an inline
 * do-nothing or default implementation when the lookup gives null, so their callers never receive
 * null. getStringProvider tries the path lookup first and falls back to the type lookup. Any
 * exception thrown by ARouter during a lookup is printed and turned into a null result.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import android.os.Build;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.bucket.AppContextHolder;

import java.io.File;
import java.util.HashMap;

import unnamed.AuxiliaryProvider;
import unnamed.ContextAwareProvider;
import unnamed.DeviceInfoProvider;
import unnamed.EcpmService;
import unnamed.DeService;
import unnamed.EeService;
import unnamed.ExtensionProvider;
import unnamed.CachedValueProvider;
import unnamed.LaunchService;
import unnamed.ProviderConfig;
import unnamed.ToolLaunchService;
import unnamed.RouteService;
import unnamed.ShellProvider;
import unnamed.StringProvider;

public class RouterServiceManager {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed manager.
     */
    private static volatile RouterServiceManager instance;

    /**
     * Shared cache for both lookup styles: getProvider keys by route path and findProvider keys by
     * fully qualified class name.
     */
    private HashMap<String, IProvider> mProviders;

    public RouterServiceManager() {
        mProviders = new HashMap<>();
    }

    /**
     * Double-checked locking: the first check avoids taking the lock after creation, and the
     * second stops two threads that both saw null from each creating an instance.
     */
    public static RouterServiceManager getInstance() {
        if (instance == null) {
            synchronized (RouterServiceManager.class) {
                if (instance == null) {
                    instance = new RouterServiceManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    public ShellProvider getShellProvider() {
        // Despite the @Nullable mark, this getter always returns an object, because a missing
        // provider is replaced by the empty implementation below.
        ShellProvider provider = getProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        }
        //找不到实现类时返回一个空实现
        return new ShellProvider() {
            @Override
            public void init(Context application) {

            }

            @Override
            public void initWith(Context application, ProviderConfig initParams) {

            }

            @Override
            public void release() {

            }
        };
    }

    @Nullable
    public StringProvider getStringProvider() {
        StringProvider provider = getProvider(StringDecoder.decode(""));
        // Tries the path lookup first; if it gives null, the type lookup asks ARouter for an
        // implementation of StringProvider, and that result can still be null.
        return provider != null ? provider : findProvider(StringProvider.class);
    }

    @Nullable
    public DeviceInfoProvider getDeviceInfoProvider() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public EcpmService getEcpmService() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public AuxiliaryProvider getAuxiliaryProvider() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ExtensionProvider getExtensionProvider() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ContextAwareProvider getContextAwareProvider() {
        IProvider provider = getProvider(StringDecoder.decode(""));
        if (provider != null) {
            // Unchecked cast: a provider at this path that is not a ContextAwareProvider throws
            // ClassCastException here rather than falling back to the empty implementation.
            return (ContextAwareProvider) provider;
        }
        //找不到实现类时返回一个空实现
        return new ContextAwareProvider() {
            @Override
            public void init(Context application) {

            }

            @Override
            public void attach(Context ctx) {

            }
        };
    }


    /**
     * the providers below are found by their type: the app registers them with ARouter
     */
    private <T extends IProvider> T findProvider(Class<T> type) {
        // The key is the class name, e.g. "unnamed.DeService", so the type lookup cannot collide
        // with a route path key unless a path has exactly that text.
        String key = type.getName();
        if (mProviders.containsKey(key)) {
            return (T) mProviders.get(key);
        }
        try {
            T provider = ARouter.getInstance().navigation(type);
            // Only non-null results are cached, so a type with no implementation is asked of
            // ARouter again on every call.
            if (provider != null) {
                mProviders.put(key, provider);
            }
            return provider;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public DeService getDeService() {
        // Never returns null: when no DeService is registered, the default below serves identity
        // values from AppContextHolder and an empty string for every other key.
        DeService provider = findProvider(DeService.class);
        if (provider != null) {
            return provider;
        }
        //找不到实现类时返回默认实现: 服务器地址取本机设置 (callshow.server)
        return new DeService() {
            @Override
            public void init(Context context) {
            }

            @Override
            public int getNetMode() {
                return 1;
            }

            @Override
            public String getDefaultServerUrl() {
                // Both the default and the alternate server URL come from the same cached value.
                return CachedValueProvider.getValue();
            }

            @Override
            public String getAlternateServerUrl() {
                return CachedValueProvider.getValue();
            }

            @Override
            public String getPrdId() {
                return AppContextHolder.getInstance().getProductId();
            }

            @Override
            public String getOaid() {
                return "";
            }

            @Override
            public String getSourceParam() {
                return "";
            }

            @Override
            public String getSubSourceParam() {
                return "";
            }

            @Override
            public String getExtraParam() {
                return "";
            }

            @Override
            public String getUserParam() {
                return AppContextHolder.getInstance().getUserId();
            }

            @Override
            public String getStateParam() {
                return "";
            }

            @Override
            public String getDefaultChannel() {
                return AppContextHolder.getInstance().getChannel();
            }

            @Override
            public String getOppoAppKey() {
                return "";
            }

            @Override
            public String getOppoAppSecret() {
                return "";
            }

            @Override
            public String getMeizuAppId() {
                return "";
            }

            @Override
            public String getMeizuAppKey() {
                return "";
            }

            @Override
            public String getSdkVersion() {
                return "";
            }

            @Override
            public String getProductName() {
                return "";
            }
        };
    }

    @Nullable
    public StringProvider getCeService() {
        return findProvider(StringProvider.class);
    }

    @Nullable
    public DeviceInfoProvider getDeviceInfoService() {
        return findProvider(DeviceInfoProvider.class);
    }

    @Nullable
    public ToolLaunchService getAeService() {
        return findProvider(ToolLaunchService.class);
    }

    public EeService getEeService() {
        // Never returns null: when no EeService is registered, the default below checks the device
        // itself.
        EeService provider = findProvider(EeService.class);
        if (provider != null) {
            return provider;
        }
        //找不到实现类时返回默认实现
        return new EeService() {
            @Override
            public void init(Context context) {
            }

            @Override
            public boolean isRooted() {
                // For example, a device whose Build.TAGS is "release-keys" and that has no su file
                // counts as not rooted, while "test-keys" alone is enough to report rooted.
                return hasSu() || (Build.TAGS != null && Build.TAGS.contains("test-keys"));
            }

            @Override
            public boolean hasSu() {
                // Checks each directory for a file named su and stops at the first one that
                // exists.
                for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
                    if (new File(dir + "su").exists()) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    @Nullable
    public RouteService getRouteService() {
        return findProvider(RouteService.class);
    }

    @Nullable
    public LaunchService getLaunchService() {
        return findProvider(LaunchService.class);
    }

    public <T extends IProvider> T getProvider(String servicePath) {
        // Null or empty paths return null without contacting ARouter or touching the cache.
        if (TextUtils.isEmpty(servicePath)) {
            return null;
        } else if (mProviders.containsKey(servicePath)) {
            return (T) mProviders.get(servicePath);
        }
        try {
            IProvider provider = (IProvider) ARouter.getInstance().build(servicePath).navigation();
            // Unlike findProvider, the result is cached even when it is null, so containsKey is
            // then true and later calls return null without asking ARouter again.
            mProviders.put(servicePath, provider);
            return (T) provider;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
