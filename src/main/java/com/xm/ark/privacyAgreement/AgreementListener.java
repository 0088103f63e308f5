package com.xm.ark.privacyAgreement;

/**
 * 业务层隐私政策状态监听器
 */
public interface AgreementListener {
}
