// Stand-in for the Kuaishou ad SDK com.kwad.sdk.api.KsNativeAd: the data of a plain native ad.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class KsNativeAd extends PlainKsAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);
        void onAdShow(KsNativeAd ad);
        boolean handleDownloadDialog(android.content.DialogInterface.OnClickListener listener);
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }

    KsNativeAd(KsScene scene) {
        super(scene);
    }

    public String getAdDescription() { return String.valueOf(scene.getPosId()); }
    public String getAppName() { return String.valueOf(scene.getPosId()); }
    public String getProductName() { return String.valueOf(scene.getPosId()); }
    public String getAppIconUrl() { return ""; }
    public String getActionDescription() { return ""; }
    public String getAdSource() { return ""; }
    public String getAdSourceLogoUrl(int type) { return ""; }
    public int getInteractionType() { return 2; }
    public int getMaterialType() { return 0; }
    public List<Object> getImageList() { return Collections.emptyList(); }

    public void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews, AdInteractionListener listener) {
        for (View v : clickViews.keySet()) {
            v.setOnClickListener(view -> listener.onAdClicked(view, this));
        }
        container.post(() -> listener.onAdShow(this));
    }
}
