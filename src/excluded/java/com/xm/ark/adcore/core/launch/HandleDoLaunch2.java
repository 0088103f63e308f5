/*
 * Hands a launch request, a context plus a JSON string, to one shared WebLaunchHandler and returns
 * whether that handler reported handling it.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import com.obraren.tool.web.WebLaunchHandler;

import unnamed.ChainHandler;

class HandleDoLaunch2 {


    private static ChainHandler sLaunchHandle = new WebLaunchHandler();

    public static boolean launch(Context context, String jsonStr) {
        boolean result = sLaunchHandle.tryHandle(context, jsonStr);

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


        return result;
    }
}
