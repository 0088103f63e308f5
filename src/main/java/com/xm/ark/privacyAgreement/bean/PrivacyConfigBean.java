/*
 * Plain holder for one supplementary privacy clause and its two category fields.
 */
package com.xm.ark.privacyAgreement.bean;

/**
 * 隐私协议补充条款：按产品类目取对应的条款文本
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
