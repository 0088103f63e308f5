package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity;
import com.quavafen.callmodule.guide.unlock.NewUserUnlockActivity;
import com.quavafen.callmodule.guide.video.NewUserVideoActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "guide", written by hand like the one arouter-compiler generates: most @Route classes
 * are Kotlin, which a javac processor does not see, and group launch holds a Kotlin and a Java class.
 */
public class ARouter$$Group$$guide implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/guide/NewUserSettingActivity", RouteMeta.build(RouteType.ACTIVITY, NewUserSettingActivity.class, "/guide/NewUserSettingActivity", "guide", new java.util.HashMap<String, Integer>(){{put("showCountDown", 0); put("autoStart", 0); }}, -1, -2147483648));
    atlas.put("/guide/NewUserUnlockActivity", RouteMeta.build(RouteType.ACTIVITY, NewUserUnlockActivity.class, "/guide/NewUserUnlockActivity", "guide", null, -1, -2147483648));
    atlas.put("/guide/NewUserVideoActivity", RouteMeta.build(RouteType.ACTIVITY, NewUserVideoActivity.class, "/guide/NewUserVideoActivity", "guide", null, -1, -2147483648));
  }
}
