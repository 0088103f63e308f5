/*
 * Sends a click on the theme image to the detail fragment's applyTheme.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View

/**
 * 主题内容点击事件
 */
class FakeWebThemeDetailClickListener(val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.applyTheme()
    }
}
