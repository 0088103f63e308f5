/*
 * Builds a non-cancellable dialog with a progress spinner above a tip text, used while a rewarded
 * video loads. show(bean) sets the tip from a transition bean, or clears it for null, and then
 * displays the dialog.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * 激励视频加载期间挡住页面的等待弹窗
 */
public class WatchAdDelegateDialog extends Dialog {
    public WatchAdDelegateDialog(Context context) {
        super(context);
        // Back presses and outside taps cannot dismiss it, so the owner must dismiss it when
        // loading ends.
        setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new ProgressBar(context));
        tips = new TextView(context);
        content.addView(tips);
        setContentView(content);
    }

    private final TextView tips;

    /** Shows the dialog with the transition's tip. */
    public void show(VideoAdTransitionBean bean) {
        tips.setText(bean == null ? null : bean.getTips());
        show();
    }
}
