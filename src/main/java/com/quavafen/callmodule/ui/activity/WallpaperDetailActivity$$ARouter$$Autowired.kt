/*
 * Copies extras from the target's intent into its fields. When a key is absent, each field falls
 * back to its current value, so the activity's initial values survive. The three strings also keep
 * their values when the intent has no extras bundle at all.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

// Injects the @Autowired intent extras into WallpaperDetailActivity; ARouter finds this class by its name.
class `WallpaperDetailActivity$$ARouter$$Autowired` : ISyringe {
   private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a WallpaperDetailActivity throws ClassCastException here.
        val substitute = target as WallpaperDetailActivity
        substitute.isDynamicWallpaper =
            substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.isDynamicWallpaper)
        substitute.id =
            substitute.intent.getLongExtra(StringDecoder.decode(""), substitute.id)
        // The null check guards the extras!! call. When the bundle exists but lacks the key,
        // Bundle.getString returns the current title as the default.
        substitute.title = if (null == substitute.intent.extras) substitute.title else substitute.intent.extras!!.getString(
            StringDecoder.decode(""), substitute.title
        )
        substitute.sourceUrl = if (null == substitute.intent.extras) substitute.sourceUrl else substitute.intent.extras!!.getString(
            StringDecoder.decode(""), substitute.sourceUrl
        )
        substitute.sourceUrlSmall = if (null == substitute.intent.extras) substitute.sourceUrlSmall else substitute.intent.extras!!.getString(
            StringDecoder.decode(""), substitute.sourceUrlSmall
        )
    }
}
