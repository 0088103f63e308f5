/*
 * Statistics record whose public error type, result info and ad position id fields serialize under
 * fastjson snake_case keys.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdPosStatisticsBean extends BaseStatisticsBean {

    @JSONField(name = "error_type")
    public String errorType;

    @JSONField(name = "result_info")
    public String resultInfo;

    @JSONField(name = "adpos_id")
    public String adposId;
}
