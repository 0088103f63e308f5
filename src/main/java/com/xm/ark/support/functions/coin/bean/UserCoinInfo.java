/*
 * Holds a user's coin figures as three independent doubles: balance, amount earned today and total
 * earned. The bean keeps no link between them, so setting the balance never changes today or
 * total.
 */
package com.xm.ark.support.functions.coin.bean;

/**
 * 用户的果币信息
 */
public class UserCoinInfo {
    /** 果币余额 */
    private double coin;
    /** 今日获得 */
    private double todayCoin;
    /** 累计获得 */
    private double totalCoin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(double todayCoin) {
        this.todayCoin = todayCoin;
    }

    public double getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(double totalCoin) {
        this.totalCoin = totalCoin;
    }
}
