/*
 * Public entry point for the widget guide dialog and for widget customisation. prepare must be
 * called first. It installs the view generator, and unless WidgetSpUtil reports the day as already
 * handled, it fetches remote config through WidgetNetController. onConfigLoaded stores the flag
 * and feature values, marks the state ready and runs any deferred request on the UI thread.
 * checkAndShowGuideConfirmDialog throws before prepare, defers while loading and runs at once when
 * ready. showGuideIfNeeded shows the dialog only when the user has not opted out, the feature is
 * on, the widget is not pinned and it was not shown today; otherwise it reports a skip.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsReporter;

import org.json.JSONObject;

/**
 * 桌面小组件对外接口：添加小组件的引导弹窗与小组件设置。
 */
public class WidgetApi {

    /**
     * Passed to WidgetGuideDialog.show as the dialog's dismiss listener. onSkipShow is called
     * instead whenever a check stops the dialog from being shown.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener  {

        /**
         * 跳过展示弹窗
         */
        void onSkipShow();
    }

    /**
     * -1 未调用prepare，0 准备中，1 正在请求配置，2 配置就绪。
     */
    private static int loadState = -1;
    /**
     * A single slot, so a second request made while loading replaces the first. It is cleared
     * after running on the UI thread.
     */
    private static Runnable pendingAction;

    /**
     * Same as the full overload with a null builder.
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback callback) {
        checkAndShowGuideConfirmDialog(context, fragmentManager, callback, null);
    }

    /**
     * The checks are tested in order, and the first true one picks the log message; for example, a
     * user who is both opted out and pinned takes only the opted-out branch. Every skip path calls
     * onSkipShow, and the callback may be null.
     */
    private static void showGuideIfNeeded(Context context, FragmentManager fragmentManager, CheckCallback callback, WidgetGuideDialog.Builder builder) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        boolean isOptedOut = spUtil.isOptedOut();
        boolean isFeatureEnabled = spUtil.isFeatureEnabled();
        boolean isPinned = spUtil.isPinned();
        boolean isSameDay = spUtil.wasShownToday();
        if (isOptedOut || !isFeatureEnabled || isPinned || isSameDay) {
            if (isOptedOut) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (!isFeatureEnabled) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (isPinned) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (isSameDay) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            }
        } else {
            // Only this branch writes to WidgetSpUtil. The skip paths leave its state unchanged.
            WidgetGuideDialog.show(fragmentManager, builder, callback);
            StatisticsReporter.getInstance(context).recordKeyValue(
                StringDecoder.decode(""),
                StringDecoder.decode(""));
            spUtil.markShownToday();
        }
    }

    /**
     * prepare's lambdas pass non-null data on success and a non-null error on failure. recordToday
     * is called only after a successful fetch.
     */
    private static void onConfigLoaded(Context context, boolean success, JSONObject data, VolleyError error) {
        if (success) {
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            spUtil.recordToday();

            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode("") + data);
            // optBoolean returns false for a missing or non-boolean key, so an absent entry turns
            // that setting off.
            boolean isFlagEnabled = data.optBoolean(StringDecoder.decode(""));
            boolean isFeatureEnabled = data.optBoolean(StringDecoder.decode(""));

            spUtil.setFlag(isFlagEnabled);
            spUtil.setFeatureEnabled(isFeatureEnabled);
        } else {
            error.printStackTrace();
        }
        // Set to ready on failure as well, so a deferred check still runs using whatever
        // WidgetSpUtil already holds.
        loadState = 2;
        if (pendingAction != null) {
            // The deferred action shows a dialog through a FragmentManager, so it goes through
            // runInUIThread. The field is read when the lambda runs and cleared afterwards.
            ThreadUtils.runInUIThread(() -> {
                pendingAction.run();
                pendingAction = null;
            });
        }
    }

    /**
     * loadState is set to 0 before any other work, so a check made during prepare is deferred
     * rather than throwing.
     */
    public static void prepare(Context context, IWidgetViewGenerator widgetGenerator) {
        loadState = 0;

        setWidgetViewGenerator(widgetGenerator);

        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        // When isShownToday is true, no request is made and the state becomes ready at once.
        // Otherwise the state stays 1 until onConfigLoaded runs.
        if (!spUtil.isShownToday()) {
            loadState = 1;
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetNetController netController = new WidgetNetController(context);
            netController.fetchData(
                jsonObject -> onConfigLoaded(context, true, jsonObject, null),
                error -> onConfigLoaded(context, false, null, error));
        } else {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            loadState = 2;
        }
    }

    /**
     * State handling: -1 throws because prepare was never called, 0 or 1 defers into
     * pendingAction, and 2 runs immediately.
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback callback, @Nullable WidgetGuideDialog.Builder builder) {
        if (loadState == -1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        } else if (loadState != 2) {
            // Captures all four arguments for the later run, replacing any earlier pending
            // request.
            pendingAction = () -> {
                showGuideIfNeeded(context, fragmentManager, callback, builder);
            };
        } else {
            showGuideIfNeeded(context, fragmentManager, callback, builder);
        }
    }

    /**
     * 设置空小组件点击的目标页面<br/>
     *
     * @param clickTargetClass 点击后打开的页面类，为null时不生效
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> clickTargetClass) {
        // A null class is ignored, which keeps the previous target and leaves the widget
        // untouched.
        if (clickTargetClass != null) {
            EmptyWidget.refresh(context, clickTargetClass);
        }
    }

    /**
     * 设置widget表现<br/>
     * 调用此方法后，sdk内部的widget视图改由widgetGenerator生成<br/>
     * @param widgetGenerator 为null时不生效
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator widgetGenerator) {
        // A null generator is ignored, so any listener installed earlier stays in place.
        if (widgetGenerator != null) {
            // 覆写sdk的widget设置监听器
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    RemoteViews remoteViews = widgetGenerator.generateWidgetView(context);
                    return remoteViews;
                }

                @Override
                public void onEnable(Context context, int widgetType) {
                    widgetGenerator.onEnable(context, widgetType);
                }

                @Override
                public void onDisable(Context context, int widgetType) {
                    widgetGenerator.onDisable(context, widgetType);
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetType) {
                    widgetGenerator.onUpdate(context, appWidgetManager, appWidgetIds, widgetType);
                }

                @Override
                public void onReceive(Context context, Intent intent, int widgetType) {
                    widgetGenerator.onReceive(context, intent, widgetType);
                }
            });

            // The same generator also receives EmptyWidget's events. The type argument, 1 here or
            // 2 there, tells the two providers apart.
            EmptyWidget.setWidgetCallback(widgetGenerator);
        }
    }
}
