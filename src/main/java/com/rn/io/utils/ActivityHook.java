package com.rn.io.utils;

import android.content.Intent;

/**
 * hooks on the intents that start the app's pages
 */
public class ActivityHook {

    public interface IntentListener {
        void onIntentPrepare(Intent intent);

        void onIntentStart(Intent intent);

        void onIntentEnd(Intent intent);
    }
}
