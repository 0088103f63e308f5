/*
 * Serializable holder for the new-user reward dialog: reward amount and unit, a coin source and
 * its title, the red-packet title and an exchange text. ZjtxNewUserDialog fills its views from the
 * title and exchange values and sends reward, coinFrom and fromTitle with click statistics. Each
 * field is read and written through a plain getter and setter with no checks.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import android.os.Build;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be passed whole as an Intent extra; the dialog also
 * accepts it as JSON text, which it parses into this class.
 */
public class ZjtxNewUserDialogBean implements Serializable
{
    /**
     * Sent as-is in the click statistics map.
     */
    private String coinFrom;
    /**
     * Shown in the exchange TextView of the dialog.
     */
    private String exchange;
    private String fromTitle;
    private String redpackTitle;
    /**
     * Primitive, so 0 when absent; the dialog turns it into text for the statistics map.
     */
    private int reward;
    private String rewardUnit;

    /**
     * Starts coinFrom as an empty string rather than null; the other strings stay null until set.
     */
    public ZjtxNewUserDialogBean()
    {
        this.coinFrom = "";
    }

    public String getCoinFrom()
    {
        String coinFrom = this.coinFrom;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }

        return coinFrom;
    }

    public String getExchange()
    {
        String exchange = this.exchange;
        if (0x4000000L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }

        return exchange;
    }

    public String getFromTitle()
    {
        String fromTitle = this.fromTitle;
        if (0x4000000L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }

        return fromTitle;
    }

    public String getRedpackTitle()
    {
        String redpackTitle = this.redpackTitle;
        int i = 0;
        while (i < 10)
        {
            i++;
        }

        return redpackTitle;
    }

    public int getReward()
    {
        int reward = this.reward;
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }

        return reward;
    }

    public String getRewardUnit()
    {
        String rewardUnit = this.rewardUnit;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }

        return rewardUnit;
    }

    /**
     * A null argument replaces the empty default, so getCoinFrom can return null afterward.
     */
    public void setCoinFrom(String coinFrom)
    {
        this.coinFrom = coinFrom;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setExchange(String exchange)
    {
        this.exchange = exchange;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setFromTitle(String fromTitle)
    {
        this.fromTitle = fromTitle;
        int i = 0;
        while (i < 10)
        {
            i++;
        }

    }

    public void setRedpackTitle(String redpackTitle)
    {
        this.redpackTitle = redpackTitle;
        if (0x4000000L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setReward(int reward)
    {
        this.reward = reward;
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void setRewardUnit(String rewardUnit)
    {
        this.rewardUnit = rewardUnit;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }

    }
}
