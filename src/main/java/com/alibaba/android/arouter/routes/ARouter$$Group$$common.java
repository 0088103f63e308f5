package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callmodule.ui.activity.SettingCommonActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "common", written by hand like the one arouter-compiler generates (see the other groups).
 */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingCommonActivity.class, "/common/SettingActivity", "common", null, -1, -2147483648));
  }
}
