/*
 * Plain holder filled by YZYZSdkRequest: errorCode carries 0, an HTTP status, or -1, and resultStr
 * the body or a fallback message.
 */
package com.bradatro.baselibrary.http.entity;

/**
 * 网络请求结果：errorCode 0 为请求成功，resultStr 为返回内容
 */
public class HttpResultEntity {

    private int errorCode;
    private String resultStr;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }
}
