package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方广告统计
 */
public interface IThirdPartyStatistics {

    /**
     * 上报一条广告事件
     */
    void execUpload(Context context, String adId, JSONObject params);
}
