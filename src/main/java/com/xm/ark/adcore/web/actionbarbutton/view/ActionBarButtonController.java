/*
 * Turns an ActionBarButtonList into views inside a container. An entry with an icon becomes a
 * SceneGifView and any other entry becomes a TextView. Each click runs the entry's callback
 * through WebViewUtils.callJs on the given WebView. bindButtons always calls release first, so
 * binding again replaces the previous buttons instead of appending to them.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.web.WebViewUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

/**
 * 把网页设置的按钮放进标题栏，点击时回调网页
 */
public class ActionBarButtonController {
    private final Context context;
    /**
     * Container from the last bind, kept so release can clear it; it is null after release.
     */
    private ViewGroup container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bindButtons(ActionBarButtonList list, ViewGroup container, WebView webView) {
        // Clearing happens before the null checks, so a bind with an empty or null list still
        // removes the old buttons.
        release();
        this.container = container;
        if (list == null || list.buttonList == null || container == null) {
            return;
        }
        for (ActionBarButtonList.ActionBarButton button : list.buttonList) {
            View view;
            // A non-empty icon takes precedence: an entry with both icon and text shows only the
            // icon.
            if (!TextUtils.isEmpty(button.icon)) {
                SceneGifView icon = new SceneGifView(context);
                icon.setImageUrl(button.icon);
                view = icon;
            } else {
                TextView text = new TextView(context);
                text.setText(button.text);
                view = text;
            }
            final String callback = button.callback;
            // An empty or null callback makes the click do nothing, since callJs returns early on
            // it.
            view.setOnClickListener(v -> WebViewUtils.callJs(webView, callback));
            container.addView(view);
        }
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
