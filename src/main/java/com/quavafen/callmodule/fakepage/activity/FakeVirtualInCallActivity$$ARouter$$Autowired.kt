/*
 * Fills FakeVirtualInCallActivity's closeOnClick, avatarResId and backIconResId from its launch
 * intent; the object passed in must be that activity or the cast throws ClassCastException.
 */
package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix.
class `FakeVirtualInCallActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as FakeVirtualInCallActivity
        val intent = target.intent
        // Current field values act as defaults, so an absent extra leaves a field unchanged.
        target.closeOnClick = intent.getBooleanExtra("closeOnClick", target.closeOnClick)
        target.avatarResId = intent.getIntExtra("avatarResId", target.avatarResId)
        target.backIconResId = intent.getIntExtra("backIconResId", target.backIconResId)
    }
}
