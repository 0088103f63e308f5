package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import unnamed.EcpmToolService;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "toolecpm", written by hand like the one arouter-compiler generates: most @Route classes
 * are Kotlin, which a javac processor does not see, and group launch holds a Kotlin and a Java class.
 */
public class ARouter$$Group$$toolecpm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/toolecpm/ecpm", RouteMeta.build(RouteType.PROVIDER, EcpmToolService.class, "/toolecpm/ecpm", "toolecpm", null, -1, -2147483648));
  }
}
