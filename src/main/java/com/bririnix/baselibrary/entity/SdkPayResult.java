/*
 * Carries the outcome of a payment to an ISdkPayListener, as a code and a message.
 */
package com.bririnix.baselibrary.entity;

/**
 * 支付结果：errorCode 0 成功
 */
public class SdkPayResult {

    /**
     * An unset errorCode stays 0, which reads as success, so a failure path must set a nonzero
     * code.
     */
    private int errorCode;
    private String errorMesage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMesage() {
        return errorMesage;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }
}
