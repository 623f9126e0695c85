package com.yzjz.jh.bridge.callback;

/** 聚合桥接库回调接口的替身：渠道支付结果 */
public interface IBridgePaymentCallBack {
    void onPaymentSucess();

    void onPaymentFail(int code, String message);

    void onPaymentCancel();

    void onPaymentChecking();
}
