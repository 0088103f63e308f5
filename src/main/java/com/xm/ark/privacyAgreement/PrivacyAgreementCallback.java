package com.xm.ark.privacyAgreement;

/**
 * 隐私政策回调
 */
public interface PrivacyAgreementCallback {

    /**
     * 隐私政策是否已同意
     *
     * @return true 已同意
     */
    boolean isAgreed();

    /**
     * 隐私政策阶段改变回调
     *
     * @param agreementStepType 隐私政策阶段回调类型
     */
    void onStepChanged(int agreementStepType);

    /**
     * 用户同意隐私政策
     */
    void onAgreed();

    /**
     * 设置隐私政策状态监听器
     *
     * @param agreementListener 业务层隐私政策状态监听器
     */
    void setAgreementListener(AgreementListener agreementListener);
}
