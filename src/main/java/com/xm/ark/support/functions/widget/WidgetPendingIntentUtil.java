/*
 * Builds the PendingIntents that widget views use to open activities: one targets a named
 * component class, the other the app's launch intent. Both start in a new task with
 * FLAG_UPDATE_CURRENT and take a request code from the intent type. Distinct codes keep the two
 * types as separate PendingIntents instead of one updating the other. The analytics push helper is
 * called before and after each PendingIntent.getActivity call with the same arguments.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    /**
     * Source-only marker for the allowed type strings. Its two constants are computed when the
     * annotation type is first used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type1X1 = StringDecoder.decode("");
        String type3X1 = StringDecoder.decode("");
    }

    static PendingIntent createComponentPendingIntent(
            Context context, @IntentType String intentType, String componentClass) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, componentClass));
        // NEW_TASK is required because the activity is started from a PendingIntent, outside any
        // activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = requestCodeFor(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent hookPendingIntentGetActivity = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(hookPendingIntentGetActivity, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return hookPendingIntentGetActivity;
    }

    static PendingIntent createLaunchPendingIntent(Context context, @IntentType String intentType) {
        // The app must declare a launcher activity, because the returned intent is used without a
        // null check.
        Intent launchIntent = context.getPackageManager().
                getLaunchIntentForPackage(context.getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Adds a category to the launch intent before it is wrapped.
        launchIntent.addCategory(StringDecoder.decode(""));
        int requestCode = requestCodeFor(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent hookPendingIntentGetActivity = PendingIntent.getActivity(
                context,
                requestCode,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(hookPendingIntentGetActivity, context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
        return hookPendingIntentGetActivity;
    }

    private static int requestCodeFor(@IntentType String intentType) {
        // Gives 2 when intentType equals the first decoded string and 3 for any other value.
        // Because equals is called on the decoded string, a null intentType also gives 3.
        int requestCode = StringDecoder.decode("").equals(intentType) ? 2 : 3;
        if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
        return requestCode;
    }
}
