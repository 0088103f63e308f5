/*
 * Fills MainActivity's autowired field. inject casts the target to MainActivity and copies its
 * intent's ShortcutParcel extra into shortcutParcel.
 */
package com.quavafen.callshow.main

import callshow.common.function.shortcut.ShortcutParcel
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )

        // Any target other than MainActivity makes this cast throw ClassCastException.
        val substitute = target as MainActivity
        // Leaves shortcutParcel null when the intent carries no such extra.
        substitute.shortcutParcel = substitute.intent.getParcelableExtra<ShortcutParcel>(StringDecoder.decode(""))
    }
}
