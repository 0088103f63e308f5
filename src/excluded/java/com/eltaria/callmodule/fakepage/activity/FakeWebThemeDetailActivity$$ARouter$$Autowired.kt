/*
 * Reads seven FakeWebThemeDetailActivity fields from the launching intent: theme id, title, video,
 * cover and preview URLs, and the preview width and height.
 */
package com.eltaria.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecoder

class `FakeWebThemeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FakeWebThemeDetailActivity
        // Long and int reads fall back to the field's value, so themeId stays -1 and the preview
        // size stays 264 by 52 when these are not supplied.
        substitute.themeId = substitute.intent.getLongExtra(StringDecoder.decode(""), substitute.themeId)
        // String reads pass the current value as the default. The elvis keeps that value when the
        // intent carries no extras bundle.
        substitute.themeTitle = (substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.themeTitle)
            ?: substitute.themeTitle)
        substitute.videoUrl = (substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.videoUrl)
            ?: substitute.videoUrl)
        substitute.coverUrl = (substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.coverUrl)
            ?: substitute.coverUrl)
        substitute.previewUrl =
            (substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.previewUrl)
                ?: substitute.previewUrl)
        substitute.previewWidth = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.previewWidth)
        substitute.previewHeight = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.previewHeight)
    }
}
