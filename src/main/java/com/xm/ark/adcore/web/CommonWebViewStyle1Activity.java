package com.xm.ark.adcore.web;

/**
 * 样式 1 的网页页面（启动协议 style 为 1 时打开）
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
