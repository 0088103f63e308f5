package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 激励视频加载期间挡住页面的等待弹窗
 */
public class WatchAdDelegateDialog extends Dialog {
    public WatchAdDelegateDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
