package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telderix.heartbeat.MineFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "mine", written by hand like the one arouter-compiler generates: most @Route classes
 * are Kotlin, which a javac processor does not see, and group launch holds a Kotlin and a Java class.
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/MineFragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/MineFragment", "mine", null, -1, -2147483648));
  }
}
