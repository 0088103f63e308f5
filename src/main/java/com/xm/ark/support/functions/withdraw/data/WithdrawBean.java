/*
 * Serializable data holder for a withdrawal result: the amount that can be extracted, the
 * remaining coin count and a message, each read and written through plain getters and setters with
 * no validation.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawBean implements Serializable
{
    /**
     * Kept as BigDecimal so money amounts avoid binary floating-point rounding; null until set.
     */
    private BigDecimal extractableMoney;
    /**
     * Defaults to 0 when never set, since int fields start at zero.
     */
    private int remainderCoin;
    private String msg;

    public BigDecimal getExtractableMoney()
    {
        BigDecimal extractableMoney = this.extractableMoney;
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }

        return extractableMoney;
    }

    public String getMsg()
    {
        String msg = this.msg;
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }

        return msg;
    }

    public int getRemainderCoin()
    {
        int remainderCoin = this.remainderCoin;
        if (0x4000000L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }

        return remainderCoin;
    }

    /**
     * Stores the reference as given; a null argument is accepted and later returned by
     * getExtractableMoney.
     */
    public void setExtractableMoney(BigDecimal extractableMoney)
    {
        this.extractableMoney = extractableMoney;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }

    }

    public void setMsg(String msg)
    {
        this.msg = msg;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setRemainderCoin(int remainderCoin)
    {
        this.remainderCoin = remainderCoin;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }

    }
}
