/*
 * Provides one more copy-type row for the check-show debug page, implementing the copy-setting
 * interface; showTitle returns a decoded label string.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class CheckShowCopySetting4 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    CheckShowDebug outer;

    CheckShowCopySetting4(CheckShowDebug outer) {

    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        throw null;
    }
}
