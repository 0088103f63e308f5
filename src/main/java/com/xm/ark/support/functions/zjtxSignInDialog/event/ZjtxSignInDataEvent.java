/*
 * Event for the zjtx double request. what holds the stage code, and only the two-argument
 * constructor carries the parsed double result.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInDoubleBean;

/**
 * 签到翻倍：0 请求中，1 成功，2 失败
 */
public class ZjtxSignInDataEvent extends BaseEvent<SignInDoubleBean> {
    public ZjtxSignInDataEvent(int what) {
        super(what);
    }

    public ZjtxSignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
