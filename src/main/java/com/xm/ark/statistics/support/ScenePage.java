package com.xm.ark.statistics.support;

/**
 * 用来区别页路由滑动的属于哪一个子页面
 */
public interface ScenePage {
}
