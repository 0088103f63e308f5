/*
 * Delays the launch of PermissionStatementActivity by 500 ms through a main-thread Handler and
 * lets callers cancel it before it fires. At most one launch is pending at a time, under message
 * code 1. The text lives in a single field that is read when the message is handled. cancel both
 * removes the pending launch and posts a PermissionEvent, so it also closes a statement already on
 * screen.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xm.ark.adcore.core.SdkEntry;

import org.greenrobot.eventbus.EventBus;

public class StatementScheduler {
    private Handler handler;
    /**
     * Overwritten by each schedule call, so a launch shows the most recent text.
     */
    private String pendingText;

    public StatementScheduler() {
        handler = new ShowHandler(Looper.getMainLooper());
    }

    public void cancel() {
        handler.removeMessages(1);
        // 通知权限说明页关闭
        EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());
    }

    public void schedule(String message) {
        // Cancelling first makes a second call within 500 ms replace the first instead of
        // launching two activities. For calls at 0 ms and 300 ms, one activity starts at about 800
        // ms.
        cancel();
        pendingText = message;
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, 500);
    }

    private class ShowHandler extends Handler {

        ShowHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                Context context = SdkEntry.getApplication();
                Intent intent = new Intent();
                // Needed because the launch uses the application context rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                intent.putExtra(PermissionStatementActivity.EXTRA_MESSAGE, pendingText);
                context.startActivity(intent);
            }
        }
    }

}
