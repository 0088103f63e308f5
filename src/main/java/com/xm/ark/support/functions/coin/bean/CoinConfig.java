/*
 * Holds one coin scenario's settings as a plain mutable bean with a getter and setter for each
 * field. Nothing here checks values, so an exchange rate or daily limit of zero or below is stored
 * as given.
 */
package com.xm.ark.support.functions.coin.bean;

/**
 * 一个果币场景的配置
 */
public class CoinConfig {
    private String coinCode;
    private String coinName;
    private double exchangeRate;
    private int dailyLimit;

    public String getCoinCode() {
        return coinCode;
    }

    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }
}
