package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.quavafen.callshow.module.launch.LaunchAdActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "launch", written by hand like the one arouter-compiler generates: most @Route classes
 * are Kotlin, which a javac processor does not see, and group launch holds a Kotlin and a Java class.
 */
public class ARouter$$Group$$launch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/launch/LaunchActivity", RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, "/launch/LaunchActivity", "launch", null, -1, -2147483648));
    atlas.put("/launch/LaunchAdActivity", RouteMeta.build(RouteType.ACTIVITY, LaunchAdActivity.class, "/launch/LaunchAdActivity", "launch", new java.util.HashMap<String, Integer>(){{put("sendResult", 0); }}, -1, -2147483648));
  }
}
