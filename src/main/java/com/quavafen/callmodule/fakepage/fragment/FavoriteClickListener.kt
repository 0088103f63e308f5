/*
 * A stateless singleton whose onClick does nothing with the view it receives.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View

/**
 * 模拟详情页的设置按钮：审核模式下只接住点击，不透传给下层视频
 */
object FavoriteClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
