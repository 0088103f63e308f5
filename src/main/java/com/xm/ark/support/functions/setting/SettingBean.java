/*
 * Carries the parameters for the settings page, which here are only its title.
 */
package com.xm.ark.support.functions.setting;

/**
 * 设置页的参数
 */
public class SettingBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
