package com.quavafen.callmodule.ringtone.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix.
class `DailySpecialSongActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as DailySpecialSongActivity
        target.categoryId = target.intent.getIntExtra("categoryId", target.categoryId)
    }
}
