/*
 * Adds an editable row to the ad-show debug page. Typing an ad position id into it builds an
 * AdWorker for that id. The worker reports back through an anonymous listener, which turns load
 * and show failures into short toasts on the held activity. The constructor keeps only the
 * activity, which is what the toasts are shown on.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdLoadEditSetting extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug outer;
    final Activity activity;

    AdLoadEditSetting(AdShowDebug outer, Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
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
     * Builds the worker from the application context given by Utils.getApp(), not from the edit
     * context. newValue becomes the SceneAdRequest position id and no AdWorkerParams are passed.
     * Any exception in the try block is printed and the edit is reported as false.
     */
    @Override
    public boolean onChangeValue(Context context, String newValue) {
        try {
            new AdWorker(Utils.getApp(), new SceneAdRequest(newValue), null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdShowDebug showDebug = outer;
                    throw null;
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    super.onAdFailed(errorMsg);
                    Toast.makeText(activity, StringDecoder.decode("") + errorMsg, Toast.LENGTH_SHORT).show();
                    AdShowDebug showDebug = outer;
                    throw null;
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {}
            return false;
        }
    }
}
