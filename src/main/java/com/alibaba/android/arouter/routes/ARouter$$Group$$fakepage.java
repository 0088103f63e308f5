package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callmodule.fakepage.activity.FakeVirtualInCallActivity;
import com.quavafen.callmodule.fakepage.activity.FakeWebThemeDetailActivity;
import com.quavafen.callmodule.ui.activity.WallpaperDetailActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "fakepage", written by hand like the one arouter-compiler generates: most @Route classes
 * are Kotlin, which a javac processor does not see, and group launch holds a Kotlin and a Java class.
 */
public class ARouter$$Group$$fakepage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fakepage/BaseFakeVirtualInCallActivity", RouteMeta.build(RouteType.ACTIVITY, FakeVirtualInCallActivity.class, "/fakepage/BaseFakeVirtualInCallActivity", "fakepage", new java.util.HashMap<String, Integer>(){{put("closeOnClick", 0); put("avatarResId", 3); put("backIconResId", 3); }}, -1, -2147483648));
    atlas.put("/fakepage/FakeWebThemeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FakeWebThemeDetailActivity.class, "/fakepage/FakeWebThemeDetailActivity", "fakepage", new java.util.HashMap<String, Integer>(){{put("themeId", 4); put("themeTitle", 8); put("videoUrl", 8); put("coverUrl", 8); put("webUrl", 8); put("contentWidth", 3); put("contentHeight", 3); }}, -1, -2147483648));
    atlas.put("/fakepage/WallpaperDetailActivity", RouteMeta.build(RouteType.ACTIVITY, WallpaperDetailActivity.class, "/fakepage/WallpaperDetailActivity", "fakepage", new java.util.HashMap<String, Integer>(){{put("isDynamicWallpaper", 0); put("id", 4); put("title", 8); put("sourceUrl", 8); put("sourceUrlSmall", 8); }}, -1, -2147483648));
  }
}
