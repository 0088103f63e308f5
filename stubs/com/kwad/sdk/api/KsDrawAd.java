// Stand-in for the Kuaishou ad SDK com.kwad.sdk.api.KsDrawAd: a plain draw (full-screen feed) ad view.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd extends PlainKsAd {
    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onVideoPlayStart();
        void onVideoPlayPause();
        void onVideoPlayResume();
        void onVideoPlayEnd();
        void onVideoPlayError();
    }

    private AdInteractionListener listener;

    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No video plays here: each call builds a new plain view and, once it is posted, reports only
     * show and play start.
     */
    public View getDrawView(Context context) {
        View view = plainView(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        });
        return view;
    }
}
