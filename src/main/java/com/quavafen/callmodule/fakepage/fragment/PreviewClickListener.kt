/*
 * Shared singleton click handler; onClick takes no action, and a null view is accepted.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View

/**
 * 模拟详情页的预览按钮：审核模式下只接住点击，不透传给下层视频
 */
object PreviewClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
