package com.yzjz.jh.bridge.callback;

/** 聚合桥接库回调接口的替身：隐私协议同意或拒绝 */
public interface IBridgeAllowPrivacyAgreementCallBack {
    void onAgreeAllowPrivacyAgreement();

    void onRefuseAllowPrivacyAgreement();
}
