/*
 * Holds one int flag read through getIsShow. It defaults to 0 when never set.
 */
package com.xm.ark.base.beans.sign;

public class SignInShowAdBean {
    /** 1: show the close ad */
    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
