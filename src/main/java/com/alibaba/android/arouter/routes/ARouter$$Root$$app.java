/*
 * Tells ARouter which class holds each group's routes. ARouter reads this at init and loads a
 * group's table only when a path in that group is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Root of the app's route groups, written like the one arouter-compiler generates; ARouter's LogisticsCenter loads it at init.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Keys are the first path segment, so a group whose name is absent here cannot be navigated
    // to. The order carries no meaning, since entries go into a map.
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("launch", ARouter$$Group$$launch.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("callshow", ARouter$$Group$$callshow.class);
    routes.put("fakepage", ARouter$$Group$$fakepage.class);
    routes.put("guide", ARouter$$Group$$guide.class);
    routes.put("toolstatistics", ARouter$$Group$$toolstatistics.class);
    routes.put("toolscreen", ARouter$$Group$$toolscreen.class);
    routes.put("wxshow", ARouter$$Group$$wxshow.class);
    routes.put("toollaunch", ARouter$$Group$$toollaunch.class);
    routes.put("toolecpm", ARouter$$Group$$toolecpm.class);
    routes.put("push", ARouter$$Group$$push.class);
    routes.put("common", ARouter$$Group$$common.class);
  }
}
