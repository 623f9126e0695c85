/*
 * Callback that reports whether the user agreed to the privacy agreement.
 */
package com.bririnix.baselibrary.event;

/**
 * 隐私协议结果监听：0 同意，其他拒绝
 */
public interface ISdkPrivacyAgreementListener {

    void privacyAgreementResult(int resultCode);
}
