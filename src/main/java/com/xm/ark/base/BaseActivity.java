/*
 * Base activity that gives screens a lazily created progress dialog, fixed font scale, a return
 * route and a test-mode label. The dialog is created on first need and shown only while the
 * activity is alive. onDestroy dismisses it and drops it. onCreate reads the return route from the
 * launching intent. finish then uses that route to open another screen before the activity really
 * closes. onResume adds a tap-to-remove label once per activity when the scene-ad service reports
 * test mode.
 */
package com.xm.ark.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.DialogUtils;

public abstract class BaseActivity extends AppCompatActivity implements IDialogLoading {

    public static final int defaultValue = 0;

    //关闭页面时要跳转的路由
    protected String mBackRounte;

    /**
     * Set only in onDestroy. showDialog checks it to avoid showing a window for a destroyed
     * activity.
     */
    private boolean mIsDestory;

    /**
     * Created on first use by setDialogMessage or showDialog, and set back to null in onDestroy.
     */
    protected AlertDialog mDialog;

    /**
     * Stops initTestTip from adding a second label on later resumes.
     */
    protected boolean mIsInitTestTip = false;

    /**
     * Creates the dialog if needed but does not show it, so a message can be set before
     * showDialog.
     */
    protected void setDialogMessage(String msg) {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.setMessage(msg);
    }

    @Override
    public void showDialog() {

        // Showing a dialog for a finishing or destroyed activity would attach a window with no
        // live activity, so the call is ignored.
        if (isDestory() || isFinishing()) {
            return;
        }

        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (!isDialogShow()) {
            mDialog.show();
        }
    }

    protected boolean isDialogShow() {
        return null != mDialog && mDialog.isShowing();
    }

    @Override
    public void hideDialog() {
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    protected AlertDialog createDialog() {
        return DialogUtils.createProcessDialog(this);
    }

    public boolean isDestory() {
        return mIsDestory;
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public Resources getResources() {
        // Whenever the system font scale differs from 1, for example 1.3, the configuration is
        // reset to 1 in place. Text sizes in this activity then stay the same whatever font size
        // the user chooses.
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;  //设置默认
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    public Object getSystemService(String name) {
        // For that one service name, the lookup goes to the application context instead of this
        // activity. Every other name uses the normal activity lookup.
        if (name.equals(StringDecoder.decode(""))) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and before any subclass sets content, so the window is built
        // without a title bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (null != intent) {
            mBackRounte = intent.getStringExtra(StringDecoder.decode(""));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, but the flags inside make the label appear at most once and only in
        // test mode.
        initTestTip();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestory = true;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void initTestTip(){
        boolean isTest = ModuleService.getService(IModuleSceneAdService.class).isTest();
        if(!isTest) return;
        if(mIsInitTestTip) return;
        // The label uses the application context and sits in the decor view 50px from the top. A
        // tap removes it, and because the flag stays true it is not added again.
        final TextView tv = new TextView(getApplicationContext());
        tv.setBackgroundColor(Color.RED);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(5,5,5,5);
        String content = StringDecoder.decode("");
        tv.setText(content + AppUtils.getAppName(getApplicationContext(), getPackageName()));
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 50;
        params.gravity = Gravity.LEFT;
        viewGroup.addView(tv,params);
        tv.setOnClickListener(v -> viewGroup.removeView(tv));
        mIsInitTestTip = true;
    }

    @Override
    public void finish() {
        // With a return route, the first call opens that route and clears it. It then calls finish
        // again after 500 ms. That second call sees an empty route and closes the activity
        // normally.
        if (TextUtils.isEmpty(mBackRounte)) {
            super.finish();
        } else {
            //跳转到相关的界面
            ModuleService.getService(IModuleSceneAdService.class).launch(this, mBackRounte);
            mBackRounte = null;
            ThreadUtils.runInUIThreadDelayed(this::finish, 500);

        }
    }

}
