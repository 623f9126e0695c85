/*
 * Carries the outcome of a login to an ISdkLoginListener: a code and message, plus the user's ID,
 * token, birthday and certification flag when the code is 0.
 */
package com.bririnix.baselibrary.entity;

/**
 * 登录结果：errorCode 0 成功，此时带用户ID、令牌、生日和实名状态
 */
public class SdkLoginResult {

    /**
     * An unset errorCode stays 0, which reads as success, so a failure path must set a nonzero
     * code explicitly.
     */
    private int errorCode;
    private String errorMesage;
    /**
     * The user fields stay null on failure unless set, so readers should check errorCode before
     * using them.
     */
    private String userId;
    private String token;
    private String userBirthday;
    /**
     * Defaults to false, so an unset result reads as not certified.
     */
    private boolean userCertification;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public boolean isUserCertification() {
        return userCertification;
    }

    public void setUserCertification(boolean userCertification) {
        this.userCertification = userCertification;
    }
}
