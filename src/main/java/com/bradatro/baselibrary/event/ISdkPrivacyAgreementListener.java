/*
 * Receives the player's answer to the privacy agreement: agree or refuse.
 */
package com.bradatro.baselibrary.event;

/**
 * 隐私协议结果监听
 */
public interface ISdkPrivacyAgreementListener {

    void onAgreeAllowPrivacyAgreement();

    void onRefuseAllowPrivacyAgreement();
}
