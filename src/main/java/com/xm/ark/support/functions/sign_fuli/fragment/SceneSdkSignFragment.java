/*
 * Shows the sign-in welfare page as a web view fragment. Its setters store status-bar hiding,
 * entry source and ad path, and they must be called before the view is created.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.web.BaseWebViewFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * 签到福利页：网页页面，带上入口与来源
 */
public class SceneSdkSignFragment extends BaseWebViewFragment {
    private boolean hideStatusBar;
    private String startFrom;
    private SceneAdPath adPath;

    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }

    public void setIsHideStatusBar(boolean hide) {
        this.hideStatusBar = hide;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Set before the super call so that the base class's onViewCreated already finds this host
        // in url. It is reassigned on every view creation.
        url = NetSeverUtils.getHost2();
        super.onViewCreated(view, savedInstanceState);
    }
}
