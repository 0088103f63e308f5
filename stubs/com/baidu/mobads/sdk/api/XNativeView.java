// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk.api.XNativeView: a plain view for a native ad's video.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse response) {
        item = response;
        setContentDescription(response.getTitle());
    }

    public void render() {
        requestLayout();
    }

    public void setShowProgress(boolean show) { }
    public void setProgressBarColor(int color) { }
    public void setProgressBackgroundColor(int color) { }
    public void setProgressHeightInDp(int height) { }
}
