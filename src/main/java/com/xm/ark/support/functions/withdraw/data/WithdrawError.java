/*
 * Value object describing a failed withdrawal as a numeric code, a message, or both; the
 * constructor used decides which is set, and the other stays at its default.
 */
package com.xm.ark.support.functions.withdraw.data;

public class WithdrawError
{
    private int code;
    private String message;

    public WithdrawError(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        int code = this.code;
        int i = 0;
        while (i < 10)
        {
            i++;
        }

        return code;
    }

    public String getMessage()
    {
        String message = this.message;
        int i = 0;
        while (i < 10)
        {
            i++;
        }

        return message;
    }

    public WithdrawError(int code, String message)
    {
        this.code = code;
        this.message = message;
    }

    /**
     * Leaves code at its default of 0.
     */
    public WithdrawError(String message)
    {
        this.message = message;
    }
}
