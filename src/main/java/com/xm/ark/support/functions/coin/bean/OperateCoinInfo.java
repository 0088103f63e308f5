/*
 * Carries the outcome of one add or subtract coin operation: the amount actually applied and the
 * user's balance afterwards, both as doubles.
 */
package com.xm.ark.support.functions.coin.bean;

/**
 * 加减果币的结果
 */
public class OperateCoinInfo {
    /** 本次实际加减的果币 */
    private double actualCoin;
    /** 操作后用户的果币余额 */
    private double userCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }

    public double getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(double userCoin) {
        this.userCoin = userCoin;
    }
}
