/*
 * Event for the gold-bean award. The code goes in what, and only the two-argument constructor
 * attaches an award bean for handlers.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;

/**
 * 金豆奖励：2 成功，3 失败
 */
public class SignInJddDataEvent extends BaseEvent<SignInJddAwardBean> {
    public SignInJddDataEvent(int what) {
        super(what);
    }

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        super(what, data);
    }
}
