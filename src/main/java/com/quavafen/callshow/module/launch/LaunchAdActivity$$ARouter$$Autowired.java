/*
 * Runs when ARouter injects into a LaunchAdActivity, copying a boolean extra from the activity's
 * intent into sendResult.
 */
package com.quavafen.callshow.module.launch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.StringDecoder;

public class LaunchAdActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LaunchAdActivity substitute = (LaunchAdActivity) target;
        // The field's current value is the default, so a missing extra leaves sendResult at its
        // initial false.
        substitute.sendResult = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.sendResult);
    }
}
