/*
 * Holds a single int coinCount, which reads 0 until it is set.
 */
package com.xm.ark.base.beans.sign;

/**
 * 签到奖励
 */
public class SignInJddAwardBean {

    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
