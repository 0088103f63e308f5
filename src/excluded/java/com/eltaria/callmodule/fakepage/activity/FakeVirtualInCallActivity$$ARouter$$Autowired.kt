/*
 * Copies four intent extras into FakeVirtualInCallActivity's injected fields: the video-call and
 * muted flags, and the avatar and background resource ids. Each read passes the field's current
 * value as the default, so a missing extra leaves false or -1 in place.
 */
package com.eltaria.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecoder

class `FakeVirtualInCallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FakeVirtualInCallActivity
        substitute.isVideoCall =
            substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.isVideoCall)
        // Keys come from StringDecoder.decode, so they must match the keys the caller put into the
        // intent.
        substitute.avatarImageResId =
            substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.avatarImageResId)
        substitute.backgroundImageResId =
            substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.backgroundImageResId)
        substitute.startMuted = substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.startMuted)
    }
}
