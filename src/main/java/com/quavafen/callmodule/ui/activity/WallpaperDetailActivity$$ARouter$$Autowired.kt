package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix.
class `WallpaperDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as WallpaperDetailActivity
        val intent = target.intent
        target.isDynamicWallpaper = intent.getBooleanExtra("isDynamicWallpaper", target.isDynamicWallpaper)
        target.id = intent.getLongExtra("id", target.id)
        target.title = intent.getStringExtra("title") ?: target.title
        target.sourceUrl = intent.getStringExtra("sourceUrl") ?: target.sourceUrl
        target.sourceUrlSmall = intent.getStringExtra("sourceUrlSmall") ?: target.sourceUrlSmall
    }
}
