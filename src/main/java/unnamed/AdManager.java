/*
 * A singleton that looks both services up through ARouter on every call instead of caching them.
 * The three settings getters share one lookup, and so do the two provider getters.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 应用内服务的入口：应用配置服务（SettingAdController）与微信来电秀服务（WxShowProvider），由路由提供
 */
public final class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public SettingAdController getSettingData() {
        // Nothing is cached, so each call gets whatever the router has registered at that moment.
        return ARouter.getInstance().navigation(SettingAdController.class);
    }

    public SettingAdController getSettingAdController() {
        return getSettingData();
    }

    public SettingAdController getListener() {
        return getSettingData();
    }

    public WxShowProvider getServiceHelper() {
        return ARouter.getInstance().navigation(WxShowProvider.class);
    }

    public WxShowProvider getWxThemeHelper() {
        return getServiceHelper();
    }

    /** the services live in the router, so the manager holds nothing of its own to let go */
    public void release() {
    }
}
