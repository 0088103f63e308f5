/*
 * Banner activity pinned to the top of the screen that shows explanation text while a permission
 * request is running. StatementScheduler launches it with the text in EXTRA_MESSAGE. It closes
 * itself when a PermissionEvent arrives over EventBus or when the user touches outside it. Its
 * window takes no touches, so whatever lies underneath stays usable.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionStatementActivity extends Activity {

    /**
     * Intent extra key shared with StatementScheduler. It is assigned in the static block, so it
     * is ready before either class builds or reads an intent.
     */
    public static final String EXTRA_MESSAGE;

    static {
        StringDecoder.decode("");
        EXTRA_MESSAGE = StringDecoder.decode("");
    }

    /**
     * Carries no data; its type alone tells a statement that is showing to finish.
     */
    public static class PermissionEvent extends BaseEvent {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_OUTSIDE reaches this window because FLAG_WATCH_OUTSIDE_TOUCH is set in onCreate.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Being not touchable and not touch modal passes touches through to the windows behind
        // this one, while watching outside touches still reports taps elsewhere.
        window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        setContentView(R.layout.sceneadsdk_permission_statement);
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        // A null or empty extra keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            TextView messageText = findViewById(R.id.text);
            messageText.setText(message);
        }
        // Registered at the end of setup and unregistered in onDestroy, so each subscription
        // belongs to one activity instance. onPermissionEvent runs on the main thread.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        finish();
    }

    @SensorsDataInstrumented
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the push tracking helper; the shown text is not refreshed from
        // it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
