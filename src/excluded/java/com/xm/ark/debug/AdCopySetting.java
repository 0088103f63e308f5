/*
 * Supplies a copy-type item for the ad-show debug page through the copy-setting interface, whose
 * showTitle returns a decoded label string for the row.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class AdCopySetting implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    AdShowDebug outer;

    AdCopySetting(AdShowDebug outer) {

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
