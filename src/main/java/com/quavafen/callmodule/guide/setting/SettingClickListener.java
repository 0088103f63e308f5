/*
 * Click handler that ignores every click; the private constructor keeps INSTANCE as the single
 * shared object.
 */
package com.quavafen.callmodule.guide.setting;

import android.view.View;

/**
 * 设置动画播放时盖在页面上的遮罩: 吃掉点击
 */
public final class SettingClickListener implements View.OnClickListener {

    public static final SettingClickListener INSTANCE = new SettingClickListener();

    private SettingClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
