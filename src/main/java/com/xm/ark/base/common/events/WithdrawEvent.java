/*
 * Withdrawal event whose payload is typed as WithdrawBean; the what code and data go straight to
 * the BaseEvent constructors.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

/**
 * 提现事件
 */
public class WithdrawEvent extends BaseEvent<WithdrawBean> {

    public WithdrawEvent() {
    }

    public WithdrawEvent(int what) {
        super(what);
    }

    public WithdrawEvent(int what, WithdrawBean data) {
        super(what, data);
    }
}
