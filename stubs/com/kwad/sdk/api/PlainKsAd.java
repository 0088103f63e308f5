// Stand-in for the Kuaishou ad SDK: the part every plain ad shares (its view, its extra info, the main looper).
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

class PlainKsAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final KsScene scene;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    PlainKsAd(KsScene scene) {
        this.scene = scene;
        mediaExtraInfo.put("llsid", Integer.toHexString(System.identityHashCode(this)));
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }


    /**
     * Always true here, unlike the Kuaishou SDK, which reports false once the loaded ad is no
     * longer valid.
     */
    public boolean isAdEnable() {
        return true;
    }

    View plainView(Context context) {
        View view = new View(context);
        view.setContentDescription(String.valueOf(scene.getPosId()));
        return view;
    }

    static ViewGroup content(android.app.Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
