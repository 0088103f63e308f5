/*
 * Base for home-screen widget views. generateWidgetView inflates a new RemoteViews from the
 * subclass's layout and hands it to bindViews to fill in. The updater callbacks are empty so
 * subclasses override only what they need. Helpers build click PendingIntents through
 * WidgetPendingIntentUtil and ask NewAppWidget to refresh every widget.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.quavafen.callshow.StringDecoder;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    @Override
    public RemoteViews generateWidgetView(Context context) {
        // A fresh RemoteViews is built and bound on every call, so each refresh reflects the
        // subclass's current data.
        RemoteViews part1Widget = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(part1Widget);
        return part1Widget;
    }

    protected abstract void bindViews(RemoteViews parent);

    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int type) {

    }

    @Override
    public void onEnable(Context context, int type) {

    }

    @Override
    public void onDisable(Context context, int type) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int type) {

    }

    /**
     * Subclasses call this after changing their data so that all placed widgets are redrawn
     * through NewAppWidget.refreshAll.
     */
    protected void notifyWidgetDataChange(Context context) {
        NewAppWidget.refreshAll(context);
    }

    /**
     * The caller's tag is passed unchanged, together with a fixed decoded string, to
     * WidgetPendingIntentUtil.
     */
    protected PendingIntent generateClickPendingIntent(Context context, String tag) {
        PendingIntent clickItent = WidgetPendingIntentUtil.createComponentPendingIntent(
                context,
                StringDecoder.decode(""),
                tag);
        return clickItent;
    }

    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        PendingIntent clickItent = WidgetPendingIntentUtil.createLaunchPendingIntent(
                context,
                StringDecoder.decode(""));
        return clickItent;
    }
}
