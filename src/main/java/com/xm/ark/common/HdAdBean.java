/*
 * Data holder for an interactive ad: the image to show and the launch protocol string used when it
 * is tapped.
 */
package com.xm.ark.common;

/**
 * 互动广告：图片与点击后的启动协议
 */
public class HdAdBean {
    private String image;
    private String jumpProtocol;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }
}
