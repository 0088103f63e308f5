/*
 * Describes a fluent withdrawal request. newRequest starts one, fail and success attach listeners
 * and each return an IWithdraw for chaining, and then one of the withdraw or apply calls sends it.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * 一次提现请求：设置回调后发起
 */
public interface IWithdraw {
    IWithdraw newRequest();

    IWithdraw fail(ResultListener<WithdrawError> resultListener);

    IWithdraw success(ResultListener<JSONObject> resultListener);

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int currencyType, double currencyQuantity, int firstWithdraw);

    void customizeWithdrawApply(String merchantId, int currencyType, double currencyQuantity, int firstWithdraw);
}
