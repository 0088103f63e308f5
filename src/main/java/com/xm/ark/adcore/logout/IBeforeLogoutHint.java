/*
 * No-argument hook with no result, implemented by the integrating app.
 */
package com.xm.ark.adcore.logout;

/**
 * 接入方在注销提示页打开前要做的事（SceneAdParams.setBeforeLogoutHint 传入实现类）
 */
public interface IBeforeLogoutHint {
    void run();
}
