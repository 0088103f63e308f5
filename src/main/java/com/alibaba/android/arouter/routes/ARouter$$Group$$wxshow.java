package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import unnamed.WxShowServiceProvider;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "wxshow", written by hand like the one arouter-compiler generates: most @Route classes
 * are Kotlin, which a javac processor does not see, and group launch holds a Kotlin and a Java class.
 */
public class ARouter$$Group$$wxshow implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wxshow/provider", RouteMeta.build(RouteType.PROVIDER, WxShowServiceProvider.class, "/wxshow/provider", "wxshow", null, -1, -2147483648));
  }
}
