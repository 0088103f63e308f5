/*
 * Keeps one instance per module service interface, keyed by the interface's canonical name. The
 * static block lists interface-to-implementation class names; register can store instances first.
 * init then builds each remaining service once by reflection, falling back to an implementation
 * nested in the interface, calls its init with the Application and stores it. getService only
 * reads the stored instances.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.IModuleService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;


/**
 * 模块服务
 */
public class ModuleService {

    private static final Map<String, String> sServiceNameMap = new HashMap<>();

    private static final Map<String, IModuleService> sModuleServiceMap;

    /**
     * Set before any service is built, so a second init call returns at once even if the first one
     * threw partway.
     */
    private static boolean sInitialized;

    static {
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
        sModuleServiceMap = new HashMap<>();
    }

    /**
     * 获取 Service
     *
     * @param clazz Service clazz
     * @return Service 的实例
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> clazz) {
        // A plain map lookup with no reflection or fallback; the cast to T is unchecked.
        IModuleService ms = sModuleServiceMap.get(clazz.getCanonicalName());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return (T) ms;
    }

    /**
     * 初始化所有模块服务，只执行一次
     *
     * @param application Application
     */
    public static void init(Application application) {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String serviceInterfaceName = entry.getKey();
            String serviceImplName = entry.getValue();
            // An instance handed to register earlier wins over the configured class name, and its
            // init is not called here.
            if (sModuleServiceMap.containsKey(serviceInterfaceName)) {
                // 已由入口登记了实现
                continue;
            }
            IModuleService ms;
            try {
                // Needs a public no-argument constructor; any failure (class absent, wrong type,
                // constructor throwing) drops to the nested default.
                ms = (IModuleService) Class.forName(serviceImplName).newInstance();
            } catch (Exception e) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                ms = tryGenerateDefaultImplement(serviceInterfaceName);
            }

            ms.init(application);
            sModuleServiceMap.put(serviceInterfaceName, ms);
        }
    }

    /**
     * 登记模块服务的实现：实现类名取不到时，由 SDK 入口在 {@link #init(Application)} 前登记
     */
    public static <T extends IModuleService> void register(Class<T> clazz, T service) {
        // Replaces any instance already stored under this key; after init it overwrites a built
        // service without calling init on the new one.
        sModuleServiceMap.put(clazz.getCanonicalName(), service);
    }

    /**
     * Instantiates every nested class of the interface that implements it and keeps the last match
     * in getDeclaredClasses order. With no match requireNonNull throws; that or any reflection
     * failure is rethrown as an IllegalStateException naming the class last tried, the interface
     * and the cause's message.
     */
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String serviceInterfaceName) {
        IModuleService ms = null;
        String generateName = serviceInterfaceName;
        try {
            // 接口内嵌的空实现
            Class<?> serviceInterface = Class.forName(serviceInterfaceName);
            for (Class<?> nested : serviceInterface.getDeclaredClasses()) {
                if (serviceInterface.isAssignableFrom(nested)) {
                    // Recorded before newInstance so the error message names the nested class
                    // whose construction failed.
                    generateName = nested.getName();
                    ms = (IModuleService) nested.newInstance();
                }
            }
            Objects.requireNonNull(ms);
        } catch (Exception e) {
            e.printStackTrace();
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode("") + generateName + StringDecoder.decode("") + serviceInterfaceName + StringDecoder.decode("") + e.getMessage());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw exception;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ms;
    }
}
