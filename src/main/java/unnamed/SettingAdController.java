/*
 * ARouter provider interface that the host app implements; besides the channel and ad preloading,
 * it exposes a debug flag and two boolean setters.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用提供给广告 SDK 的服务（路由 /app/callShowAppProvider）：渠道、热启动广告开关、预加载信息流广告
 */
public interface SettingAdController extends IProvider {

    boolean isDebug();

    void setLifecycleEnabled(boolean allowed);

    String getChannelName();

    void preloadAds(Activity context);

    void setResultReceived(boolean received);
}
