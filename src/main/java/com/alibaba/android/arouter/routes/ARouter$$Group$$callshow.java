/*
 * Maps every path of the callshow group to its target class, kind and expected extras. ARouter
 * calls loadInto the first time a /callshow/ path is navigated to, after the root table names this
 * class for the group. Each path's first segment must be callshow, and the group argument must
 * match it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callmodule.dialog.InsidePushDialog;
import com.quavafen.callmodule.ringtone.activity.DailySpecialSongActivity;
import com.quavafen.callmodule.ui.activity.MineLikeActivity;
import com.quavafen.callmodule.ringtone.fragment.RingtoneCategoryFrag;
import com.quavafen.callmodule.subject.activity.SubjectDetailActivity;
import com.quavafen.callmodule.subject.fragment.SubjectListFrag;
import com.quavafen.callmodule.ui.activity.FixToolActivity;
import com.quavafen.callmodule.ui.fragment.ThemeListFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "callshow", written by hand like the one arouter-compiler generates: most @Route classes
 * are Kotlin, which a javac processor does not see, and group launch holds a Kotlin and a Java class.
 */
public class ARouter$$Group$$callshow implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Callers use the path, not the class name. This path leads to MineLikeActivity, and the
    // fragment paths below also differ from their class names, so classes can be renamed without
    // touching callers.
    atlas.put("/callshow/CollectActivity", RouteMeta.build(RouteType.ACTIVITY, MineLikeActivity.class, "/callshow/CollectActivity", "callshow", null, -1, -2147483648));
    atlas.put("/callshow/DailySpecialSongActivity", RouteMeta.build(RouteType.ACTIVITY, DailySpecialSongActivity.class, "/callshow/DailySpecialSongActivity", "callshow", new java.util.HashMap<String, Integer>(){{put("categoryId", 3); }}, -1, -2147483648));
    atlas.put("/callshow/FixToolActivity", RouteMeta.build(RouteType.ACTIVITY, FixToolActivity.class, "/callshow/FixToolActivity", "callshow", new java.util.HashMap<String, Integer>(){{put("fromPath", 8); }}, -1, -2147483648));
    // Registered with the activity type, so ARouter starts it with an Intent like the other
    // activities.
    atlas.put("/callshow/InsidePushDialog", RouteMeta.build(RouteType.ACTIVITY, InsidePushDialog.class, "/callshow/InsidePushDialog", "callshow", new java.util.HashMap<String, Integer>(){{put("style", 3); }}, -1, -2147483648));
    atlas.put("/callshow/RingtoneClassifyFragment", RouteMeta.build(RouteType.FRAGMENT, RingtoneCategoryFrag.class, "/callshow/RingtoneClassifyFragment", "callshow", null, -1, -2147483648));
    // The map lists each extra the target receives, with a type code. Equal codes mean equal
    // kinds, so category_id is handled like categoryId above, and the two text fields like
    // fromPath.
    atlas.put("/callshow/SubjectDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SubjectDetailActivity.class, "/callshow/SubjectDetailActivity", "callshow", new java.util.HashMap<String, Integer>(){{put("category_id", 3); put("category_name", 8); put("category_desc", 8); }}, -1, -2147483648));
    atlas.put("/callshow/SubjectListFragment", RouteMeta.build(RouteType.FRAGMENT, SubjectListFrag.class, "/callshow/SubjectListFragment", "callshow", null, -1, -2147483648));
    atlas.put("/callshow/ThemeListFragment", RouteMeta.build(RouteType.FRAGMENT, ThemeListFragment.class, "/callshow/ThemeListFragment", "callshow", null, -1, -2147483648));
  }
}
