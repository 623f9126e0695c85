/*
 * Single-method callback through which the payment flow hands its result string to the game.
 */
package com.weldatra.open;

//支付结果回调："0" 成功，其他失败
public interface PayCallback {
    void callback(String result);
}
