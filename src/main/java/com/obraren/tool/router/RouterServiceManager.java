package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;

import unnamed.AuxiliaryProvider;
import unnamed.ContextAwareProvider;
import unnamed.DeviceInfoProvider;
import unnamed.EcpmService;
import unnamed.ExtensionProvider;
import unnamed.InitParams;
import unnamed.ShellProvider;
import unnamed.StringProvider;

public class RouterServiceManager {

    private static volatile RouterServiceManager instance;

    private HashMap<String, IProvider> mProviders;

    public RouterServiceManager() {
        mProviders = new HashMap<>();
    }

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
            public void initWith(Context application, InitParams initParams) {

            }

            @Override
            public void release() {

            }
        };
    }

    @Nullable
    public StringProvider getStringProvider() {
        return getProvider(StringDecoder.decode(""));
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


    public <T extends IProvider> T getProvider(String servicePath) {
        if (TextUtils.isEmpty(servicePath)) {
            return null;
        } else if (mProviders.containsKey(servicePath)) {
            return (T) mProviders.get(servicePath);
        }
        try {
            IProvider provider = (IProvider) ARouter.getInstance().build(servicePath).navigation();
            mProviders.put(servicePath, provider);
            return (T) provider;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
