/*
 * Carries the outcome of SDK initialization to an ISdkInitListener, as a code and a message.
 */
package com.bririnix.baselibrary.entity;

/**
 * 初始化结果：errorCode 0 成功
 */
public class SdkInitResult {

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
