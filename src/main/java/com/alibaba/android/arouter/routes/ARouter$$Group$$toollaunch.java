package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import unnamed.ToolLaunchServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "toollaunch", written by hand like the one arouter-compiler generates: most @Route classes
 * are Kotlin, which a javac processor does not see, and group launch holds a Kotlin and a Java class.
 */
public class ARouter$$Group$$toollaunch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/toollaunch/provider/ToolLaunchService", RouteMeta.build(RouteType.PROVIDER, ToolLaunchServiceImpl.class, "/toollaunch/provider/ToolLaunchService", "toollaunch", null, -1, -2147483648));
  }
}
