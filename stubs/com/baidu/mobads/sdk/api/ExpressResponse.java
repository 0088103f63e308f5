// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk.api.ExpressResponse: a plain express ad view.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

public class ExpressResponse {
    public interface ExpressInteractionListener {
        void onAdExposed();
        void onAdClick();
        void onAdRenderFail(View view, String reason, int code);
        void onAdRenderSuccess(View view, float width, float height);
        void onAdUnionClick();
    }

    private final View view;
    private final PlainBid bid = new PlainBid();
    private ExpressInteractionListener listener;

    ExpressResponse(Context context, String adPlaceId) {
        view = new View(context);
        view.setContentDescription(adPlaceId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) { this.listener = listener; }

    /**
     * Renders nothing, unlike the real SDK: it reports success with the blank view's current size,
     * which is 0 by 0 until the view is laid out.
     */
    public void render() {
        PlainBid.MAIN.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }

    public View getExpressAdView() { return view; }
    public void bindInteractionActivity(Activity activity) { }
    /**
     * Always true in this stub.
     */
    public boolean isAdAvailable() { return true; }
    public int getStyleType() { return 0; }
    public String getECPMLevel() { return bid.getECPMLevel(); }
    public void biddingSuccess(String level) { bid.biddingSuccess(level); }
    public void biddingFail(String reason, Map<String, Object> info) { bid.biddingFail(reason, info); }
}
