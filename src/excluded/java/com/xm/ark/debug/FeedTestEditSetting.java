/*
 * Adds an editable row to the ad-show debug page. Submitting a value opens FeedTestDialogActivity
 * with the typed text as an intent string extra. The activity then reads that extra in onCreate as
 * the ad position id to load. The row's title and default text are decoded strings.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class FeedTestEditSetting extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug outer;
    final Activity activity;

    FeedTestEditSetting(AdShowDebug outer, Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        String value = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Starts the dialog from the held activity and not from the passed context. Starting from an
     * activity needs no new-task flag. Returns true once startActivity returns, and false if
     * anything in the try block throws, after printing the stack trace.
     */
    @Override
    public boolean onChangeValue(Context context, String newValue) {
        try {
            int feedDefault = FeedTestDialogActivity.DEFAULT_VALUE;
            activity.startActivity(new Intent(activity, FeedTestDialogActivity.class)
                    .putExtra(StringDecoder.decode(""), newValue));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
