/*
 * Holds a user's coin count as an int and balance as a string, with plain getters and setters; the
 * fields default to 0 and null.
 */
package com.xm.ark.base.common.account;

/**
 * 用户信息
 */
public class UserInfoBean {

    private int userCoin;

    private String balance;

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
