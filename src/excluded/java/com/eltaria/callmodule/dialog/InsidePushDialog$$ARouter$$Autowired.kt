/*
 * ARouter injector for InsidePushDialog: inject looks up the SerializationService, casts the
 * target and copies an int extra from its launching intent into pushStyle.
 */
package com.eltaria.callmodule.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecoder

class `InsidePushDialog$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    val substitute = target as com.eltaria.callmodule.dialog.InsidePushDialog
    
    // The current pushStyle is passed as the default, so a missing extra leaves the field's
    // initial -1 unchanged.
    substitute.pushStyle = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.pushStyle)
    
  }
}
