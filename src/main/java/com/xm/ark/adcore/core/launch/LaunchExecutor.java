/*
 * Parses a JSON launch request, applies settings from its nested extra object, then offers the raw
 * string to up to two reflectively resolved static handlers and finally to LaunchHandlerChain.
 * Each later stage runs only when the earlier ones returned false or could not run, so a request
 * moves down the line until something claims it. Exceptions at every stage are caught and dropped,
 * so dispatch never throws to its caller and a malformed JSON string only skips the extra-object
 * step.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.statistics.StatisticsReporter;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class LaunchExecutor {
    public static final int NONE = 0;
    /**
     * Resolved once in the static block; stays null when the class or its static (Context, String)
     * method cannot be found, and dispatch then skips this stage.
     */
    private static Method primaryLaunchMethod;
    private static Method secondaryLaunchMethod;

    static {
        try {
            primaryLaunchMethod = Class.forName(StringDecoder.decode(""))
                    .getMethod(
                            StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception ignore) {
        }

        try {
            secondaryLaunchMethod = Class.forName(StringDecoder.decode(""))
                    .getMethod(
                            StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception ignore) {
        }
    }

    public static void dispatch(Context context, String jsonStr) {

        try {
            final JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject extra = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (null != extra) {
                String oaid = extra.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(oaid)) {
                    // Cached only when non-empty, so an absent or empty value leaves any earlier
                    // cached one in place.
                    SdkEntry.setCachedOaid(oaid);
                }
                StatisticsReporter.setPendingExtra(extra.optString(StringDecoder.decode("")));
                boolean start = extra.optBoolean(StringDecoder.decode(""), false);

                // 启动主Activity
                if (start && SdkEntry.getSceneParams() != null && SdkEntry.getSceneParams().getMainActivityClass() != null) {
                    // Reached only when the start flag is true and the scene params name a main
                    // activity class; the new-task flag lets startActivity work from a context
                    // that is not an Activity.
                    Intent activityStart = new Intent(context, SdkEntry.getSceneParams().getMainActivityClass());
                    activityStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(activityStart);
                }
            }
        } catch (Exception ignore) {
        }

        // 尝试一级反射
        boolean result = false;
        try {
            if (primaryLaunchMethod != null) {
                // Invoking with a null receiver works only for a static method; an exception here
                // or a false return leaves result false, which lets the secondary method try.
                result = (Boolean) primaryLaunchMethod.invoke(null, context, jsonStr);
            }
        } catch (Exception ignore) {

        }

        if (!result) {
            try {
                if (secondaryLaunchMethod != null) {
                    result = (Boolean) secondaryLaunchMethod.invoke(null, context, jsonStr);
                }
            } catch (Exception ignore) {

            }
        }

        // The chain's own return value is not used here, so this is the last attempt.
        if (!result) {
            LaunchHandlerChain.launch(context, jsonStr);
        }

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }
}
