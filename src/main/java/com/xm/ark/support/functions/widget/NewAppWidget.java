/*
 * Main app widget provider. Its views come from the listener's onWidgetUpdate when one is set, and
 * otherwise from a layout looked up by name in resources, falling back to R.layout.new_app_widget.
 * updateWidget serves both per-id system updates and refreshAll, which passes NULL_ID so that
 * every instance is updated through a ComponentName. onEnabled updates the WidgetSpUtil state and
 * records statistics. When both the feature and the flag are on, it also asks AppWidgetUtils to
 * add an EmptyWidget shortcut, and onDisabled resets the flag. Lifecycle events are forwarded to
 * the listener with type 1.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;

public class NewAppWidget extends AppWidgetProvider {
    public static final String TAG = NewAppWidget.class.getSimpleName();
    /**
     * Sentinel passed by refreshAll. updateWidget treats it as meaning every instance of this
     * provider rather than one widget id.
     */
    public static final int NULL_ID = -999;
    private static IWidgetUpdateListener updateListener;

    static void refreshAll(Context context) {
        updateWidget(context, null, NULL_ID);
    }

    /**
     * appWidgetManager may be null, as it is from refreshAll, in which case it is fetched from the
     * application context.
     */
    private static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }

        RemoteViews remoteViews;

        String packageName = context.getPackageName();
        // 优先由监听器生成，否则加载主题的layout
        if(updateListener != null) {
            // When a listener is set, its views fully replace the resource lookup below.
            remoteViews = updateListener.onWidgetUpdate(context);
        } else {
            String debugInfo = StringDecoder.decode("");
            Logger.logDebug(TAG, debugInfo);

            String layoutName = StringDecoder.decode("");
            // getIdentifier returns 0 when no resource has that name and type. The check therefore
            // falls back to the bundled layout.
            int layoutId = context.getResources().getIdentifier(layoutName, StringDecoder.decode(""),
                context.getPackageName());
            if (layoutId <= 0) {
                layoutId = R.layout.new_app_widget;
            }
            // 创建 RemoteViews 对象
            remoteViews = new RemoteViews(packageName, layoutId);
        }

        // 更新 Widget
        Logger.logInfo(TAG, StringDecoder.decode("") + appWidgetId);

        // For example, onUpdate with ids {5, 7} updates each one here, while refreshAll's -999
        // takes the else branch and updates all instances together.
        if (appWidgetId != NULL_ID) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class), remoteViews);
        }
    }

    public static void setIWidgetUpdateListener(IWidgetUpdateListener updateListener) {
        NewAppWidget.updateListener = updateListener;
    }

    @Override
    public void onEnabled(Context context) {
        StringDecoder.decode("");

        // enableFeature runs before the checks below, which read the same WidgetSpUtil state.
        WidgetSpUtil.getInstance(context).enableFeature();
        StatisticsReporter.getInstance(context).recordKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));

        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        // Both conditions must hold. An exception while adding the shortcut is caught and printed,
        // so the statistic and the listener's onEnable still run.
        if (spUtil.isFeatureEnabled() && spUtil.isFlagEnabled()){
            try {
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticsReporter.getInstance(context).recordKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            // Logs which condition blocked the shortcut: the feature check is tested first, and
            // otherwise the flag was off.
            if (!spUtil.isFeatureEnabled()){
                Logger.logDebug(TAG, StringDecoder.decode(""));
            } else {
                Logger.logDebug(TAG, StringDecoder.decode(""));
            }
        }

        if (updateListener != null) {
            updateListener.onEnable(context, 1);
        }
    }

    @Override
    public void onDisabled(Context context){
        StringDecoder.decode("");

        // onDisabled fires when the last instance is removed, so the flag is reset only once no
        // instance remains.
        WidgetSpUtil.getInstance(context).resetFlag();

        if (updateListener != null) {
            updateListener.onDisable(context, 1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches to the lifecycle methods before the listener receives the raw
        // intent.
        super.onReceive(context, intent);
        if (updateListener != null) {
            updateListener.onReceive(context, intent, 1);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        StringDecoder.decode("");
        // 更新所有实例
        for (int appWidgetId : appWidgetIds) {
            // The manager passed in by the system is reused, so updateWidget skips its own lookup.
            updateWidget(context, appWidgetManager, appWidgetId);
        }

        if (updateListener != null) {
            updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }

    /**
     * Adds view generation to IWidgetCallback. WidgetApi installs an implementation that wraps an
     * IWidgetViewGenerator.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback{
        RemoteViews onWidgetUpdate(Context context);
    }
}
