package com.xm.ark.adcore.core;

/**
 * 代理另一个广告回调的回调
 */
public interface IAdListenerProxy extends IAdListener2 {

    /**
     * 被代理的原始回调
     */
    IAdListener getSourceListener();
}
