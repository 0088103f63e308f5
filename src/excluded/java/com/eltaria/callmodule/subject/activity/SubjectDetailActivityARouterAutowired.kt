/*
 * Fills SubjectDetailActivity's route fields from its launching intent, keeping each field's
 * current value as the fallback when the extra is absent.
 */
package com.eltaria.callmodule.subject.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecoder

// ARouter finds this injector by its exact class name.
class `SubjectDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Casts the target to SubjectDetailActivity, so any other object throws ClassCastException. If
     * the intent has no extras bundle, the elvis keeps the existing name and description.
     */
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as SubjectDetailActivity
        substitute.categoryId = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.categoryId)
        substitute.categoryName = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.categoryName) ?: substitute.categoryName
        substitute.categoryDesc = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.categoryDesc) ?: substitute.categoryDesc
    }

}
