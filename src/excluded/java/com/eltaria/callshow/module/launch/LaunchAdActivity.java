package com.eltaria.callshow.module.launch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.awkwar.donat.R;
import com.telravik.tool.core.bus.BusHelper;
import com.telravik.tool.utils.AppInfoUtils;
import com.eltaria.callmodule.guide.GuideConfig;
import com.eltaria.callshow.StringDecoder;
import com.eltaria.callshow.view.StartupView;

import java.util.Objects;

@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity implements StartupView.FinishCallback {
    @Autowired
    public boolean sendResult = false;
    StartupView startupView;

    @Override
    public void onFinish() {
        finish();
        if (this.sendResult) {
            Objects.requireNonNull(GuideConfig.Companion);
            BusHelper.post(StringDecoder.decode(""), "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.wduu);
        AppInfoUtils.setStatusBarTransparent(this, false);
        this.startupView = (StartupView) findViewById(R.id.startupview);
        this.startupView.setFinishCallback(this);
        this.startupView.showWhenReady();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void show() {
    }
}
