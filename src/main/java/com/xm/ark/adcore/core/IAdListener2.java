/*
 * Adds callbacks that carry detail: a show failure with error info, an extra reward payload, and a
 * reward failure with error info.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.AdPlaceholderBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 带错误信息与额外奖励的广告回调
 */
public interface IAdListener2 extends IAdListener {

    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(AdPlaceholderBean reward);

    void onStimulateFail(ErrorInfo errorInfo);
}
