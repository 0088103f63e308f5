/*
 * Data for the title-bar buttons a page supplies. Each entry carries text, an icon URL and a JS
 * string.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/**
 * 网页设置的标题栏右侧按钮
 */
public class ActionBarButtonList {
    public List<ActionBarButton> buttonList;

    public static class ActionBarButton {
        public String text;
        public String icon;
        /** 点击时调用的网页 JS */
        public String callback;
    }
}
