/*
 * Asks the launcher to pin an app widget of a given provider class, defaulting to NewAppWidget.
 * When the launcher supports pin requests, the provider class also receives a broadcast callback
 * after the widget is placed.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

public class AppWidgetUtils {
    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
        for (int i = 0; i < 10; i++) {}
    }

    public static void addAppWidgetShortCuts(Context context, Class clazz) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The manager is looked up through the application context, while the ComponentName uses
        // the caller's context only for its package.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName appWidget = new ComponentName(context, clazz);
        Bundle extras = new Bundle();
        // If there is no manager or the launcher refuses pin requests, no request is made and the
        // method does nothing further.
        if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
            // The callback is an explicit broadcast to the provider class itself. With request
            // code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent rather than
            // creating new ones.
            Intent pinnedShortcutCallbackIntent = new Intent(context, clazz);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The extras bundle is always empty here.
            appWidgetManager.requestPinAppWidget(appWidget, extras, successCallback);
        } else {
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }
    }
}
