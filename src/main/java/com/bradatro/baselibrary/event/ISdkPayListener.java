/*
 * Receives the payment outcome: success, cancel, or failure with code and message.
 */
package com.bradatro.baselibrary.event;

/**
 * 支付结果监听
 */
public interface ISdkPayListener {

    void onPaymentSucess();

    void onPaymentCancel();

    void onPaymentFail(int code, String failMsg);
}
