/*
 * Fills BaseFakeCustomThemeDetailActivity.videoSource from the launching intent when the router
 * injects it. The target must be that activity, and the field keeps its current value when the key
 * is absent.
 */
package com.eltaria.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecoder

class `BaseFakeCustomThemeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BaseFakeCustomThemeDetailActivity<*>
        // getString returns the passed default for a missing key, and the elvis covers a null
        // extras bundle.
        substitute.videoSource = (substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.videoSource)
            ?: substitute.videoSource)
    }
}
