/*
 * Indexes provider implementations by the full name of the interface they serve, which is how
 * ARouter answers navigation by class, as in PushServiceImpl's lookup of ConfigProvider. Each
 * entry repeats the path and group from its group table, so one implementation can be reached both
 * by interface and by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import unnamed.AppProviderImpl;
import unnamed.DeviceInfoProviderImpl;
import unnamed.RouteServiceImpl;
import unnamed.EcpmToolService;
import unnamed.PushProvider;
import unnamed.ToolLaunchServiceImpl;
import unnamed.ToolScreenServiceImpl;
import unnamed.ToolStatisticsService;
import unnamed.WxShowServiceProvider;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The app's providers by the service interface they implement, written like the table arouter-compiler generates.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("unnamed.DeviceInfoProvider", RouteMeta.build(RouteType.PROVIDER, DeviceInfoProviderImpl.class, "/app/deviceInfoService", "app", null, -1, -2147483648));
    providers.put("unnamed.RouteService", RouteMeta.build(RouteType.PROVIDER, RouteServiceImpl.class, "/app/routeService", "app", null, -1, -2147483648));
    providers.put("unnamed.SettingAdController", RouteMeta.build(RouteType.PROVIDER, AppProviderImpl.class, "/app/callShowAppProvider", "app", null, -1, -2147483648));
    // Keys need not resemble the implementation: StringProvider resolves to ToolStatisticsService,
    // so look the implementation up here rather than guessing from the name.
    providers.put("unnamed.StringProvider", RouteMeta.build(RouteType.PROVIDER, ToolStatisticsService.class, "/toolstatistics/statistics", "toolstatistics", null, -1, -2147483648));
    providers.put("unnamed.ToolScreenService", RouteMeta.build(RouteType.PROVIDER, ToolScreenServiceImpl.class, "/toolscreen/provider/ToolScreenService", "toolscreen", null, -1, -2147483648));
    providers.put("unnamed.WxShowProvider", RouteMeta.build(RouteType.PROVIDER, WxShowServiceProvider.class, "/wxshow/provider", "wxshow", null, -1, -2147483648));
    providers.put("unnamed.ToolLaunchService", RouteMeta.build(RouteType.PROVIDER, ToolLaunchServiceImpl.class, "/toollaunch/provider/ToolLaunchService", "toollaunch", null, -1, -2147483648));
    providers.put("unnamed.EcpmService", RouteMeta.build(RouteType.PROVIDER, EcpmToolService.class, "/toolecpm/ecpm", "toolecpm", null, -1, -2147483648));
    // ConfigProvider resolves to PushProvider. If a class name is absent from this table,
    // navigation by class returns null, and PushServiceImpl's init2 call is then skipped.
    providers.put("unnamed.ConfigProvider", RouteMeta.build(RouteType.PROVIDER, PushProvider.class, "/push/provider/PushProviderService", "push", null, -1, -2147483648));
  }
}
