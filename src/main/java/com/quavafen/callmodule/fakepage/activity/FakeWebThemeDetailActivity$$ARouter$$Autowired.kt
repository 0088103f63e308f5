/*
 * Copies seven launch-intent extras into FakeWebThemeDetailActivity's fields: theme id, title,
 * video, cover and web URLs, and content width and height; the object passed in must be that
 * activity.
 */
package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix.
class `FakeWebThemeDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as FakeWebThemeDetailActivity
        val intent = target.intent
        target.themeId = intent.getLongExtra("themeId", target.themeId)
        // extras is null when the intent carries none, and getString can still yield null, so the
        // elvis falls back to the field's prior value either way.
        target.themeTitle = intent.extras?.getString("themeTitle", target.themeTitle) ?: target.themeTitle
        target.videoUrl = intent.extras?.getString("videoUrl", target.videoUrl) ?: target.videoUrl
        target.coverUrl = intent.extras?.getString("coverUrl", target.coverUrl) ?: target.coverUrl
        target.webUrl = intent.extras?.getString("webUrl", target.webUrl) ?: target.webUrl
        target.contentWidth = intent.getIntExtra("contentWidth", target.contentWidth)
        target.contentHeight = intent.getIntExtra("contentHeight", target.contentHeight)
    }
}
