/*
 * Carries what LoginRequest reads from a login response whose code is "200". It holds that code,
 * the user_id and token that the response must contain, and the optional user_birthday and
 * user_certification.
 */
package com.bradatro.baselibrary.http.entity;

/**
 * 登录返回：code "200" 为成功
 */
public class LoginEntity {

    private String code;
    private String userId;
    private String token;
    /**
     * An empty string rather than null when the response omits user_birthday, because LoginRequest
     * reads it with optString.
     */
    private String userBirthday;
    /**
     * False when the response omits user_certification.
     */
    private boolean userCertification;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    @Override
    public String toString() {
        return "LoginEntity{code='" + code + "', userId='" + userId + "', token='" + token
                + "', userBirthday='" + userBirthday + "', userCertification=" + userCertification + '}';
    }
}
