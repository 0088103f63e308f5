/*
 * Event for the sign-in double request. The stage code goes in what, and only the two-argument
 * constructor attaches the result bean.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInDoubleBean;

/**
 * 签到翻倍：0 请求中，1 成功，2 失败
 */
public class SignInDataEvent extends BaseEvent<SignInDoubleBean> {
    public SignInDataEvent(int what) {
        super(what);
    }

    public SignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
