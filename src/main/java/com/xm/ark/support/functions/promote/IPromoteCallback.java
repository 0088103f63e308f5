/*
 * Reports the outcome of fetching a promotion link: a success flag and the link to jump to.
 */
package com.xm.ark.support.functions.promote;

/**
 * 推广链接结果
 */
public interface IPromoteCallback {
    void getLinkResult(boolean ifSuccess, String jumpLink);
}
