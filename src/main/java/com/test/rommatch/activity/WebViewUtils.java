package com.test.rommatch.activity;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.ActionConsumer;

/** Shows the html tip of the A10 auto-start guide in its text view. */
public final class WebViewUtils implements ActionConsumer<TextView> {
    public final PermissionOppoA10AutoStartGuideActivity activity;

    public WebViewUtils(PermissionOppoA10AutoStartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(TextView textView) {
        textView.setText(HtmlCompat.fromHtml(activity.getString(R.string.oppoa10_start_2), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
