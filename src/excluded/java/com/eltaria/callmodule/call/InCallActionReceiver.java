/*
 * Handles broadcasts about an ongoing call. An intent with VOICE_STATE_ACTION only has its boolean
 * extra read and logged. Any other intent, on Android 6.0 (API 23) and later, either toggles the
 * voice setting held by the CallManager singleton and refreshes the notification view, or is
 * handed to CallManager.handleOtherAction.
 */
package com.eltaria.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callmodule.ui.view.InCallNotifyViewAgent;
import com.eltaria.callmodule.util.CallRecordHelper;
import com.eltaria.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.telravik.tool.utils.LogUtil;

/**
 * 通话操作广播接收器
 */
public class InCallActionReceiver extends BroadcastReceiver {

    public static final String VOICE_STATE_ACTION = StringDecoder.decode("");

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reports every received broadcast to the analytics SDK before any branch runs, so
        // tracking also covers intents that end up ignored.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (TextUtils.equals(VOICE_STATE_ACTION, intent.getAction())) {
            // When the extra is absent, the default from CallRecordHelper is logged instead.
            boolean enabled = intent.getBooleanExtra(StringDecoder.decode(""), CallRecordHelper.getDefaultVoiceState());
            LogUtil.log(StringDecoder.decode("") + enabled);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reached only on API 23 and later; on older releases any intent other than
            // VOICE_STATE_ACTION is dropped.
            if (StringDecoder.decode("").equals(intent.getStringExtra(StringDecoder.decode("")))) {
                // Flips the current state, so true becomes false and false becomes true.
                if (CallManager.getInstance().isVoiceEnabled()) {
                    CallManager.getInstance().setVoiceEnabled(false);
                } else {
                    CallManager.getInstance().setVoiceEnabled(true);
                }
                // 更新通知栏语音状态
                if (InCallNotifyViewAgent.getInstance() != null) {
                    InCallNotifyViewAgent.getInstance().updateVoiceState();
                }
            } else {
                // 其他操作
                CallManager.getInstance().handleOtherAction();
            }
        }
    }
}
