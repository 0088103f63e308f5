/*
 * Fills the activity's two @Autowired booleans from its launching intent, keeping each field's
 * current value as the default when an extra is absent.
 */
package com.eltaria.callmodule.guide.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecoder

class `NewUserSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast means inject accepts only this activity; any other object throws
        // ClassCastException.
        val target = `object` as NewUserSettingActivity
        target.isCountDownMode =
            target.intent.getBooleanExtra(StringDecoder.decode(""), target.isCountDownMode)
        target.autoStartAnimation =
            target.intent.getBooleanExtra(StringDecoder.decode(""), target.autoStartAnimation)
    }
}
