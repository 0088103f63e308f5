/*
 * Fills the category fields of SubjectDetailActivity from its launching intent, using each field's
 * current value as the default when an extra is absent.
 */
package com.quavafen.callmodule.subject.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix.
class `SubjectDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as SubjectDetailActivity
        // getIntExtra returns the passed default, so a missing key leaves categoryId at its
        // initial -1.
        target.categoryId = target.intent.getIntExtra(StringDecoder.decode(""), target.categoryId)
        // extras is null when the intent carries no bundle, and the elvis then keeps the existing
        // name, as it does for a null string.
        target.categoryName = target.intent.extras?.getString(StringDecoder.decode(""), target.categoryName)
            ?: target.categoryName
        target.categoryDesc = target.intent.extras?.getString(StringDecoder.decode(""), target.categoryDesc)
            ?: target.categoryDesc
    }
}
