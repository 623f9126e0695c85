/*
 * Callback that receives the payment result object when a payment finishes.
 */
package com.bririnix.baselibrary.event;

import com.bririnix.baselibrary.entity.SdkPayResult;

/**
 * 支付结果监听：errorCode 0 成功
 */
public interface ISdkPayListener {

    void payResult(SdkPayResult result);
}
