/*
 * Wraps one network outcome for IHttpResult: either the response text or an error code.
 */
package com.bririnix.baselibrary.http.entity;

/**
 * 网络请求结果：status 0 有返回内容，1 请求出错（errorCode 为HTTP状态码，无响应时为-1）
 */
public class HttpResultEntity {

    /**
     * 0 means resultStr holds the response; any other value is read as a failed request by the
     * shown consumers.
     */
    private int status;
    /**
     * Read only when status is 1: the HTTP status code, or -1 when no response came back.
     */
    private int errorCode;
    /**
     * Response body text, parsed as JSON by the shown consumers.
     */
    private String resultStr;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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
