/*
 * Serves an app widget whose instances all use the same layout, with a tap action on the view with
 * id root. That tap opens the component named by the class passed to refresh, or the intent from
 * createLaunchPendingIntent when no class has been set. The static fields are shared by every
 * instance in the process. refresh stores the target and then pushes new views to all instances,
 * and onUpdate rebinds the same target on later system updates. Each lifecycle event is also
 * passed to the callback set through setWidgetCallback, tagged with type 2.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;

public class EmptyWidget extends AppWidgetProvider {

    /**
     * Set only through setWidgetCallback. While it is null, lifecycle events are handled here but
     * not passed on.
     */
    private static IWidgetCallback widgetCallback = null;
    /**
     * Kept static so that later onUpdate calls bind the tap to the same class. It stays null until
     * refresh runs, and bindClickIntent then uses the launch intent.
     */
    private static Class<?> clickTargetClass = null;

    /**
     * The target must be stored before views are built, because bindClickIntent reads the static
     * field. Updating through a ComponentName replaces the views of every instance of this
     * provider at once.
     */
    static void refresh(Context context, Class<?> clickTargetClass) {
        EmptyWidget.clickTargetClass = clickTargetClass;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindClickIntent(context, rv);
        appWidgetManager.updateAppWidget(new ComponentName(context, EmptyWidget.class), rv);
    }

    private static void bindClickIntent(Context context, RemoteViews rv) {
        PendingIntent pendingIntent =  null;
        if (clickTargetClass != null) {
            pendingIntent = WidgetPendingIntentUtil.createComponentPendingIntent(
                    context, StringDecoder.decode(""), clickTargetClass.getCanonicalName());
        } else {
            pendingIntent = WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringDecoder.decode(""));
        }
        // The pending intent chosen above fires when the view with id root is tapped.
        rv.setOnClickPendingIntent(R.id.root, pendingIntent);
    }

    public static void setWidgetCallback(IWidgetCallback callback) {
        EmptyWidget.widgetCallback = callback;
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (widgetCallback != null) {
            // Type 2 tells a shared callback that the event came from this provider; NewAppWidget
            // passes 1.
            widgetCallback.onDisable(context, 2);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        // onEnabled fires when the first instance is placed, so these two statistic records are
        // written once per enable, not once per instance.
        StatisticsReporter.getInstance(context).recordKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        StatisticsReporter.getInstance(context).recordKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        if (widgetCallback != null) {
            widgetCallback.onEnable(context, 2);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches to onEnabled, onUpdate and the other lifecycle methods, so
        // those run before the callback's onReceive sees the same intent.
        super.onReceive(context, intent);
        if (widgetCallback != null) {
            widgetCallback.onReceive(context, intent, 2);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // 更新所有实例
        for (int appWidgetId : appWidgetIds) {
            // 加载布局文件
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
            // Each id gets its own RemoteViews with the tap bound. With an empty id array nothing
            // is redrawn, but the callback below is still invoked.
            bindClickIntent(context, views);
            // 更新 Widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        if (widgetCallback != null) {
            widgetCallback.onUpdate(context, appWidgetManager, appWidgetIds, 2);
        }
    }
}
