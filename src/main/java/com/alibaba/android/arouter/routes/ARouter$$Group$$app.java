package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callshow.main.MainActivity;
import unnamed.AppProviderImpl;
import unnamed.DeviceInfoProviderImpl;
import unnamed.RouteServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "app", written by hand like the one arouter-compiler generates: most @Route classes
 * are Kotlin, which a javac processor does not see, and group launch holds a Kotlin and a Java class.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/MainActivity", "app", new java.util.HashMap<String, Integer>(){{put("shortcut_parcel", 10); }}, -1, -2147483648));
    atlas.put("/app/deviceInfoService", RouteMeta.build(RouteType.PROVIDER, DeviceInfoProviderImpl.class, "/app/deviceInfoService", "app", null, -1, -2147483648));
    atlas.put("/app/routeService", RouteMeta.build(RouteType.PROVIDER, RouteServiceImpl.class, "/app/routeService", "app", null, -1, -2147483648));
    atlas.put("/app/callShowAppProvider", RouteMeta.build(RouteType.PROVIDER, AppProviderImpl.class, "/app/callShowAppProvider", "app", null, -1, -2147483648));
  }
}
