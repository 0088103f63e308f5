/*
 * Provides one copy-type row for the check-show debug page through the copy-setting interface,
 * whose showTitle returns a decoded label for the row.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class CheckShowCopySetting1 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    CheckShowDebug outer;

    CheckShowCopySetting1(CheckShowDebug outer) {

    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return title;
    }

    @Override
    public String defaultValue() {
        throw null;
    }
}
