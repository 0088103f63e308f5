/*
 * Copies two boolean launch-intent extras into the matching fields of the target activity, keeping
 * each field's current value as the default when its extra is absent.
 */
package com.quavafen.callmodule.guide.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

public class `NewUserSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var s: SerializationService? = null
    override fun inject(target: Any?) {
        s = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException when the target is null or any other type.
        val substitute: NewUserSettingActivity = target as NewUserSettingActivity
        substitute.showCountDown = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.showCountDown)
        substitute.autoStart = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.autoStart)
    }
}
