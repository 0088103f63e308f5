/*
 * ARouter calls inject to fill InsidePushDialog's fields. It casts the target and reads the int
 * extra into style, falling back to the current value, -1, when the extra is absent.
 */
package com.quavafen.callmodule.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

/**
 * ARouter 按类名查找此注入类，类名不可修改
 */
class `InsidePushDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(o: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = o as InsidePushDialog
        target.style = target.intent.getIntExtra(StringDecoder.decode(""), target.style)
    }
}
