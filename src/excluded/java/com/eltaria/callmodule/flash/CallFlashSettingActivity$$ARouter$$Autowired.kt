/*
 * Copies the source extra from an incoming intent into a CallFlashSettingActivity. When extras
 * exist, a string is read under a key, falling back to the field's current value, so its default
 * survives a missing extra.
 */
package com.eltaria.callmodule.flash

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecoder

class `CallFlashSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other type is passed in.
        val substitute: CallFlashSettingActivity = `object` as CallFlashSettingActivity
        substitute.source = if (substitute.getIntent().getExtras() == null) substitute.source else
            substitute.getIntent().getExtras()!!.getString(StringDecoder.decode(""), substitute.source)
    }
}
