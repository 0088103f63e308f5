package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The auto-start guide on HarmonyOS devices: its settings page is the one the Huawei guide shows.
 */
public class HosGuideActivity extends PermissionHwGuideActivity {

    public static void start(Context context, int type) {
        if (context == null) return;
        Intent intent = new Intent(context, HosGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
