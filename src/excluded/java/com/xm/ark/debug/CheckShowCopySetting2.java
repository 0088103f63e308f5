/*
 * Provides a copy-type row on the check-show debug page that shows a decoded title. The value
 * offered for copying is whatever StandardInfo.getInfo returns.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class CheckShowCopySetting2 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    CheckShowDebug outer;

    CheckShowCopySetting2(CheckShowDebug outer) {

    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    /**
     * Passes the result of StandardInfo.getInfo through unchanged, so the row copies exactly that
     * string and the value is fetched again on each call.
     */
    @Override
    public String defaultValue() {
        String criteo = com.xm.ark.standard.StandardInfo.getInfo();
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return criteo;
    }
}
