/*
 * Receives the result of a position-config request: either the mapped bean or an error code and
 * message.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置获取回调
 */
public interface AdConfigListener {

    void onConfigLoaded(PositionConfigBean config);

    void onConfigFailed(int code, String message);
}
