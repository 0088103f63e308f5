/*
 * Copies fromPath from the launching intent's extras into FixToolActivity during ARouter
 * injection, keeping the current value when there are no extras.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `FixToolActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as com.quavafen.callmodule.ui.activity.FixToolActivity
    // When the decoded key is absent, getString returns the existing fromPath.
    substitute.fromPath = if (null == substitute.getIntent().getExtras()) substitute.fromPath else substitute.getIntent()
        .getExtras().getString(StringDecoder.decode(""), substitute.fromPath)
  }
}
