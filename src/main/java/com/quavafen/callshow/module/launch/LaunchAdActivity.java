/*
 * A full-screen launch ad screen reached through ARouter. onCreate injects sendResult, sets an
 * immersive status bar, and gives the StartupView this activity as its callback before asking it
 * to show. When the view reports finish, the activity closes and, if sendResult is set, posts a
 * bus event.
 */
package com.quavafen.callshow.module.launch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.awkwar.donat.R;
import com.obraren.tool.core.bus.BusHelper;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.SystemInfoUtils;
import com.quavafen.callshow.view.StartupView;

@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity implements StartupView.FinishCallback {
    @Autowired
    public boolean sendResult = false;
    StartupView startupView;

    @Override
    public void onFinish() {
        // finish only schedules the close, so the post below still runs.
        finish();
        if (this.sendResult) {
            BusHelper.post(StringDecoder.decode(""), "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before showWhenReady, because a blocked ad can end the launch
        // synchronously, and onFinish reads sendResult.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.wduu);
        SystemInfoUtils.setImmersiveStatusBar(this, false);
        this.startupView = (StartupView) findViewById(R.id.startupview);
        // Set before showWhenReady, so an immediate finish still reaches onFinish.
        this.startupView.setFinishCallback(this);
        this.startupView.showWhenReady();
    }

    /**
     * Back presses are ignored, so this screen ends only through onFinish.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Nothing is needed here when the ad appears.
     */
    @Override
    public void show() {
    }
}
