/*
 * Reward result parsed from the server response; coin is the awarded amount, left at 0 when the
 * field is absent.
 */
package com.xm.ark.support.functions.jindou_pendant.data;

/**
 * 金豆挂件领奖结果
 */
public class JindouFloatConfig {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
