/*
 * Receives the high-eCPM position config list from a request. It starts a high-eCPM load on its
 * owner with the first item whose position type, as a string, equals the stored positionType. A
 * null or empty list, or a list with no matching item, starts no load.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.List;

import unnamed.ErrorFormatter;

class HighEcpmConfigListener implements ICommonRequestListener {
    final String positionType;
    final HighEcpmLoader owner;

    HighEcpmConfigListener(HighEcpmLoader owner, String positionType) {
        this.owner = owner;
        this.positionType = positionType;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast is unchecked. A response that is not a List throws ClassCastException here, as
        // does, inside the loop, an item that is not a config item.
        List<?> highEcpmPositionConfigItems = (List<?>) response;
        if (highEcpmPositionConfigItems == null || highEcpmPositionConfigItems.isEmpty()) {
            ErrorFormatter.format("", "", "");
        } else {
            //从所有配置中筛选合适的对应type的配置
            boolean shouldLoad = false;
            for (Object item : highEcpmPositionConfigItems) {
                HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem =
                        (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem) item;
                if (positionType.equals(String.valueOf(configItem.getAdPositionType()))) {
                    HighEcpmLoader.loadHighEcpm(this.owner, configItem);
                    shouldLoad = true;
                    // Stopping at the first match gives at most one load per response, even when
                    // several items share the type.
                    break;
                }
            }
            if (!shouldLoad) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
    }

    @Override
    public void onFail(String msg) {
        if (67108864L > ErrorFormatter.toLong("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
