/*
 * Event reporting whether the close ad should show. what holds the stage code, and the second
 * constructor also attaches the result bean.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * 关闭广告是否展示：0 请求中，1 结果，2 失败
 */
public class SignInShowAdEvent extends BaseEvent<SignInShowAdBean> {
    public SignInShowAdEvent(int what) {
        super(what);
    }

    public SignInShowAdEvent(int what, SignInShowAdBean data) {
        super(what, data);
    }
}
